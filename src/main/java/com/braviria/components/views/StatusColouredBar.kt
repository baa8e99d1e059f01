/*
 * Shows one line of status text inside a bordered box whose fill, border and text colours switch
 * between an orange, a red and a green set. The view inflates its own layout and attaches it to
 * itself. Each of the three setters recolours the status text's background, then its text, and
 * then sets the text, so the latest call decides both the wording and the colours. The status
 * text's background must be a GradientDrawable, or the cast in every setter throws.
 */
package com.braviria.components.views

import android.content.Context
import android.graphics.drawable.GradientDrawable
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.RelativeLayout
import com.melratec.braviria.core.components.R
import com.melratec.braviria.core.components.databinding.ViewStatusColouredBarBinding
import com.melratec.utils.Attributeable
import com.melratec.utils.color

class StatusColouredBar : RelativeLayout, Attributeable {

    /**
     * This runs as a property initializer, after the superclass constructor and before any
     * constructor body, so the child views exist by the time init runs.
     */
    private val binding: ViewStatusColouredBarBinding = ViewStatusColouredBarBinding.inflate(
        LayoutInflater.from(this.context), this, true
    )

    constructor(context: Context) : super(context) {
        init(context, null)
    }

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) {
        init(context, attrs)
    }

    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(
        context,
        attrs,
        defStyleAttr
    ) {
        init(context, attrs)
    }

    private fun init(context: Context, attrs: AttributeSet?) {
    }

    fun setWarningText(text: String) {
        (binding.statusText.background as GradientDrawable).run {
            setColor(R.color.status_coloured_bar_background_orange.color(context))
            // The stroke width of 1 is in raw pixels, so the border stays one pixel thick at any
            // screen density.
            setStroke(1, R.color.status_coloured_bar_border_orange.color(context))
        }
        binding.statusText.run {
            // The context is qualified with the bar so that the bar's own context resolves the
            // colour, not the TextView's context that the run receiver would give.
            setTextColor(R.color.status_coloured_bar_text_orange.color(this@StatusColouredBar.context))
            // The parameter named text shadows the TextView's property, so this.text is needed to
            // reach the property.
            this.text = text
        }
    }

    fun setErrorText(text: String) {
        (binding.statusText.background as GradientDrawable).run {
            setColor(R.color.status_coloured_bar_background_red.color(context))
            setStroke(1, R.color.status_coloured_bar_border_red.color(context))
        }
        binding.statusText.run {
            setTextColor(R.color.status_coloured_bar_text_red.color(this@StatusColouredBar.context))
            this.text = text
        }
    }

    fun setSuccessText(text: String) {
        (binding.statusText.background as GradientDrawable).run {
            setColor(R.color.status_coloured_bar_background_green.color(context))
            setStroke(1, R.color.status_coloured_bar_border_green.color(context))
        }
        binding.statusText.run {
            setTextColor(R.color.status_coloured_bar_text_green.color(this@StatusColouredBar.context))
            this.text = text
        }
    }
}
