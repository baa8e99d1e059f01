/*
 * Parses the "vehicle" entry of an API response into a Vehicle and hands it to the success
 * function, with no local storage or broadcast. A missing data object or key, or any exception
 * while reading or constructing the value, leaves the result null, and then success is not called.
 * Parsing runs the same steps as the other update callbacks here, keyed on Vehicle::class.
 */
package com.fenlevan.braviria.ui.domain

import com.fenlevan.braviria.data.interfaces.Model
import com.fenlevan.braviria.data.models.models.APIResponse
import com.fenlevan.braviria.data.models.Vehicle
import com.fenlevan.braviria.data.util.getBooleanOrNull
import com.fenlevan.braviria.data.util.getDoubleOrNull
import com.fenlevan.braviria.data.util.getFloatOrNull
import com.fenlevan.braviria.data.util.getIntOrNull
import com.fenlevan.braviria.data.util.getJSONArrayOrNull
import com.fenlevan.braviria.data.util.getJSONOrNull
import com.fenlevan.braviria.data.util.getLongOrNull
import com.fenlevan.braviria.data.util.getStringOrNull
import com.fenlevan.braviria.data.util.toList

import java.lang.reflect.ParameterizedType

import kotlin.reflect.KClass

import org.json.JSONArray
import org.json.JSONObject

/**
 * success is required and runs at most once per response.
 */
class UpdateEWMCallback(val success: (Vehicle) -> Unit) : (APIResponse) -> Unit {
    override fun invoke(it: APIResponse) {
        val _vehicle =
            if (it.data != null && it.data.has("vehicle")) {
                try {

                    val klass: KClass<*> = Vehicle::class
                    (when (klass) {
                        Int::class -> it.data.getIntOrNull("vehicle")
                        String::class -> it.data.getStringOrNull("vehicle")
                        Boolean::class -> it.data.getBooleanOrNull("vehicle")
                        Long::class -> it.data.getLongOrNull("vehicle")
                        Double::class -> it.data.getDoubleOrNull("vehicle")
                        Float::class -> it.data.getFloatOrNull("vehicle")
                        List::class -> {
                            val type = UpdateEWMVehicleType().type

                            // A non-parameterized type throws NullPointerException, which the
                            // catch below turns into a null result; otherwise the first type
                            // argument, with any "? extends " prefix removed, is loaded by name.
                            val clazz = when (type) {
                                is ParameterizedType -> Class.forName(
                                    type.actualTypeArguments.first().toString().replace("? extends ", "")
                                )
                                else -> throw NullPointerException()
                            }

                            val list = it.data.getJSONArrayOrNull("vehicle")

                            // Element classes whose names contain Int or String keep the raw JSON
                            // values; any other class is built per item through its last
                            // constructor.
                            when {
                                clazz.name.contains("Int") -> list?.toList<Any?>()
                                clazz.name.contains("String") -> list?.toList<Any?>()
                                else -> list?.toList<Any?>()?.map { clazz.constructors.last().newInstance(it) }
                            }
                        }
                        JSONObject::class -> it.data.getJSONOrNull("vehicle")
                        JSONArray::class -> it.data.getJSONArrayOrNull("vehicle")
                        else -> {
                            val json = it.data.getJSONOrNull("vehicle")

                            // Building from JSON needs Vehicle's direct superclass to be Model;
                            // any other case falls back to casting the raw value.
                            if (Vehicle::class.java.superclass == Model::class.java && json != null) {
                                klass.java.constructors.last().newInstance(json)
                            } else {
                                it.data["vehicle"] as? Vehicle
                            }
                        }
                    }) as Vehicle?

                } catch (e: Exception) {
                    // The exception is printed and swallowed, so the caller sees no call to
                    // success rather than an error.
                    println("Error on ${Vehicle::class.java.name}, vehicle")
                    e.printStackTrace()
                    null
                }
            }
            else {
                null
            }

        // Returns without a callback if no vehicle was parsed, so success only ever receives a
        // non-null Vehicle.
        success(_vehicle ?: return)
    }
}
