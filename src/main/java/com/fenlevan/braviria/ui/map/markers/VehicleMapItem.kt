/*
 * Turns a vehicle into a MapItem with its position's coordinates, a marker bitmap and a rotation.
 * Both helpers read the same position and check in the same order: state "ALM" or "ALT" comes
 * first, then status. Alarm and alert icons and the non-moving status icons are never rotated.
 * Only a moving vehicle gets the painted speed marker.
 */
package com.fenlevan.braviria.ui.map.markers

import android.graphics.Bitmap
import com.fenlevan.braviria.data.models.Vehicle
import com.fenlevan.braviria.data.models.VehiclePosition.VehicleStatus
import com.fenlevan.braviria.ui.App
import com.fenlevan.braviria.ui.map.MapItem

/**
 * The vehicle must have a position at construction; each !! throws otherwise.
 */
class VehicleMapItem(val vehicle: Vehicle) : MapItem(
    vehicle,
    vehicle.position!!.lat, vehicle.position!!.lng,
    markerBitmap(vehicle),
    rotationFor(vehicle)
) {
    companion object {
        private fun markerBitmap(vehicle: Vehicle): Bitmap {
            val pos = vehicle.position!!.state
            // State is checked before status, so a moving vehicle in state "ALM" still shows the
            // alarm icon, not the speed marker.
            return when {
                pos == "ALM" -> BitmapBuilder.getAlarmMarker(App.instance.baseContext)
                pos == "ALT" -> BitmapBuilder.getAlertMarker(App.instance.baseContext)
                // The !! assumes that getStatusMarker covers every status other than MOVING.
                vehicle.position!!.status != VehicleStatus.MOVING -> BitmapBuilder.getStatusMarker(
                    App.instance.baseContext,
                    vehicle.position!!.status
                )!!
                else -> CustomMapMarker.paintCarMarker(App.instance.baseContext, vehicle)
            }
        }

        // Only moving vehicles are drawn rotated to their heading
        private fun rotationFor(vehicle: Vehicle): Float {
            val pos = vehicle.position!!.state
            return when {
                pos == "ALM" || pos == "ALT" -> 0f
                // Bearing 0 gives -90 and bearing 180 gives 90.
                vehicle.position!!.status == VehicleStatus.MOVING -> (vehicle.position!!.bearing - 90).toFloat()
                else -> 0f
            }
        }
    }
}
