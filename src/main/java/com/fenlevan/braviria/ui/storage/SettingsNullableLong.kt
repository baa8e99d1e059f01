/*
 * Property delegate that reads and writes a nullable Long setting in StorageProvider, with -1
 * standing for null in both directions. A stored -1 therefore always reads back as null.
 */
package com.fenlevan.braviria.ui.storage

import com.melratec.braviria.storage.StorageProvider
import kotlin.properties.ReadWriteProperty
import kotlin.reflect.KProperty

class SettingsNullableLong(val storage: StorageProvider,
                           val default: Long?,
                           val key: String? = null) : ReadWriteProperty<SettingsManager, Long?> {

    // -1 is stored in place of null
    override fun getValue(thisRef: SettingsManager, property: KProperty<*>): Long? {
        // When default is null, a missing key yields -1 and so reads as null. The storage key
        // falls back to the delegated property's name.
        val valueStored = storage.getLong(key ?: property.name, default ?: -1L)
        return if (valueStored == -1L) null else valueStored
    }

    override fun setValue(thisRef: SettingsManager, property: KProperty<*>, value: Long?) {
        // Writing null stores -1, which also erases any way to tell null from a real -1.
        storage.setLong(key ?: property.name, value ?: -1L)
    }
}
