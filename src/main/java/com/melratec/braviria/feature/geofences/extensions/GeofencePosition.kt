/*
 * Converts a map LatLng into a GeofencePosition by copying its latitude and longitude.
 */
package com.melratec.braviria.feature.geofences.extensions

import com.google.android.gms.maps.model.LatLng
import com.fenlevan.braviria.data.models.models.GeofencePosition

fun LatLng.toGeofencePosition() = GeofencePosition().apply {
    lat = latitude
    lng = longitude
}
