/*
 * Holds the geofence detail screen's state. The view model replaces the whole object on each
 * change, and most changes carry over only mapType.
 */
package com.melratec.braviria.feature.geofences.geofenceDetails

import com.google.android.gms.maps.model.LatLng
import com.melratec.braviria.feature.geofences.components.GeofenceMapType

data class GeofenceUIState(
    val error: NewGeofenceError? = null,
    val screenShouldClose: Boolean = false,
    val moveToLatLng: LatLng? = null,
    val savePressed: Boolean = false,
    val mapType: GeofenceMapType = GeofenceMapType.NORMAL,
)
