/*
 * Turns the "vehicle" entry of an API response into a Vehicle, writes it to the local vehicle data
 * source and then notifies the app. All parsing sits in one try block, so any exception during
 * lookup, reflective construction or the final cast to Vehicle? is printed and treated as no
 * vehicle. Once a Vehicle exists, the steps run in a fixed order: addObject with the injected
 * settings, then the "broadcast_vehicles" broadcast, then the optional success hook.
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
import com.fenlevan.braviria.ui.App
import com.fenlevan.braviria.ui.Injector

import java.lang.reflect.ParameterizedType

import kotlin.reflect.KClass

import org.json.JSONArray
import org.json.JSONObject

/**
 * Invoked as a plain function of APIResponse; success may be null when the caller needs no
 * follow-up.
 */
class UpdateBatteryCallback(val success: (() -> Unit)?) : (APIResponse) -> Unit {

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
                            val type = UpdateBatteryVehicleTypeReference().type

                            val clazz = when (type) {
                                is ParameterizedType -> Class.forName(
                                    type.actualTypeArguments.first().toString().replace("? extends ", "")
                                )
                                else -> throw NullPointerException()
                            }

                            val list = it.data.getJSONArrayOrNull("vehicle")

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

                            // The JSON object goes to Vehicle's last public constructor only when
                            // Vehicle extends Model directly and the entry was read as an object,
                            // so that constructor must accept a single JSONObject.
                            if (Vehicle::class.java.superclass == Model::class.java && json != null) {
                                klass.java.constructors.last().newInstance(json)
                            } else {
                                // Otherwise the raw value goes through a checked cast, giving null
                                // for anything that is not already a Vehicle.
                                it.data["vehicle"] as? Vehicle
                            }
                        }
                    }) as Vehicle?

                } catch (e: Exception) {
                    // Failures are logged to stdout with the class name and a stack trace instead
                    // of propagating.
                    println("Error on ${Vehicle::class.java.name}, vehicle")
                    e.printStackTrace()
                    null
                }
            }
            else {
                null
            }

        // A missing or unparseable "vehicle" reaches here as null, and this returns before the
        // broadcast and success hook run.
        VehiclesLocalDataSource.addObject(_vehicle ?: return, Injector.instance.settings)
        App.instance.sendBroadcast("broadcast_vehicles")
        // A null success skips this hook, though the store and the broadcast have already
        // happened.
        success?.invoke()
    }
}
