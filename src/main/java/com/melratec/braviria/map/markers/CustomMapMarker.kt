/*
 * Paints a speed arrow image with the converted speed, or the letter M, for moving-vehicle
 * markers. paintCarMarker reads a Vehicle and paints into the loaded image itself.
 * paintSpeedMarker reads a VehiclePosition and paints into a new ARGB_8888 bitmap. Both size and
 * place the text from the image dimensions and use the bold fleet typeface.
 */
package com.melratec.braviria.map.markers

import android.content.Context
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Point
import com.fenlevan.braviria.data.models.models.Vehicle
import com.fenlevan.braviria.data.models.models.VehiclePosition
import com.braviria.theme.FleetTypeFace
import com.melratec.braviria.map.modelextensions.getStatus
import com.melratec.braviria.map.utils.UnitsUtils
import com.melratec.utils.paintText

open class CustomMapMarker constructor() {
    companion object {
        @JvmStatic
        fun paintCarMarker(context: Context, vehicle: Vehicle, showSpeed: Boolean): Bitmap {
            val markerMap = BitmapBuilder.getSpeedBitmap(context)
            val bitmap = when {
                // The blue image is used only when speed is negative and the status is IGNITION;
                // every other case keeps the default image. speed and bearing must be non-null, or
                // the !! calls throw.
                vehicle.speed!! < 0 && vehicle.getStatus() == VehiclePosition.VehicleStatus.IGNITION -> {
                    BitmapBuilder.getSpeedBlueBitmap(context)
                }
                else -> {
                    markerMap
                }
            }
            val canvas = Canvas(bitmap)
            canvas.drawBitmap(bitmap, 0f, 0f, null)
            val text = when {
                showSpeed -> UnitsUtils.convert(vehicle.speed!!).toInt().toString()
                else -> "M"
            }
            // The text anchor sits at one third of the width and half the height, so a 102 by 72
            // image gives (34, 36). The text size is 40% of the height, which is 28.8 here.
            val textPoint = Point(bitmap.width / 3, bitmap.height / 2)
            val textBasePoint = Point(textPoint.x, bitmap.height / 2)

            canvas.paintText(
                text,
                vehicle.bearing!!,
                bitmap.height * 0.4f,
                textPoint,
                textBasePoint,
                FleetTypeFace.bold(context)
            )
            return bitmap
        }

        @JvmStatic
        fun paintSpeedMarker(
            context: Context,
            position: VehiclePosition,
            showSpeed: Boolean
        ): Bitmap {
            val markerMap = BitmapBuilder.getSpeedBitmap(context)
            // A separate blank bitmap keeps the drawing off the loaded image, which is copied in
            // at the origin.
            val bitmap =
                Bitmap.createBitmap(markerMap.width, markerMap.height, Bitmap.Config.ARGB_8888)
            val canvas = Canvas(bitmap)
            canvas.drawBitmap(markerMap, 0f, 0f, null)
            val text = when {
                showSpeed -> UnitsUtils.convert(position.speed).toInt().toString()
                else -> "M"
            }
            val textPoint = Point(markerMap.width / 3, markerMap.height / 2)
            val textBasePoint = Point(textPoint.x, markerMap.height / 2)

            canvas.paintText(
                text,
                position.bearing,
                markerMap.height * 0.4f,
                textPoint,
                textBasePoint,
                FleetTypeFace.bold(context)
            )
            return bitmap
        }
    }
}
