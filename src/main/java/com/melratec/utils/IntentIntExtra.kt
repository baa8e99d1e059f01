/*
 * Backs a nullable Int property with an Intent extra named after the property, writing through the
 * Serializable putExtra overload so null can be passed too.
 */
package com.melratec.utils

import android.content.Intent
import java.io.Serializable
import kotlin.properties.ReadWriteProperty
import kotlin.reflect.KProperty

class IntentIntExtra : ReadWriteProperty<Intent, Int?> {
    override fun getValue(thisRef: Intent, property: KProperty<*>): Int? =
        thisRef.getIntOrNull(property.name)
    
    override fun setValue(thisRef: Intent, property: KProperty<*>, value: Int?) {
        thisRef.putExtra(property.name, value as Serializable?)
    }
}
