/*
 * Treats a position at exactly 0,0 as empty. Distance between two positions is measured in metres
 * with Android's Location.distanceTo.
 */
package com.fenlevan.braviria.ui.domain.modelextensions

import android.location.Location
import com.fenlevan.braviria.data.models.VehiclePosition

val VehiclePosition.isNull get() = (lat == 0.0) && (lng == 0.0)

fun VehiclePosition.distance(to: VehiclePosition) : Float {
    val start = Location("").apply { latitude = this@distance.lat; longitude = this@distance.lng }
    val stop = Location("").apply { latitude = to.lat; longitude = to.lng }

    return start.distanceTo(stop)
}
