/*
 * Caches a model list in memory over a StorageProvider; setList writes storage before replacing
 * the cache, and a null key falls back to the property name.
 */
package com.melratec.braviria.storage

import com.fenlevan.braviria.data.models.interfaces.ModelV2
import kotlin.reflect.KProperty

interface SettingsMemoryModelList<T: ModelV2> {

    fun getStoredList(storage: StorageProvider, key: String?): List<T>
    fun setStoredList(storage: StorageProvider, value: List<T>, key: String?)
    var memoryList: List<T>

    fun getList(storage: StorageProvider, property: KProperty<*>, key: String?): List<T> {
        // An empty cache counts as unloaded, so an empty stored list is reread on every call.
        if (memoryList.isEmpty()) {
            memoryList = getStoredList(storage, key ?: property.name).toMutableList()
        }
        return memoryList
    }

    fun setList(storage: StorageProvider, value: List<T>, property: KProperty<*>, key: String?) {
        setStoredList(storage, value, key ?: property.name)
        memoryList = value
    }
}
