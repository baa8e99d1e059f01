package com.melratec.utils

import android.content.Context
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.PorterDuff
import android.graphics.PorterDuffColorFilter
import java.util.Random

/**
 * Bitmap helpers. One loads a drawable by its resource name and scales it to a set size without
 * filtering. One tints a bitmap in place by drawing it over itself through a multiply filter. One
 * picks an opaque random color.
 */
object ImageUtils {

    fun resizeIcon(context: Context, iconName: String, width: Int, height: Int): Bitmap {
        val imageBitmap = context.resources.getIdentifier(iconName, "drawable", context.packageName).bitmapFromDrawable(context)
        return Bitmap.createScaledBitmap(imageBitmap, width, height, false)
    }

    fun coloriseMapIcon(bitmap: Bitmap, color: Int): Bitmap {
        // The canvas draws onto the same bitmap it reads from, so the bitmap must be mutable. The
        // bitmap returned is the argument itself.
        val canvas = Canvas(bitmap)
        val colorFilter = PorterDuffColorFilter(color, PorterDuff.Mode.MULTIPLY)
        val paint = Paint()
        paint.colorFilter = colorFilter
        canvas.drawBitmap(bitmap, 0f, 0f, paint)
        return bitmap
    }

    fun randomColor() = Random().run {
        // nextInt(256) gives 0 to 255 for each channel, and alpha is fixed at 255, so the color is
        // always opaque.
        Color.argb(255, nextInt(256), nextInt(256), nextInt(256))
    }
}
