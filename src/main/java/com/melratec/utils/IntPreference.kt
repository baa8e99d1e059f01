/*
 * Backs an Int property with a SharedPreferences entry under a fixed key, reading it on every get
 * and returning the default when absent.
 */
package com.melratec.utils

import android.content.SharedPreferences
import kotlin.properties.ReadWriteProperty
import kotlin.reflect.KProperty

class IntPreference(
    private val sharedPreferences: SharedPreferences,
    private val key: String,
    private val defaultValue: Int = 0,
) : ReadWriteProperty<Any, Int> {
    override fun getValue(thisRef: Any, property: KProperty<*>) =
        sharedPreferences.getInt(key, defaultValue)
    
    /**
     * apply() updates memory at once and writes to disk asynchronously.
     */
    override fun setValue(thisRef: Any, property: KProperty<*>, value: Int) =
        sharedPreferences.edit().putInt(key, value).apply()
}
