/*
 * Serializable latitude and longitude pair used as geofence points; both default to 0.0.
 */
package com.fenlevan.braviria.data.models.models

import com.fenlevan.braviria.data.models.interfaces.ModelV2
import kotlinx.serialization.Serializable

@Serializable
class GeofencePosition : ModelV2 {
    var lat: Double = 0.0
    var lng: Double = 0.0
}
