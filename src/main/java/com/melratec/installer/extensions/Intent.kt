/*
 * Rebuilds models stored under their class name: Bundle.getModel builds a Model from parsed JSON
 * through the class's last constructor, and Intent.getModel decodes a ModelV2. Both throw when the
 * key is missing.
 */
package com.melratec.installer.extensions

import android.content.Intent
import android.os.Bundle
import com.fenlevan.braviria.data.interfaces.Model
import com.fenlevan.braviria.data.models.interfaces.ModelV2
import com.fenlevan.braviria.data.models.interfaces.decode
import com.fenlevan.braviria.data.models.util.jsonOf

inline fun<reified T: Model> Bundle.getModel(): T {
    getString(T::class.java.name)!!.run {
        return T::class.java.constructors.last().newInstance(jsonOf(this)) as T
    }
}

inline fun <reified T : ModelV2> Intent.getModel(): T = decode(getStringExtra(T::class.java.name)!!)
