/*
 * Builds LinearLayouts from a list of child views and switches their orientation.
 */
package com.melratec.utils

import android.content.Context
import android.view.View
import android.widget.LinearLayout

/**
 * A horizontal LinearLayout holding [views] in order.
 */
fun LinearLayout(context: Context, views: List<View>): LinearLayout =
    LinearLayout(context).apply { views.forEach { addView(it) } }

/**
 * Children then stack top to bottom instead of forming a row.
 */
fun LinearLayout.setVerticalOrientation() {
    orientation = LinearLayout.VERTICAL
}
