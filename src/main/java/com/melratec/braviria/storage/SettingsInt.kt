/*
 * Property delegate backing an Int property with StorageProvider; with key null the property name
 * is the storage key, so var count by SettingsInt(storage, 0) uses "count" and reads 0 until a
 * value is stored.
 */
package com.melratec.braviria.storage

import kotlin.properties.ReadWriteProperty
import kotlin.reflect.KProperty

class SettingsInt(val storage: StorageProvider,
                  val default: Int,
                  val key: String? = null): ReadWriteProperty<Any?, Int> {

    override fun getValue(thisRef: Any?, property: KProperty<*>): Int {
        return storage.getInt(key ?: property.name, default)
    }

    override fun setValue(thisRef: Any?, property: KProperty<*>, value: Int) {
        storage.setInt(key ?: property.name, value)
    }
}
