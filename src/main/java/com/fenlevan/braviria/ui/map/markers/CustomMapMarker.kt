/*
 * Paints a speed label onto the speed marker bitmap from BitmapBuilder. Both methods pick the text
 * the same way, the converted speed as a whole number when settings.showSpeed is on and "M"
 * otherwise, and pass it to paintText with the position's bearing. paintCarMarker draws into the
 * loaded bitmap itself and may use the blue variant. paintSpeedMarker copies the background into a
 * fresh bitmap and draws there.
 */
package com.fenlevan.braviria.ui.map.markers

import android.content.Context
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Point
import com.fenlevan.braviria.data.models.Vehicle
import com.fenlevan.braviria.data.models.VehiclePosition
import com.fenlevan.braviria.data.models.VehiclePosition.VehicleStatus
import com.fenlevan.braviria.ui.Injector
import com.fenlevan.braviria.ui.util.UnitsUtils
import com.fenlevan.braviria.ui.util.extensions.FleetTypeFace
import com.melratec.utils.paintText

open class CustomMapMarker {
    companion object {
        @JvmStatic
        fun paintCarMarker(context: Context, vehicle: Vehicle): Bitmap {
            // A vehicle without a position throws here, before any bitmap is loaded.
            val position = vehicle.position!!
            var background = BitmapBuilder.getSpeedBitmap(context)

                // The blue variant is used only when speed is below zero and status is IGNITION;
                // speed -1 with IGNITION picks blue, while speed 0 keeps the default.
                if (position.speed < 0 && position.status == VehicleStatus.IGNITION){
                    background = BitmapBuilder.getSpeedBlueBitmap(context)
                }

            // The canvas is backed by the loaded bitmap, so the returned value is that same bitmap
            // with the text painted on it.
            val canvas = Canvas(background)

            canvas.drawBitmap(background, 0f, 0f, null)

            val contentString =
                if (Injector.instance.settings.showSpeed) {
                    // toInt truncates toward zero, so a converted 57.9 is shown as "57".
                    UnitsUtils.convert(position.speed).toInt().toString()
                } else "M"

            // The anchor sits at one third of the width and half the height; a 60 by 90 bitmap
            // gives (20, 45).
            val topPoint = Point(background.width / 3, background.height / 2)

            // The baseline point equals the top point, since both take x from topPoint and y from
            // height / 2.
            val baseLinePoint = Point(topPoint.x, background.height / 2)

            // Text size is 40% of the bitmap height, so a height of 90 gives 36.
            canvas.paintText(
                contentString, position.bearing, background.height * .4f,
                topPoint, baseLinePoint, FleetTypeFace.bold
            )
            return background
        }

        @JvmStatic
        fun paintSpeedMarker(context: Context, position: VehiclePosition): Bitmap {
            val background = BitmapBuilder.getSpeedBitmap(context)
            // A new ARGB_8888 bitmap of the same size takes the drawing, so the loaded background
            // is left as it was.
            val bitmap = Bitmap.createBitmap(
                background.width,
                background.height, Bitmap.Config.ARGB_8888
            )
            val canvas = Canvas(bitmap)
            canvas.drawBitmap(background, 0f, 0f, null)

            val contentString: String = if (Injector.instance.settings.showSpeed) {
                UnitsUtils.convert(position.speed).toInt().toString()
            } else {
                "M"
            }
            val topPoint = Point(background.width / 3, background.height / 2)
            val baseLinePoint = Point(topPoint.x, background.height / 2)
            canvas.paintText(
                contentString, position.bearing, background.height * .4f, topPoint,
                baseLinePoint, FleetTypeFace.bold
            )
            return bitmap
        }
    }
}
