/*
 * Property delegate storing a nullable Key as JSON in StorageProvider, under a fixed key or else
 * the delegated property's name.
 */
package com.melratec.braviria.settings

import com.fenlevan.braviria.data.models.models.Key
import com.melratec.braviria.storage.StorageProvider
import kotlin.properties.ReadWriteProperty
import kotlin.reflect.KProperty
import kotlinx.serialization.json.Json

/**
 * Keeps a Key as JSON under the given key, or the property name. Unreadable JSON reads as the
 * default.
 */
class SettingsKey(val storage: StorageProvider,
                  val default: Key?,
                  val key: String? = null): ReadWriteProperty<Any?, Key?> {

    private val json = Json { ignoreUnknownKeys = true }

    override fun getValue(thisRef: Any?, property: KProperty<*>): Key? {
        // A missing entry and a failed decode both fall through to default, so this returns null
        // only when default is null.
        return storage.getString(key ?: property.name, null)?.let {
            try {
                json.decodeFromString(Key.serializer(), it)
            } catch (exception: Exception) {
                null
            }
        } ?: default
    }

    override fun setValue(thisRef: Any?, property: KProperty<*>, value: Key?) {
        // Writing null removes the entry, so the next read yields default.
        storage.setString(key ?: property.name, value?.let { json.encodeToString(Key.serializer(), it) })
    }
}
