package com.melratec.utils

import android.graphics.Bitmap
import android.graphics.Matrix

/**
 * A copy of this bitmap turned clockwise by [degrees].
 */
fun Bitmap.rotate(degrees: Float): Bitmap {
    val matrix = Matrix().apply { postRotate(degrees) }
    // Filtering is on. A 90-degree turn swaps width and height, and other angles enlarge the
    // bitmap to the rotated bounds.
    return Bitmap.createBitmap(this, 0, 0, width, height, matrix, true)
}
