/*
 * Extension helpers that turn resource IDs, packed ARGB colour ints and arrays into drawables,
 * bitmaps, colours, strings, dimensions and converted values. The properties without arguments
 * resolve through the context from Utils.app, while the overloads use the Context passed in.
 */
package com.melratec.utils

import android.content.Context
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.drawable.Drawable
import androidx.annotation.ColorInt
import androidx.core.content.ContextCompat
import java.util.Date
import java.util.Locale

val context: Context
    get() = Utils.app.context

// Current time in seconds, wrapped into the Int range
val randomInt: Int
    get() = (Date().time / 1000 % Int.MAX_VALUE).toInt()

/**
 * Divides pixels by screen density and truncates, so 300 px at density 3.0 gives 100 dp.
 */
fun Int.toDp(): Int = (this / context.resources.displayMetrics.density).toInt()

fun Int.toPx(context: Context = Utils.app.context): Int =
    (this * context.resources.displayMetrics.density).toInt()

val Int.drawable: Drawable
    get() = ContextCompat.getDrawable(context, this)!!

fun Int.drawable(context: Context): Drawable = ContextCompat.getDrawable(context, this)!!

/**
 * A missing size falls back to the intrinsic one, or to 50 dp in pixels when the drawable reports
 * zero or less, as plain colour drawables do.
 */
fun Int.bitmapFromDrawable(context: Context, width: Int? = null, height: Int? = null): Bitmap {
    val drawable = drawable(context)
    val width = width ?: if (drawable.intrinsicWidth <= 0) 50.toPx(context) else drawable.intrinsicWidth
    val height =
        height ?: if (drawable.intrinsicHeight <= 0) 50.toPx(context) else drawable.intrinsicHeight
    val canvas = Canvas()
    val bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888)
    canvas.setBitmap(bitmap)
    drawable.setBounds(0, 0, width, height)
    drawable.draw(canvas)
    return bitmap
}

val Int.color: Int
    get() = ContextCompat.getColor(context, this)

fun Int.color(context: Context): Int = ContextCompat.getColor(context, this)

/**
 * Alpha is dropped, so 0x80336699 formats as "#336699".
 */
val Int.colorToHex: String
    get() = String.format(
        Locale.getDefault(),
        "#%06X",
        0xFFFFFF and Color.argb(
            0,
            Color.red(this),
            Color.green(this),
            Color.blue(this)
        )
    )

val Int.dimen: Float
    get() = context.resources.getDimension(this)

fun Int.dimen(context: Context): Float = context.resources.getDimension(this)

val Int.text: String
    get() = context.getString(this)

fun Int.text(context: Context): String = context.getString(this)

/**
 * Weighted luminance of the RGB channels: white gives darkness 0 and counts as light, black gives
 * 1 and counts as dark.
 */
fun Int.isLightColor(): Boolean {
    val darkness = 1 - (0.299 * Color.red(this) + 0.587 * Color.green(this) + 0.114 * Color.blue(
        this
    )) / 255
    
    return darkness < 0.5
}

/**
 * Masks each signed byte, so -1 becomes 255.
 */
val ByteArray.uIntArray: IntArray
    get() {
        return IntArray(size).apply {
            this@uIntArray.forEachIndexed { index, i ->
                set(index, 0xff and i.toInt())
            }
        }
    }

/**
 * Keeps only the low 8 bits of each int, so 256 becomes 0 and 255 becomes -1.
 */
val IntArray.byteArray: ByteArray
    get() {
        return ByteArray(size).apply {
            this@byteArray.forEachIndexed { index, i ->
                set(index, i.toByte())
            }
        }
    }

/**
 * Scales the existing alpha rather than replacing it: alpha 255 with 0.5 gives 128.
 */
fun @receiver:ColorInt Int.withAlpha(alpha: Float): Int {
    val alphaBytes = Color.alpha(this)
    val alphaFraction = Math.round(alphaBytes * alpha)
    val color = Color.red(this) shl 16 or (Color.green(this) shl 8) or Color.blue(this)
    
    return alphaFraction shl 24 or color
}

/**
 * Multiplies red, green and blue by the ratio and keeps alpha, so 0xFF804020 with 0.5 gives
 * 0xFF402010.
 */
fun Int.adjustColor(ratio: Float): Int =
    (ratio * (this and 0xff)).toInt() or
            (this shr 24 and 0xff shl 24) or
            ((ratio * (this shr 16 and 0xff)).toInt() shl 16) or
            ((ratio * (this and 65280 shr 8)).toInt() shl 8)

/**
 * Big-endian, most significant byte first, so 0x01020304 gives [1, 2, 3, 4].
 */
val Int.byteArray: ByteArray
    get() {
        val byteCount = 4
        val nBits = 0xFFFF
        val result = ByteArray(byteCount)
        result[byteCount - 1] = (this and nBits).toByte()
        result[byteCount - 2] = (this ushr Byte.SIZE_BITS and nBits).toByte()
        result[byteCount - 3] = (this ushr Byte.SIZE_BITS * 2 and nBits).toByte() // 16
        result[byteCount - 4] = (this ushr Byte.SIZE_BITS * 3 and nBits).toByte() // 24
        return result
    }
