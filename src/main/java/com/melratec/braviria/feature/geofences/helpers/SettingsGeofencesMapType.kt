/*
 * Property delegate that stores a GeofenceMapType as an Int, under key, or under the property's
 * own name when key is null.
 */
package com.melratec.braviria.feature.geofences.helpers

import com.melratec.braviria.feature.geofences.components.GeofenceMapType
import com.melratec.braviria.storage.StorageProvider
import kotlin.properties.ReadWriteProperty
import kotlin.reflect.KProperty

class SettingsGeofencesMapType(
    val storage: StorageProvider,
    val default: GeofenceMapType?,
    val key: String? = null
) : ReadWriteProperty<Any, GeofenceMapType> {

    override fun getValue(thisRef: Any, property: KProperty<*>): GeofenceMapType {
        val id = key ?: property.name
        val value = storage.getInt(id, default?.int ?: 0)
        // The stored Int is used as an index into entries, so each type's int must equal its
        // position in the enum. For example, a type with int 2 reads back as entries[2]. Any
        // stored value outside the range of entries throws IndexOutOfBoundsException.
        return GeofenceMapType.entries[value]
    }

    override fun setValue(thisRef: Any, property: KProperty<*>, value: GeofenceMapType) {
        val id = key ?: property.name
        storage.setInt(id, value.int)
    }
}
