/*
 * Keeps the geofence map style in storage under the key "geofencesMapStyle". With a null default,
 * an unset value reads as entries[0].
 */
package com.melratec.braviria.feature.geofences.helpers

import com.melratec.braviria.feature.geofences.components.GeofenceMapType
import com.melratec.braviria.storage.StorageProvider

class GeofencesSettingsManager(storage: StorageProvider) {

    var geofencesMapStyle: GeofenceMapType by SettingsGeofencesMapType(storage, null)
}
