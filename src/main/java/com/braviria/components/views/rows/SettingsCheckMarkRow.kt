/*
 * Shows a 12 by 12 icon, sized with toPx, vertically centred in the base row's content container.
 * setValue shows a checkmark for true and a delete icon for false. Until setValue is called, the
 * icon has no drawable.
 */
package com.braviria.components.views.rows

import android.content.Context
import android.util.AttributeSet
import android.view.Gravity
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.RelativeLayout
import com.melratec.braviria.core.components.R
import com.melratec.utils.Attributeable
import com.melratec.utils.drawable
import com.melratec.utils.toPx

class SettingsCheckMarkRow : SettingsRow, Attributeable {

    private val icon = ImageView(context)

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
        icon.layoutParams = RelativeLayout.LayoutParams(
            ViewGroup.LayoutParams.WRAP_CONTENT,
            ViewGroup.LayoutParams.WRAP_CONTENT
        ).apply {
            // CENTER_VERTICAL centres the icon within the content container. The gravity set next
            // applies to the row as a whole.
            addRule(RelativeLayout.CENTER_VERTICAL)
            // Gravity of the row itself
            this@SettingsCheckMarkRow.gravity = Gravity.CENTER_VERTICAL

            // These assignments replace the WRAP_CONTENT values given to the constructor, so the
            // icon keeps a fixed size whatever its drawable is.
            height = 12.toPx()
            width = 12.toPx()
        }
        binding.contentView.addView(icon)
    }

    fun setValue(value: Boolean) {
        // The drawable is looked up from its resource on every call.
        icon.setImageDrawable(if (value) R.drawable.ic_checkmark.drawable else R.drawable.ic_delete.drawable)
    }

    fun getIcon(): ImageView = icon
}
