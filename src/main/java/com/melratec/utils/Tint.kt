package com.melratec.utils

import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.PorterDuff
import android.graphics.PorterDuffColorFilter
import android.graphics.drawable.Drawable
import android.widget.ImageView
import androidx.core.graphics.drawable.DrawableCompat

/**
 * A mutated copy of this drawable drawn in [color], so other users of the same resource keep
 * their colours.
 */
fun Drawable.tint(color: Int): Drawable =
    DrawableCompat.wrap(mutate()).also { DrawableCompat.setTint(it, color) }

fun ImageView.tint(color: Int) {
    // SRC_IN keeps the image's alpha and replaces its colour, so transparent parts stay clear.
    setColorFilter(color, PorterDuff.Mode.SRC_IN)
}

/**
 * A copy of this bitmap with every visible pixel drawn in [color].
 */
fun Bitmap.tint(color: Int): Bitmap {
    // A new ARGB_8888 bitmap, so the source is left unchanged and the alpha is kept.
    val result = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888)
    val paint = Paint().apply { colorFilter = PorterDuffColorFilter(color, PorterDuff.Mode.SRC_IN) }
    Canvas(result).drawBitmap(this, 0f, 0f, paint)
    return result
}
