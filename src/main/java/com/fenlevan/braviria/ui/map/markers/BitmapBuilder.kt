/*
 * Loads named drawable resources through context.getBitmap at fixed sizes passed through toPx,
 * giving the bitmaps the map markers use. The two speed variants share one size and are both
 * passed through rotate(90f), so either can serve as the background for the speed text. The status
 * lookup covers three statuses only and returns null for any other.
 */
package com.fenlevan.braviria.ui.map.markers

import android.content.Context
import android.graphics.Bitmap
import com.fenlevan.braviria.data.models.VehiclePosition.VehicleStatus
import com.melratec.utils.getBitmap
import com.melratec.utils.rotate
import com.melratec.utils.toPx

object BitmapBuilder {


    fun getSpeedBitmap(context: Context): Bitmap {
        return context.getBitmap("icn_speed_map", 22.toPx(), 34.toPx()).rotate(90f)
    }

    fun getSpeedBlueBitmap(context: Context): Bitmap {
        return context.getBitmap("icn_speed_map_blue", 22.toPx(), 34.toPx()).rotate(90f)
    }

    /**
     * Returns null for any status other than IDLE, IGNITION or PARKED, MOVING included, so callers
     * that apply !! must pass only those three.
     */
    fun getStatusMarker(context: Context, status: VehicleStatus): Bitmap? {
        val layoutSize = 25.toPx()
        return when (status) {
            VehicleStatus.IDLE -> context.getBitmap("icn_vehicle_details_idl", layoutSize, layoutSize)
            VehicleStatus.IGNITION -> context.getBitmap("icn_vehicle_details_ign", layoutSize, layoutSize)
            VehicleStatus.PARKED -> context.getBitmap("icn_vehicle_details_parked", layoutSize, layoutSize)
            else -> null
        }
    }

    fun getStartMarker(context: Context): Bitmap {
        return context.getBitmap("icn_journey_start", 20.toPx(), 20.toPx())
    }

    fun getAlertMarker(context: Context): Bitmap {
        return context.getBitmap("icon_alert", 28.toPx(), 30.toPx())
    }

    fun getAlarmMarker(context: Context): Bitmap {
        return context.getBitmap("icon_alarm", 28.toPx(), 30.toPx())
    }

    fun getEndMarker(context: Context): Bitmap {
        return context.getBitmap("icn_journey_end", 28.toPx(), 40.toPx())
    }
}
