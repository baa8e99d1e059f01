package com.melratec.braviria.map

import android.content.Context
import android.graphics.Bitmap

/**
 * Draws the bitmap for a cluster marker; size is the number of items in that cluster, iconSize the
 * marker's side.
 */
interface MapClusterIconRenderer {
    /**
     * FleetClusterIconRenderer reads iconSize as dp.
     */
    fun renderClusterIcon(
        size: Int,
        iconSize: Int,
        context: Context
    ): Bitmap
}
