/*
 * Property delegate that stores a nullable Int under its key, or under the property name, using -1
 * in storage to mean null.
 */
package com.fenlevan.braviria.ui.storage

import com.melratec.braviria.storage.StorageProvider
import kotlin.properties.ReadWriteProperty
import kotlin.reflect.KProperty

class SettingsNullableInt(
    val storage: StorageProvider,
    val default: Int?,
    val key: String? = null
) : ReadWriteProperty<SettingsManager, Int?> {

    override fun getValue(thisRef: SettingsManager, property: KProperty<*>): Int? {
        val key = key ?: property.name
        val instance = storage.getInt(key, default ?: -1)
        // Because -1 means null, storing -1 reads back as null. With a null default and nothing
        // stored, getInt returns -1, so the result is null.
        return if (instance == -1) null else instance
    }

    override fun setValue(thisRef: SettingsManager, property: KProperty<*>, value: Int?) {
        val key = key ?: property.name
        storage.setInt(key, value ?: -1)
    }
}
