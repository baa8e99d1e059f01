/*
 * Builds a cluster marker bitmap: it picks an icon by cluster size, scales it to iconSize dp and
 * draws the count in white at its centre.
 */
package com.melratec.braviria.map

import android.content.Context
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.Typeface
import com.melratec.braviria.core.map.R
import com.melratec.utils.ImageUtils
import com.melratec.utils.color
import com.melratec.utils.toPx

/**
 * Draws the number of grouped items centred on an iconSize dp marker.
 */
class FleetClusterIconRenderer : MapClusterIconRenderer {

    override fun renderClusterIcon(size: Int, iconSize: Int, context: Context): Bitmap {

        // More than 15 items is red, so 16 gives red and 15 gives orange.
        val clusterIcon = if (size > 15)
            "icn_map_cluster_red"
        else
            "icn_map_cluster_orange"

        // The scaled icon is copied as a mutable ARGB_8888 bitmap because a Canvas can only draw
        // into a mutable bitmap.
        val bitmap = ImageUtils.resizeIcon(context, clusterIcon, iconSize.toPx(context), iconSize.toPx(context)).copy(
            Bitmap.Config.ARGB_8888,
            true
        )
        val canvas = Canvas(bitmap)

        val paint = Paint()
        paint.textAlign = Paint.Align.CENTER
        paint.typeface = Typeface.DEFAULT
        // The text height is a third of the bitmap width, so a 120 px icon gets 40 px text.
        paint.textSize = (canvas.width / 3).toFloat()
        paint.isAntiAlias = true
        paint.color = R.color.md_white_1000.color

        val xPos = canvas.width / 2
        // ascent is negative, so subtracting half of descent plus ascent moves the baseline down
        // and centres the digits vertically.
        val yPos = (canvas.height / 2 - (paint.descent() + paint.ascent()) / 2).toInt()

        canvas.drawText(size.toString(), xPos.toFloat(), yPos.toFloat(), paint)

        return bitmap
    }
}
