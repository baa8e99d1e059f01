package com.fenlevan.braviria.ui.util.extensions

import android.os.Bundle
import com.fenlevan.braviria.data.models.interfaces.Model
import com.fenlevan.braviria.data.models.util.jsonOf

/**
 * Extension method to get a model object from a bundle
 */
inline fun <reified T: Model> Bundle.getModel() = T::class.java.constructors.last().newInstance(
    jsonOf(this.getString(T::class.java.name)!!)
) as T
