package com.melratec.braviria.data.vehicle

import com.fenlevan.braviria.data.models.models.VehicleGroup
import com.melratec.braviria.storage.SettingsMemoryModelList
import com.melratec.braviria.storage.StorageProvider
import kotlin.properties.ReadWriteProperty
import kotlin.reflect.KProperty
import kotlinx.serialization.builtins.ListSerializer
import kotlinx.serialization.json.Json

/**
 * Keeps the list as a JSON array and a copy in memory. Unreadable JSON reads as the default.
 */
class SettingsMemoryVehicleGroupList(val storage: StorageProvider,
                                     val default: List<VehicleGroup>,
                                     val key: String? = null)
    : ReadWriteProperty<Any?, List<VehicleGroup>>, SettingsMemoryModelList<VehicleGroup> {

    private val json = Json { ignoreUnknownKeys = true }
    private val serializer = ListSerializer(VehicleGroup.serializer())

    override var memoryList: List<VehicleGroup> = listOf()

    override fun getStoredList(storage: StorageProvider, key: String?): List<VehicleGroup> {
        return key?.let { storage.getString(it, null) }?.let {
            try {
                json.decodeFromString(serializer, it)
            } catch (exception: Exception) {
                null
            }
        } ?: default
    }

    override fun setStoredList(storage: StorageProvider, value: List<VehicleGroup>, key: String?) {
        key?.let { storage.setString(it, json.encodeToString(serializer, value)) }
    }

    override fun getValue(thisRef: Any?, property: KProperty<*>): List<VehicleGroup> =
        getList(storage, property, key)

    override fun setValue(thisRef: Any?, property: KProperty<*>, value: List<VehicleGroup>) =
        setList(storage, value, property, key)
}
