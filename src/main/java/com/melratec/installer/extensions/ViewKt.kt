/*
 * Sets one dimension of a view's layout params, creating WRAP_CONTENT LinearLayout params when the
 * view has none yet.
 */
package com.melratec.installer.extensions

import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout

fun View.setHeight(height: Int) {
    // The fallback leaves the other dimension as WRAP_CONTENT.
    val layoutParams = layoutParams ?: LinearLayout.LayoutParams(
        ViewGroup.LayoutParams.WRAP_CONTENT,
        ViewGroup.LayoutParams.WRAP_CONTENT
    )
    layoutParams.height = height
    // The params are assigned back through the setter so the view requests a new layout; changing
    // the field alone would not do that.
    this.layoutParams = layoutParams
}

fun View.setWidth(width: Int) {
    val layoutParams = layoutParams ?: LinearLayout.LayoutParams(
        ViewGroup.LayoutParams.WRAP_CONTENT,
        ViewGroup.LayoutParams.WRAP_CONTENT
    )
    layoutParams.width = width
    this.layoutParams = layoutParams
}
