package com.melratec.braviria.storage

import kotlin.properties.ReadWriteProperty
import kotlin.reflect.KProperty

class SettingsNullableInt(val storage: StorageProvider,
                          val default: Int?,
                          val key: String? = null): ReadWriteProperty<Any?, Int?> {

    /**
     * The default is never read; a missing key reads as -1 and so returns null.
     */
    override fun getValue(thisRef: Any?, property: KProperty<*>): Int? {
        // -1 marks null, so storing -1 itself reads back as null.
        val value = storage.getInt(key ?: property.name, -1)
        return if (value == -1) null else value
    }

    override fun setValue(thisRef: Any?, property: KProperty<*>, value: Int?) {
        storage.setInt(key ?: property.name, value ?: -1)
    }
}
