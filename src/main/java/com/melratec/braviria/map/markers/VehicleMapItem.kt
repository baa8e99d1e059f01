/*
 * Builds the map item for one vehicle by choosing its icon and rotation from its state and status.
 * The choice runs in companion functions because it must be ready for the MapItem constructor
 * call. lat and lng must be non-null.
 */
package com.melratec.braviria.map.markers

import android.content.Context
import android.graphics.Bitmap
import com.fenlevan.braviria.data.models.models.Vehicle
import com.fenlevan.braviria.data.models.models.VehiclePosition
import com.melratec.braviria.map.MapItem
import com.melratec.braviria.map.modelextensions.getStatus

class VehicleMapItem(val context: Context, val vehicle: Vehicle, val showSpeed: Boolean) :
    MapItem(
        vehicle,
        vehicle.lat!!,
        vehicle.lng!!,
        markerFor(context, vehicle, showSpeed),
        rotationFor(vehicle)
    ) {
    companion object {
        private fun markerFor(context: Context, vehicle: Vehicle, showSpeed: Boolean): Bitmap {
            // Order matters: state ALM is checked first, then ALT, then any non-moving status. A
            // non-moving status that has no icon makes the final !! throw.
            return when {
                vehicle.state == "ALM" -> BitmapBuilder.getAlarmMarker(context)
                vehicle.state == "ALT" -> BitmapBuilder.getAlertMarker(context)
                vehicle.getStatus() != VehiclePosition.VehicleStatus.MOVING -> BitmapBuilder.getStatusMarker(
                    context,
                    vehicle.getStatus()
                )
                else -> CustomMapMarker.paintCarMarker(context, vehicle, showSpeed)
            }!!
        }

        private fun rotationFor(vehicle: Vehicle): Float {
            return when {
                vehicle.state == "ALM" -> 0f
                vehicle.state == "ALT" -> 0f
                vehicle.getStatus() != VehiclePosition.VehicleStatus.MOVING -> 0f
                else -> ((vehicle.bearing ?: 0) - 90).toFloat()
            }
        }
    }
}
