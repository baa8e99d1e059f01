/*
 * Turns a text title into a toolbar button by drawing it onto a bitmap that becomes the button's
 * drawable, and passes clicks to the supplied callback. Because title is mutable, the bitmap shows
 * whatever title holds at the moment getDrawable is called.
 */
package com.braviria.components.views.toolbar.buttons

import android.content.Context
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.drawable.BitmapDrawable
import android.graphics.drawable.Drawable
import android.util.Size
import android.widget.LinearLayout
import com.braviria.theme.FleetTypeFace
import com.melratec.braviria.core.components.R
import com.melratec.utils.color
import com.melratec.utils.toPx

/**
 * Wraps around code required to generate a toolbar button for plain text.
 *
 * @property onClickListener Callback to be called when the button is clicked.
 */
class TextToolbarButton(
    var title : String,
    val onClickListener: () -> Unit
) : ToolbarButton {

    /**
     * WRAP_CONTENT lets the width of the rendered text bitmap decide the button width.
     */
    override fun getSize(toolbarHeight: Int): Size {
        return Size(
            LinearLayout.LayoutParams.WRAP_CONTENT,
            toolbarHeight
        )
    }

    override fun getDrawable(context: Context): Drawable {
        val textPaint = Paint(Paint.ANTI_ALIAS_FLAG)
        textPaint.textSize = 15.toPx().toFloat()
        textPaint.color = R.color.theme_topbar_icon.color
        textPaint.typeface = FleetTypeFace.regular(context)
        textPaint.textAlign = Paint.Align.LEFT
        textPaint.isAntiAlias = true

        // Drawing at y = -ascent puts the tallest glyphs against the top edge of the bitmap.
        val baseline: Float = -textPaint.ascent() // ascent() is negative
        val width: Int = (textPaint.measureText(title) + 0.5f).toInt() // round
        // Height spans ascent plus descent, with 0.5 added to round; e.g. ascent -14.2 and descent
        // 3.9 give (14.2 + 3.9 + 0.5) = 18.6, truncated to 18 pixels.
        val height: Int = (baseline + textPaint.descent() + 0.5f).toInt()
        val image: Bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888)
        val canvas = Canvas(image)
        canvas.drawText(title, 0F, baseline, textPaint)

        return BitmapDrawable(context.resources, image)
    }

    override fun onDestroy() {
        //nothing
    }

    override fun onToolBarButtonClicked() {
        onClickListener.invoke()
    }

    override val tag: String
        get() = "textButton"

}
