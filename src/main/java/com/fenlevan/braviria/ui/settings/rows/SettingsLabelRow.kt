/*
 * Adds a wrap-content TextView to the base settings row, vertically centered in the contentView
 * container that SettingsRow inflates. The label is public and starts empty, so callers set its
 * text after construction.
 */
package com.fenlevan.braviria.ui.settings.rows

import android.content.Context
import android.util.AttributeSet
import android.util.TypedValue
import android.view.Gravity
import android.view.ViewGroup.LayoutParams.WRAP_CONTENT
import android.widget.RelativeLayout
import android.widget.TextView
import com.fenlevan.braviria.R
import com.melratec.utils.Attributeable
import com.fenlevan.braviria.ui.util.extensions.FleetTypeFace
import com.melratec.utils.color
import com.melratec.utils.dimen

class SettingsLabelRow : SettingsRow, Attributeable {

    constructor(context: Context) : super(context) {
        init(context, null)
    }

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) {
        init(context, attrs)
    }

    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(context, attrs, defStyleAttr) {
        init(context, attrs)
    }

    /**
     * This is built during property initialization, after the super constructor has inflated the
     * layout, so it exists when init runs.
     */
    val label = TextView(context)

    private fun init(context: Context, attrs: AttributeSet?) {
        val layout = findViewById<RelativeLayout>(R.id.contentView)

        label.apply {
            typeface = FleetTypeFace.regular
            setTextColor(R.color.text_gray_dark.color)
            // The size is given as raw pixels, so the dimen value is applied without further
            // scaling.
            setTextSize(TypedValue.COMPLEX_UNIT_PX, R.dimen.text_normal.dimen)
            layoutParams = RelativeLayout.LayoutParams(WRAP_CONTENT, WRAP_CONTENT).apply {
                addRule(RelativeLayout.CENTER_VERTICAL)
                gravity = Gravity.CENTER_VERTICAL
            }
            layout.addView(this)
        }
    }

}
