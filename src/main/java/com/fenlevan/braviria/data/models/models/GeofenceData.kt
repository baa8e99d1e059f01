/*
 * Serializable geofence: a list of points and an integer radius, defaulting to empty and zero.
 */
package com.fenlevan.braviria.data.models.models

import com.fenlevan.braviria.data.models.interfaces.ModelV2
import kotlinx.serialization.Serializable

@Serializable
class GeofenceData : ModelV2 {
    var points: List<GeofencePosition> = emptyList()
    var radius: Int = 0
}
