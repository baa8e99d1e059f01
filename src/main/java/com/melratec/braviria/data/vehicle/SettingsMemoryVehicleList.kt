package com.melratec.braviria.data.vehicle

import com.fenlevan.braviria.data.models.models.Vehicle
import com.melratec.braviria.storage.SettingsMemoryModelList
import com.melratec.braviria.storage.StorageProvider
import kotlin.properties.ReadWriteProperty
import kotlin.reflect.KProperty
import kotlinx.serialization.builtins.ListSerializer
import kotlinx.serialization.json.Json

/**
 * Keeps the list as a JSON array and a copy in memory. Unreadable JSON reads as the default.
 */
class SettingsMemoryVehicleList(val storage: StorageProvider,
                                val default: List<Vehicle>,
                                val key: String? = null)
    : ReadWriteProperty<Any?, List<Vehicle>>, SettingsMemoryModelList<Vehicle> {

    private val json = Json { ignoreUnknownKeys = true }
    private val serializer = ListSerializer(Vehicle.serializer())

    override var memoryList: List<Vehicle> = listOf()

    override fun getStoredList(storage: StorageProvider, key: String?): List<Vehicle> {
        return key?.let { storage.getString(it, null) }?.let {
            try {
                json.decodeFromString(serializer, it)
            } catch (exception: Exception) {
                null
            }
        } ?: default
    }

    override fun setStoredList(storage: StorageProvider, value: List<Vehicle>, key: String?) {
        key?.let { storage.setString(it, json.encodeToString(serializer, value)) }
    }

    override fun getValue(thisRef: Any?, property: KProperty<*>): List<Vehicle> =
        getList(storage, property, key)

    override fun setValue(thisRef: Any?, property: KProperty<*>, value: List<Vehicle>) =
        setList(storage, value, property, key)
}
