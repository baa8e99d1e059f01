/*
 * Turns the base row into a slider row. A SeekBar placed between a minimum and a maximum label
 * goes into titleContainer, and the subtitle is moved below it. The labels and slider are
 * properties, which Kotlin initializes after SettingsRow's constructor has inflated the layout and
 * before this class's init runs. Label texts come from the SettingsSliderRow styleable, and
 * setEnabled keeps the slider's enabled state in step with the row.
 */
package com.fenlevan.braviria.ui.settings.rows

import android.content.Context
import android.graphics.Typeface
import android.util.AttributeSet
import android.view.Gravity
import android.view.View
import android.view.ViewGroup.LayoutParams.MATCH_PARENT
import android.view.ViewGroup.LayoutParams.WRAP_CONTENT
import android.widget.LinearLayout
import android.widget.SeekBar
import android.widget.TextView
import com.fenlevan.braviria.R
import com.melratec.utils.Attributeable
import com.melratec.utils.LinearLayout
import com.melratec.utils.setStyle
import com.melratec.utils.toPx

class SettingsSliderRow : SettingsRow, Attributeable {

    constructor(context: Context) : super(context) {
        init(context, null)
    }

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) {
        init(context, attrs)
    }

    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(context, attrs, defStyleAttr) {
        init(context, attrs)
    }

    private val maxLabel = TextView(context).apply {
        // The typeface is assigned after setStyle, so the bold default typeface is the one that
        // remains.
        setStyle(R.style.AppTheme_TextProBoldSmallBlack)
        textAlignment = View.TEXT_ALIGNMENT_CENTER
        typeface = Typeface.defaultFromStyle(Typeface.BOLD)
        gravity = Gravity.CENTER
    }

    private val minLabel = TextView(context).apply {
        setStyle(R.style.AppTheme_TextProBoldSmallBlack)
        textAlignment = View.TEXT_ALIGNMENT_CENTER
        typeface = Typeface.defaultFromStyle(Typeface.BOLD)
        gravity = Gravity.CENTER
    }

    /**
     * This is public so callers can set its range and listen for progress; no listener is attached
     * here.
     */
    val slider = SeekBar(context)

    private fun init(context: Context, attrs: AttributeSet?) {
        val titleContainer = findViewById<LinearLayout>(R.id.titleContainer)
        val subtitle = findViewById<TextView>(R.id.subtitle)
        // The subtitle is taken out here and re-added after the slider container, so it ends up
        // below the slider rather than above it.
        titleContainer.removeView(subtitle)

        val labels = listOf(
            minLabel,
            slider.apply {
                // Weight 1 lets the slider take the width left over by the two wrap-content
                // labels.
                layoutParams =
                    LinearLayout.LayoutParams(MATCH_PARENT, MATCH_PARENT, 1f).apply {
                        gravity =
                            CENTER_VERTICAL
                    }
            },
            maxLabel
        ).apply {
            // Every view except the SeekBar gets wrap-content width, so only the slider stretches.
            forEach { v ->
                if (v !is SeekBar)
                    v.layoutParams = LinearLayout.LayoutParams(WRAP_CONTENT, MATCH_PARENT).apply {
                        gravity = CENTER_VERTICAL
                    }
            }
        }

        titleContainer.addView(
            LinearLayout(context, labels).apply {
                layoutParams = LinearLayout.LayoutParams(
                    LinearLayout.LayoutParams.MATCH_PARENT,
                    LinearLayout.LayoutParams.WRAP_CONTENT
                ).apply {
                    topMargin = 4.toPx()
                    bottomMargin = 4.toPx()
                }
            })
        titleContainer.addView(subtitle)
        titleContainer.invalidate()

        if (attrs != null) {
            // Label texts are read by index into the SettingsSliderRow styleable array: index 1
            // fills maxLabel and index 3 fills minLabel. Reordering the declared attributes would
            // change which text lands where.
            maxLabel.text = getString(context, attrs, R.styleable.SettingsSliderRow, 1)
            minLabel.text = getString(context, attrs, R.styleable.SettingsSliderRow, 3)
        }
    }

    override fun setEnabled(enabled: Boolean) {
        super.setEnabled(enabled)
        // The super call dims the whole row; this line also stops the SeekBar from taking input.
        slider.isEnabled = enabled
    }

}
