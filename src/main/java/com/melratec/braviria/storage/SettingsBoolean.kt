/*
 * Property delegate backing a Boolean property with StorageProvider, under key or, when key is
 * null, the property's name; defaultValue is returned while nothing is stored there.
 */
package com.melratec.braviria.storage

import kotlin.properties.ReadWriteProperty
import kotlin.reflect.KProperty

class SettingsBoolean(val storage: StorageProvider,
                      val defaultValue: Boolean,
                      val key: String? = null): ReadWriteProperty<Any?, Boolean> {

    override fun getValue(thisRef: Any?, property: KProperty<*>): Boolean {
        return storage.getBoolean(key ?: property.name, defaultValue)
    }

    override fun setValue(thisRef: Any?, property: KProperty<*>, value: Boolean) {
        storage.setBoolean(key ?: property.name, value)
    }
}
