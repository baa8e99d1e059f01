package com.melratec.installer.extensions

import android.os.Bundle
import com.fenlevan.braviria.data.interfaces.Model
import com.fenlevan.braviria.data.util.jsonOf

inline fun<reified T: Model> Bundle.getModel(): T {
    // Throws if the bundle has no string under the class's full name; the last public constructor
    // must take the parsed JSON.
    getString(T::class.java.name)!!.run {
        return T::class.java.constructors.last().newInstance(jsonOf(this)) as T
    }
}
