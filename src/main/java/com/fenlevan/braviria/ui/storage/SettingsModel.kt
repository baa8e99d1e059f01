/*
 * Property delegate that stores a Model as a JSON string under the given key, or under the
 * property name when none is given, and rebuilds the Model by reflection on each read.
 */
package com.fenlevan.braviria.ui.storage

import com.fenlevan.braviria.data.interfaces.Model
import com.fenlevan.braviria.ui.util.extensions.getJsonObject
import com.melratec.braviria.storage.StorageProvider
import kotlin.properties.ReadWriteProperty
import kotlin.reflect.KProperty

class SettingsModel<T : Model>(
    val storage: StorageProvider,
    val default: T?,
    val modelClass: Class<T>,
    val key: String? = null
) : ReadWriteProperty<SettingsManager, T?> {

    override fun getValue(thisRef: SettingsManager, property: KProperty<*>): T? {
        val key = key ?: property.name
        var instance: T? = null

        // If the key is missing, the string does not parse to a JSON object, or the constructor
        // call throws, the property reads as null.
        storage.getString(key, null)?.let {
            it.getJsonObject()?.let {
                instance = try {
                    // The model's last public constructor takes the stored JSON object
                    @Suppress("UNCHECKED_CAST")
                    modelClass.constructors.last().newInstance(it) as T
                } catch (exception: Exception) {
                    null
                }
            }
        }

        return instance
    }

    override fun setValue(thisRef: SettingsManager, property: KProperty<*>, value: T?) {
        val key = key ?: property.name
        storage.setString(key, value?.toJSON().toString())
    }
}
