/*
 * Lists the failures the geofence view model reports through its UI state.
 */
package com.melratec.braviria.feature.geofences.geofenceDetails

enum class NewGeofenceError {
    EmptyName,
    NotEnoughPoints,
    Generic,
}
