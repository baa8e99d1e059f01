/*
 * Parses the "vehicle" entry of an API response into a Vehicle, saves it locally when the vehicle
 * data source reports a cache for the injected settings, and passes it to the success function.
 * Parsing runs inside one try block, so a missing key, an unconvertible value or a reflection
 * failure all yield null. The cache check gates only the store, so success runs for every parsed
 * vehicle.
 */
package com.fenlevan.braviria.ui.domain

import com.fenlevan.braviria.data.common.local.datasources.VehiclesLocalDataSource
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
import com.fenlevan.braviria.ui.Injector

import java.lang.reflect.ParameterizedType

import kotlin.reflect.KClass

import org.json.JSONArray
import org.json.JSONObject

/**
 * Unlike the battery callback, success takes the parsed Vehicle and is not nullable.
 */
class UpdateModesCallback(val success: (Vehicle) -> Unit) : (APIResponse) -> Unit {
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
                            // UpdateModesVehicleType supplies the type read in this branch; it
                            // must be parameterized, otherwise the thrown NullPointerException is
                            // caught and yields null.
                            val type = UpdateModesVehicleType().type

                            val clazz = when (type) {
                                is ParameterizedType -> Class.forName(
                                    type.actualTypeArguments.first().toString().replace("? extends ", "")
                                )
                                else -> throw NullPointerException()
                            }

                            val list = it.data.getJSONArrayOrNull("vehicle")

                            // Names containing Int or String keep the raw list; other element
                            // classes are constructed from each item.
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

                            // The last public constructor receives the JSON object only when
                            // Vehicle's direct superclass is Model and the entry is an object;
                            // otherwise a checked cast returns the value if it is already a
                            // Vehicle, or null.
                            if (Vehicle::class.java.superclass == Model::class.java && json != null) {
                                klass.java.constructors.last().newInstance(json)
                            } else {
                                it.data["vehicle"] as? Vehicle
                            }
                        }
                    }) as Vehicle?

                } catch (e: Exception) {
                    // Prints the class name and stack trace and continues with null rather than
                    // throwing.
                    println("Error on ${Vehicle::class.java.name}, vehicle")
                    e.printStackTrace()
                    null
                }
            }
            else {
                null
            }

        // A missing vehicle is printed as an error and neither cached nor passed to success.
        if (_vehicle == null) {
            println("Error on ${Vehicle::class.java.name}, vehicle")
            return
        }

        // When isCached is false the vehicle is not written, but success below still receives it.
        if (VehiclesLocalDataSource.isCached(Injector.instance.settings))
            // The vehicle is stored when cached, before success is called.
            VehiclesLocalDataSource.addObject(_vehicle, Injector.instance.settings)

        // Passes the parsed vehicle on.
        success(_vehicle)
    }
}
