/*
 * Loads drawable resources as Bitmaps for the vehicle map markers, each at a fixed size given
 * through toPx. Only the two speed images pass through rotate(90f); the status, start, end, alert
 * and alarm images are used as loaded. Nothing is cached here, so each call goes back to the
 * Context.
 */
package com.melratec.braviria.map.markers

import android.content.Context
import android.graphics.Bitmap
import androidx.core.graphics.drawable.toBitmap
import com.fenlevan.braviria.data.models.models.VehiclePosition
import com.melratec.braviria.core.map.R
import com.melratec.utils.drawable
import com.melratec.utils.getBitmap
import com.melratec.utils.rotate
import com.melratec.utils.toPx

internal object BitmapBuilder {
    /**
     * The image is scaled with bilinear filtering (the true flag) before rotate is applied.
     */
    fun getSpeedBitmap(context: Context) = R.drawable.ic_speed_map.drawable(context)
        .toBitmap()
        .let { Bitmap.createScaledBitmap(it, 24.toPx(), 34.toPx(), true) }
        .rotate(90f)

    fun getSpeedBlueBitmap(context: Context) =
        R.drawable.ic_speed_map_blue.drawable(context).toBitmap(22.toPx(), 34.toPx()).rotate(90f)

    /**
     * Only IDLE, IGNITION and PARKED have an icon, each 25 square. Any other status returns null,
     * so callers must handle a null Bitmap.
     */
    fun getStatusMarker(context: Context, status: VehiclePosition.VehicleStatus) =
        25.toPx().let {
            when (status) {
                VehiclePosition.VehicleStatus.IDLE -> context.getBitmap("ic_map_idl", it, it)
                VehiclePosition.VehicleStatus.IGNITION -> context.getBitmap("ic_map_ign", it, it)
                VehiclePosition.VehicleStatus.PARKED -> context.getBitmap("ic_map_p", it, it)
                else -> null
            }
        }

    fun getStartMarker(context: Context) =
        R.drawable.ic_map_start.drawable(context).toBitmap(20.toPx(), 20.toPx())

    fun getAlertMarker(context: Context) =
        context.getBitmap("icon_alert", 28.toPx(), 30.toPx())

    fun getAlarmMarker(context: Context): Bitmap =
        context.getBitmap("icon_alarm", 28.toPx(), 30.toPx())

    fun getEndMarker(context: Context) =
        R.drawable.ic_map_end.drawable(context).toBitmap(28.toPx(), 40.toPx())
}
