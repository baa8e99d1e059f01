/*
 * Builds a bordered button view with a label centered in it and an icon pinned to the end edge,
 * vertically centered. Only the two-argument constructor, used when inflating from XML attributes,
 * reads the styled attributes and creates the child views. The other two constructors leave icon
 * and textView null, so setTitle has no effect on those instances.
 */
package com.fenlevan.braviria.ui.util.views.iconbutton

import android.content.Context
import android.graphics.drawable.Drawable
import android.util.AttributeSet
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.core.content.ContextCompat
import com.fenlevan.braviria.R
import com.melratec.utils.toPx

class IconButton : RelativeLayout {

    private var iconDrawable: Drawable? = null
    private var iconHeight: Float = 0f
    private var text: String? = null

    var icon: ImageView? = null
    var textView: TextView? = null

    constructor(context: Context) : super(context)

    constructor(context: Context, attrs: AttributeSet, defStyleAttr: Int) : super(
        context,
        attrs,
        defStyleAttr
    )

    constructor(context: Context, attrs: AttributeSet) : super(context, attrs) {
        val a =
            context.theme.obtainStyledAttributes(
                attrs,
                R.styleable.IconButton,
                0, 0
            )

        // Indices into R.styleable.IconButton: 0 = drawable, 1 = text, 2 = icon height
        try {
            // A resource id of 0 means the drawable attribute was not set, so iconDrawable stays
            // null and the ImageView shows nothing.
            val resId = a.getResourceId(0, 0)
            if (resId != 0) {
                iconDrawable = context.getDrawable(resId)
            }

            // A missing height attribute gives 0f, which becomes a zero-pixel icon height in
            // iconParams below.
            iconHeight = a.getDimension(2, 0f)
            text = a.getString(1)
        } finally {
            // Recycling in finally releases the TypedArray even if one of the lookups throws.
            a.recycle()
        }

        background = ContextCompat.getDrawable(context, R.drawable.bg_bordered)



        icon = ImageView(context)
        icon!!.setImageDrawable(iconDrawable)


        var iconParams = LayoutParams(
            ViewGroup.LayoutParams.WRAP_CONTENT,
            iconHeight.toInt()
        )

        iconParams.setMargins(0, 0, 10.toPx(), 0)
        iconParams.addRule(CENTER_VERTICAL)
        // The icon sits against the end edge, with the end margin above keeping it away from the
        // border.
        iconParams.addRule(ALIGN_PARENT_END)


        addView(icon, iconParams)

        textView = TextView(context)
        textView!!.text = text
        textView!!.setTextAppearance(context, R.style.AppTheme_TextRegularXSmall)

        val textParams = LayoutParams(
            ViewGroup.LayoutParams.WRAP_CONTENT,
            ViewGroup.LayoutParams.WRAP_CONTENT
        )

        // The label is centered in the whole button and is not positioned relative to the icon.
        textParams.addRule(CENTER_IN_PARENT)
        addView(textView, textParams)
    }

    /**
     * This updates the label only when textView was created, which happens only in the attribute
     * constructor.
     */
    fun setTitle(text: String) {
        textView?.text = text
    }
}
