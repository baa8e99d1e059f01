/*
 * Property delegate that keeps a nullable String in an Intent's extras, keyed by the delegated
 * property's name, so each property gets its own extra.
 */
package com.melratec.utils

import android.content.Intent
import kotlin.properties.ReadWriteProperty
import kotlin.reflect.KProperty

class IntentStringExtra : ReadWriteProperty<Intent, String?> {
    override fun getValue(thisRef: Intent, property: KProperty<*>): String? =
        thisRef.getStringOrNull(property.name)

    override fun setValue(thisRef: Intent, property: KProperty<*>, value: String?) {
        thisRef.putExtra(property.name, value)
    }
}
