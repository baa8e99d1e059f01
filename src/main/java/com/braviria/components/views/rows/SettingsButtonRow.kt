/*
 * Adds a FleetButton to the content container of the SettingsRow base layout. When attributes are
 * given, it takes the button's title from the button_title attribute. The button has wrap-content
 * width, a height of 35 converted with toPx, and sits vertically centred. getButton exposes it so
 * callers can set text or click handling.
 */
package com.braviria.components.views.rows

import android.content.Context
import android.util.AttributeSet
import android.view.ViewGroup
import android.widget.RelativeLayout
import com.melratec.braviria.core.components.R
import com.melratec.utils.Attributeable
import com.melratec.utils.toPx
import com.melratec.utils.views.FleetButton

class SettingsButtonRow : SettingsRow, Attributeable {

    private val button = FleetButton(context)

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
        if (attrs != null) {
            // When there are no attributes, the title stays unset until a caller sets it through
            // getButton.
            button.text =
                getString(context, attrs, R.styleable.SettingsButtonRow, R.styleable.SettingsButtonRow_button_title)
        }

        button.layoutParams = RelativeLayout.LayoutParams(
            ViewGroup.LayoutParams.WRAP_CONTENT,
            35.toPx()
        ).apply {
            addRule(RelativeLayout.CENTER_VERTICAL)
        }
        // Every constructor calls init exactly once, so exactly one button is added.
        binding.contentView.addView(button)
    }

    fun getButton(): FleetButton = button
}
