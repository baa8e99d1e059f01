/*
 * Helpers for vehicle positions: a position at exactly 0,0 counts as unset, and distance wraps
 * both points in Android Location objects to get metres between them.
 */
package com.melratec.braviria.core.modelextensions

import android.location.Location
import com.fenlevan.braviria.data.models.models.VehiclePosition

val VehiclePosition.isNull: Boolean
    get() = lat == 0.0 && lng == 0.0

fun VehiclePosition.distance(to: VehiclePosition): Float {
    return Location("").apply {
        latitude = lat
        longitude = lng
    }.distanceTo(Location("").apply {
        latitude = to.lat
        longitude = to.lng
    })
}
