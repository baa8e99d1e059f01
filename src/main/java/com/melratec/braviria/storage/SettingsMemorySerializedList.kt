/*
 * Property delegate for lists of ModelV2 items kept as a JSON array in StorageProvider. It builds
 * the list serializer from the element one and supplies the stored read and write hooks, while
 * getValue and setValue hand storage, property and key to getList and setList from
 * SettingsMemoryModelList.
 */
package com.melratec.braviria.storage

import com.fenlevan.braviria.data.models.interfaces.ModelV2
import kotlin.properties.ReadWriteProperty
import kotlin.reflect.KProperty
import kotlinx.serialization.KSerializer
import kotlinx.serialization.builtins.ListSerializer
import kotlinx.serialization.json.Json

/**
 * Keeps the list as a JSON array and a copy in memory. Unreadable JSON reads as the default.
 */
open class SettingsMemorySerializedList<T : ModelV2>(val storage: StorageProvider,
                                                     val default: List<T>,
                                                     elementSerializer: KSerializer<T>,
                                                     val key: String? = null)
    : ReadWriteProperty<Any?, List<T>>, SettingsMemoryModelList<T> {

    private val json = Json { ignoreUnknownKeys = true }
    private val serializer = ListSerializer(elementSerializer)

    override var memoryList: List<T> = listOf()

    /**
     * A null key skips storage and returns default; otherwise a missing entry or a failed decode
     * also gives default.
     */
    override fun getStoredList(storage: StorageProvider, key: String?): List<T> {
        return key?.let { storage.getString(it, null) }?.let {
            try {
                json.decodeFromString(serializer, it)
            } catch (exception: Exception) {
                null
            }
        } ?: default
    }

    override fun setStoredList(storage: StorageProvider, value: List<T>, key: String?) {
        // A null key writes nothing; an empty list is stored as [] and later reads back as empty,
        // not as default.
        key?.let { storage.setString(it, json.encodeToString(serializer, value)) }
    }

    override fun getValue(thisRef: Any?, property: KProperty<*>): List<T> =
        getList(storage, property, key)

    override fun setValue(thisRef: Any?, property: KProperty<*>, value: List<T>) =
        setList(storage, value, property, key)
}
