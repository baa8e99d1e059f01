/*
 * Lists the geofence screens, each tied to the string resource used as its title.
 */
package com.melratec.braviria.feature.geofences

enum class GeofenceScreen(val title: Int) {
    Geofences(R.string.menu_geofences),
    GeofenceDetails(R.string.alert_type_geofence),
    NewGeofence(R.string.new_geofence_new_geofence),
}
