/*
 * Property delegate that stores a nullable Long under the given key or else the property name,
 * using -1 as the stored form of null.
 */
package com.melratec.braviria.storage

import kotlin.properties.ReadWriteProperty
import kotlin.reflect.KProperty

class SettingsNullableLong(val storage: StorageProvider,
                           val default: Long?,
                           val key: String? = null): ReadWriteProperty<Any?, Long?> {

    override fun getValue(thisRef: Any?, property: KProperty<*>): Long? {
        val value = storage.getLong(key ?: property.name, default ?: -1)
        // A stored -1 reads as null, so setting -1 and reading it back yields null.
        return if (value == -1L) null else value
    }

    override fun setValue(thisRef: Any?, property: KProperty<*>, value: Long?) {
        storage.setLong(key ?: property.name, value ?: -1)
    }
}
