@file:JvmName("ImageUtilsKt")

package com.melratec.utils

import android.content.Context
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.Point
import android.graphics.Typeface

fun Context.getBitmap(name:String, width:Int, height:Int):Bitmap{
    return ImageUtils.resizeIcon(this, name, width, height) 
}

fun Canvas.paintText(value:String, rotation:Int, size: Float, position: Point, anchor:Point, typeFace: Typeface){
    val paint = Paint()
    paint.textAlign = Paint.Align.CENTER
    paint.typeface = typeFace
    paint.textSize=size
    paint.isAntiAlias = true
    paint.color = R.color.md_black_1000.color

    // The canvas rotation is undone after the call, since save and restore surround it; a rotation
    // of 90 gives no turn.
    this.save()
    this.rotate((-(rotation-90)).toFloat(), anchor.x.toFloat(), anchor.y.toFloat())
    // Shifting by half of descent plus ascent centres the text vertically on position.y.
    val yPos = (position.y.toFloat() - (paint.descent() + paint.ascent()) / 2)
    this.drawText(value, position.x.toFloat(), yPos , paint)
    this.restore()
}
