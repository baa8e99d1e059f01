/*
 * Property delegate that passes a nullable String straight through to StorageProvider, keyed by
 * the given key or else the property name; the default goes to getString on each read.
 */
package com.melratec.braviria.storage

import kotlin.properties.ReadWriteProperty
import kotlin.reflect.KProperty

class SettingsString(val storage: StorageProvider,
                     val default: String?,
                     val key: String? = null): ReadWriteProperty<Any?, String?> {

    override fun getValue(thisRef: Any?, property: KProperty<*>): String? {
        return storage.getString(key ?: property.name, default)
    }

    override fun setValue(thisRef: Any?, property: KProperty<*>, value: String?) {
        storage.setString(key ?: property.name, value)
    }
}
