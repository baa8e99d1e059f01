package com.melratec.braviria.settings

import com.fenlevan.braviria.data.models.models.AlertEvent
import com.melratec.braviria.storage.SettingsMemoryModelList
import com.melratec.braviria.storage.StorageProvider
import kotlin.properties.ReadWriteProperty
import kotlin.reflect.KProperty
import kotlinx.serialization.builtins.ListSerializer
import kotlinx.serialization.json.Json

/**
 * Keeps the alert events as a JSON array and a copy in memory. Unreadable JSON reads as the
 * default.
 */
class SettingsMemoryAlertEventList(val storage: StorageProvider,
                                   val default: List<AlertEvent>,
                                   val key: String? = null)
    : ReadWriteProperty<Any?, List<AlertEvent>>, SettingsMemoryModelList<AlertEvent> {

    private val json = Json { ignoreUnknownKeys = true }
    private val serializer = ListSerializer(AlertEvent.serializer())

    override var memoryList: List<AlertEvent> = listOf()

    override fun getStoredList(storage: StorageProvider, key: String?): List<AlertEvent> {
        return key?.let { storage.getString(it, null) }?.let {
            try {
                json.decodeFromString(serializer, it)
            } catch (exception: Exception) {
                null
            }
        } ?: default
    }

    override fun setStoredList(storage: StorageProvider, value: List<AlertEvent>, key: String?) {
        key?.let { storage.setString(it, json.encodeToString(serializer, value)) }
    }

    override fun getValue(thisRef: Any?, property: KProperty<*>): List<AlertEvent> =
        getList(storage, property, key)

    override fun setValue(thisRef: Any?, property: KProperty<*>, value: List<AlertEvent>) =
        setList(storage, value, property, key)
}
