/*
 * Property delegate that maps a nullable String setting straight onto StorageProvider. The storage
 * key is the explicit key if given, otherwise the delegated property's name.
 */
package com.fenlevan.braviria.ui.storage

import com.melratec.braviria.storage.StorageProvider
import kotlin.properties.ReadWriteProperty
import kotlin.reflect.KProperty

class SettingsString(val storage: StorageProvider,
                     val default: String?,
                     val key: String? = null) : ReadWriteProperty<SettingsManager, String?> {

    override fun getValue(thisRef: SettingsManager, property: KProperty<*>): String? {
        // The caller's default is passed through unchanged, so a null default can give a null
        // result for a missing key.
        return storage.getString(key ?: property.name, default)
    }

    override fun setValue(thisRef: SettingsManager, property: KProperty<*>, value: String?) {
        storage.setString(key ?: property.name, value)
    }
}
