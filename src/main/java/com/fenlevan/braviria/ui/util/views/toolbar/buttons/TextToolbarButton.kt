/*
 * Supplies a toolbar button that draws its title as white anti-aliased text into a bitmap and uses
 * that bitmap as its icon. Clicks go to the supplied callback. The bitmap is rebuilt on every read
 * of drawable, so a new value assigned to title shows up the next time the drawable is fetched.
 */
package com.fenlevan.braviria.ui.util.views.toolbar.buttons

import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.drawable.BitmapDrawable
import android.graphics.drawable.Drawable
import android.util.Size
import android.view.ViewGroup
import com.fenlevan.braviria.R
import com.fenlevan.braviria.ui.App
import com.fenlevan.braviria.ui.util.extensions.FleetTypeFace
import com.melratec.utils.color
import com.melratec.utils.toPx

class TextToolbarButton(var title: String, val onClickListener: () -> Unit) : ToolbarButton {
    override fun onToolBarButtonClicked() {
        onClickListener()
    }

    override val drawable: Drawable
        get() {
            val context = App.instance.applicationContext
            val paint = Paint(Paint.ANTI_ALIAS_FLAG)
            val textSizePx = 15.toPx()
            paint.textSize = textSizePx.toFloat()
            val color = R.color.md_white_1000.color
            paint.color = color
            paint.typeface = FleetTypeFace.regular
            paint.textAlign = Paint.Align.LEFT
            paint.isAntiAlias = true
            // ascent() is negative above the baseline, so negating it gives the distance from the
            // top of the bitmap down to where the text is drawn.
            val baseline = -paint.ascent()
            val measureText = paint.measureText(title)
            val descent = paint.descent()
            // Adding 0.5 before truncating rounds to the nearest pixel, so a measured width of
            // 42.6 becomes 43.
            val width = (measureText + 0.5f).toInt()
            val height = (baseline + descent + 0.5f).toInt()
            // An empty title measures 0, which gives a zero width, and createBitmap rejects a zero
            // width.
            val image = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888)
            val canvas = Canvas(image)
            canvas.drawText(title, 0f, baseline, paint)
            return BitmapDrawable(context.resources, image)
        }

    override val tag: String
        get() = "textButton"

    override fun getSize(toolbarHeight: Int): Size {
        return Size(ViewGroup.LayoutParams.WRAP_CONTENT, toolbarHeight)
    }

    override fun onDestroy() {}
}
