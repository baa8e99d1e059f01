/*
 * A property delegate that saves a FleetMapType as an int through StorageProvider. It uses the
 * explicit key if one is given, otherwise the property name.
 */
package com.melratec.braviria.map

import android.content.Context
import com.melratec.braviria.storage.StorageProvider
import kotlin.properties.ReadWriteProperty
import kotlin.reflect.KProperty

class SettingsMapType(val context: Context, val storage: StorageProvider, val default: FleetMapType?, val key: String? = null) : ReadWriteProperty<Any, FleetMapType> {

    override fun getValue(thisRef: Any, property: KProperty<*>): FleetMapType {
        // With key null, a property named mapStyle would be read and written under "mapStyle".
        val storageKey = key ?: property.name
        // The stored int is used as an index into FleetMapType.entries. When nothing is stored,
        // the default's int is used, or 0 if there is no default.
        val value = storage.getInt(storageKey, default?.int ?: 0)
        // Unknown stored indices fall back to OSM_NORMAL
        return FleetMapType.entries.getOrNull(value) ?: FleetMapType.OSM_NORMAL
    }

    override fun setValue(thisRef: Any, property: KProperty<*>, value: FleetMapType) {
        storage.setInt(key ?: property.name, value.int)
    }

}
