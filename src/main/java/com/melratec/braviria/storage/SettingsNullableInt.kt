package com.melratec.braviria.storage

import kotlin.properties.ReadWriteProperty
import kotlin.reflect.KProperty

class SettingsNullableInt(val storage: StorageProvider,
                          val default: Int?,
                          val key: String? = null): ReadWriteProperty<Any?, Int?> {

    /**
     * A missing key reads as the default; a null default reads as -1 and so returns null.
     */
    override fun getValue(thisRef: Any?, property: KProperty<*>): Int? {
        // -1 marks null, so storing -1 itself reads back as null.
        val value = storage.getInt(key ?: property.name, default ?: -1)
        return if (value == -1) null else value
    }

    override fun setValue(thisRef: Any?, property: KProperty<*>, value: Int?) {
        storage.setInt(key ?: property.name, value ?: -1)
    }
}
