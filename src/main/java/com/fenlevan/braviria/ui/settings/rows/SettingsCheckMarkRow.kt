/*
 * A settings row that shows a small icon at the vertical centre of its content view.
 * setValue(true) shows a check mark and setValue(false) shows the delete icon. The icon has no
 * image until setValue is first called.
 */
package com.fenlevan.braviria.ui.settings.rows

import android.content.Context
import android.util.AttributeSet
import android.view.Gravity
import android.widget.ImageView
import android.widget.RelativeLayout
import com.fenlevan.braviria.R
import com.melratec.utils.Attributeable
import com.melratec.utils.*

class SettingsCheckMarkRow : SettingsRow, Attributeable {

    val icon = ImageView(context)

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
            attrs: AttributeSet?) {

        val content: RelativeLayout = findViewById(R.id.contentView)
        val lp = RelativeLayout.LayoutParams(
                RelativeLayout.LayoutParams.WRAP_CONTENT,
                RelativeLayout.LayoutParams.WRAP_CONTENT
        )
        lp.addRule(RelativeLayout.CENTER_VERTICAL)
        // This sets gravity on the row itself, separate from the centring rule on the icon's
        // layout params.
        gravity = Gravity.CENTER_VERTICAL
        // Replaces the WRAP_CONTENT sizes given above with a fixed 12 by 12, converted with toPx.
        lp.height = 12.toPx()
        lp.width = 12.toPx()
        icon.layoutParams = lp
        content.addView(icon)
    }

    fun setValue(value: Boolean) {
        icon.setImageDrawable(
                if (value) R.drawable.icon_checkmark.drawable
                else R.drawable.icon_delete.drawable
        )
    }
}
