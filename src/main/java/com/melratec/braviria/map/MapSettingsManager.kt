/*
 * Exposes the saved map style, stored as an int under a fixed key through SettingsMapType.
 */
package com.melratec.braviria.map

import android.content.Context
import com.melratec.braviria.storage.StorageProvider

class MapSettingsManager(context: Context, storage: StorageProvider) {
    var mapStyle: FleetMapType by SettingsMapType(context, storage, null, "settings.map_style_int")
}
