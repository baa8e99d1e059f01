/*
 * Property delegate backing a Long property with StorageProvider under key, or the property's name
 * when key is null; default is returned until a value is stored.
 */
package com.melratec.braviria.storage

import kotlin.properties.ReadWriteProperty
import kotlin.reflect.KProperty

class SettingsLong(val storage: StorageProvider,
                   val default: Long,
                   val key: String? = null): ReadWriteProperty<Any?, Long> {

    override fun getValue(thisRef: Any?, property: KProperty<*>): Long {
        return storage.getLong(key ?: property.name, default)
    }

    override fun setValue(thisRef: Any?, property: KProperty<*>, value: Long) {
        storage.setLong(key ?: property.name, value)
    }
}
