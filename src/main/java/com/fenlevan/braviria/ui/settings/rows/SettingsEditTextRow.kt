/*
 * Adds a single-line text entry at the end of the base settings row. The entry is 160 units wide
 * after toPx and is vertically centered in the row's contentView container. The EditText is built
 * as a property before the constructor body runs, so init can style it and attach it. Callers read
 * the entry through text and replace it through setText.
 */
package com.fenlevan.braviria.ui.settings.rows

import android.content.Context
import android.graphics.PorterDuff
import android.util.AttributeSet
import android.util.TypedValue
import android.view.Gravity
import android.view.ViewGroup.LayoutParams.WRAP_CONTENT
import android.widget.EditText
import android.widget.RelativeLayout
import com.fenlevan.braviria.R
import com.melratec.utils.Attributeable
import com.fenlevan.braviria.ui.util.extensions.FleetTypeFace
import com.melratec.utils.color
import com.melratec.utils.dimen
import com.melratec.utils.toPx

class SettingsEditTextRow : SettingsRow, Attributeable {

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
     * This is public so callers can add listeners or change the input type directly. Kotlin
     * creates it after the super constructor has inflated the row layout and before init runs.
     */
    val editText = EditText(context)

    /**
     * Each read returns a new String snapshot, not the live Editable.
     */
    val text get() = editText.text.toString()

    fun setText(v: String) {
        editText.setText(v)
    }

    private fun init(context: Context, attrs: AttributeSet?) {
        // contentView exists here because SettingsRow's constructor has already inflated
        // settings_row into this view.
        val layout = findViewById<RelativeLayout>(R.id.contentView)

        editText.apply {
            typeface = FleetTypeFace.regular
            setTextColor(R.color.text_gray_dark.color)
            setHintTextColor(R.color.text_gray_light.color)
            setTextSize(TypedValue.COMPLEX_UNIT_PX, R.dimen.text_normal.dimen)
            textAlignment = TEXT_ALIGNMENT_TEXT_END
            // Tints the EditText's default background drawable with the light gray, using SRC_IN
            // so that color replaces the drawable's own colors.
            background.setColorFilter(R.color.text_gray_light.color, PorterDuff.Mode.SRC_IN)
            layoutParams = RelativeLayout.LayoutParams(160.toPx(), WRAP_CONTENT).apply {
                addRule(RelativeLayout.CENTER_VERTICAL)
                gravity = Gravity.END
            }
            layout.addView(this)
        }

    }

}
