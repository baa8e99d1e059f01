/*
 * A settings row that places a square button, vertically centred, in the content view of the row.
 * When the row is built from XML, the button text comes from the SettingsButtonRow styleable.
 * Every constructor runs the same init after the SettingsRow constructor.
 */
package com.fenlevan.braviria.ui.settings.rows

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.Button
import android.widget.RelativeLayout
import com.fenlevan.braviria.R
import com.melratec.utils.Attributeable
import com.melratec.utils.*

class SettingsButtonRow : SettingsRow, Attributeable {

    // Property initialisers run before any secondary constructor body, so the button already
    // exists when init uses it.
    val button: Button = View.inflate(context, R.layout.view_square_button, null) as Button

    constructor(context: Context) : super(context) {
        init(context, null)
    }

    constructor(context: Context, attrs: AttributeSet?)
            : super(context, attrs) {
        init(context, attrs)
    }

    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int)
            : super(context, attrs, defStyleAttr) {
        init(context, attrs)
    }

    private fun init(
            context: Context,
            attrs: AttributeSet?
    ) {
        attrs?.also {
            button.text = getString(context, it, R.styleable.SettingsButtonRow, 0)
        }


        val content: RelativeLayout = findViewById(R.id.contentView)
        // The height is a fixed 35 converted with toPx, and the width wraps the button text.
        val lp = RelativeLayout.LayoutParams(
                RelativeLayout.LayoutParams.WRAP_CONTENT,
                35.toPx()
        )
        lp.addRule(RelativeLayout.CENTER_VERTICAL)
        button.layoutParams = lp
        content.addView(button)
    }
}
