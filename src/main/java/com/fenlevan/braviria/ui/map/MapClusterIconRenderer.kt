/*
 * Draws the bitmap for a cluster marker from its item count.
 */
package com.fenlevan.braviria.ui.map

import android.content.Context
import android.graphics.Bitmap

interface MapClusterIconRenderer {
    fun renderClusterIcon(
        size: Int,
        context: Context
    ): Bitmap
}
