/*
 * Holds one vehicle position with its marker kind and speed flag, and builds the map item drawn
 * for it. The kind picks the bitmap. For track points, the movement status also picks the bitmap
 * and the rotation.
 */
package com.fenlevan.braviria.ui.journeys.journeydetails.journeydetails

import android.content.Context

import com.fenlevan.braviria.data.models.models.VehiclePosition
import com.melratec.braviria.map.MapItem
import com.melratec.braviria.map.markers.BitmapBuilder
import com.melratec.braviria.map.markers.CustomMapMarker

data class PositionMapItem(
    val position: VehiclePosition,
    val type: PositionCustomMapMarkerType,
    val showSpeed: Boolean
) {

    fun getMapItem(context: Context): MapItem {

        when(type) {
            PositionCustomMapMarkerType.POSITION -> {
                // Stopped or other non-moving points get a status icon; only moving points get a
                // speed marker, which is the only place `showSpeed` is used.
                val marker = if (position.status != VehiclePosition.VehicleStatus.MOVING) {
                    BitmapBuilder.getStatusMarker(context, position.status)
                } else {
                    CustomMapMarker.paintSpeedMarker(context, position, showSpeed)
                }

                return MapItem(position,
                    position.lat,
                    position.lng,
                    marker!!,
                    if (position.status == VehiclePosition.VehicleStatus.MOVING) {
                        // 0 degree is NORTH, but rotation is applied to the image with position up
                        // in order to display the image in an accurate way we will need to shift it 90 degrees
                        (position.bearing - 90).toFloat()
                    } else {
                        // Only moving markers are rotated, so bearing 0 gives -90 while a parked
                        // vehicle stays upright.
                        0f
                    }
                )
            }
            // Start and end markers ignore status, speed and bearing, and are never rotated.
            PositionCustomMapMarkerType.START -> {
                val marker = BitmapBuilder.getStartMarker(context)

                return MapItem(position,
                    position.lat,
                    position.lng,
                    marker,
                    0f)
            }

            PositionCustomMapMarkerType.END -> {
                val marker = BitmapBuilder.getEndMarker(context)

                return MapItem(position,
                    position.lat,
                    position.lng,
                    marker,
                    0f)
            }
        }

    }
}
