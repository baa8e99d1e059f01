/*
 * Gives two layout classes the same expand behaviour through shared private helpers. isCollapsed
 * treats a hidden view, or one whose layout height is 0, as collapsed. expand measures the content
 * at the parent's width and then animates to that height with expandTo.
 */
package com.melratec.utils

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.LinearLayout
import android.widget.RelativeLayout

/**
 * A RelativeLayout that collapses to no height and expands back to its content's height; use
 * collapse() and expandTo() for the other sizes.
 */
open class ExpandableRelativeLayout : RelativeLayout {
    constructor(context: Context) : super(context)
    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs)
    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(context, attrs, defStyleAttr)

    val isCollapsed: Boolean get() = collapsed(this)

    fun expand(duration: Int = 250) = expandToContent(this, duration)
}

/**
 * The LinearLayout counterpart of [ExpandableRelativeLayout].
 */
open class ExpandableLinearLayout : LinearLayout {
    constructor(context: Context) : super(context)
    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs)
    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(context, attrs, defStyleAttr)

    val isCollapsed: Boolean get() = collapsed(this)

    fun expand(duration: Int = 250) = expandToContent(this, duration)
}

private fun collapsed(view: View) = !view.isVisible || view.layoutParams?.height == 0

private fun expandToContent(view: View, duration: Int) {
    // With no parent, or a parent not laid out yet, width is 0 and the width is measured
    // unspecified, so the content takes its natural width.
    val width = (view.parent as? View)?.width ?: 0
    view.measure(
        View.MeasureSpec.makeMeasureSpec(width, if (width > 0) View.MeasureSpec.EXACTLY else View.MeasureSpec.UNSPECIFIED),
        View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED)
    )
    view.expandTo(view.measuredHeight, duration)
}
