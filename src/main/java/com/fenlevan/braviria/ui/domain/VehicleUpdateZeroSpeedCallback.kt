/*
 * Decodes a Vehicle from an API response and delivers it to an optional success callback. Being a
 * function type from APIResponse to Unit, an instance can be handed straight to whatever calls
 * response handlers. invoke reads the "vehicle" entry from the response data and selects a
 * decoding by matching Vehicle's class. It either constructs the object reflectively from a JSON
 * object or casts the raw value. Exceptions and absent values all end as null, and null is never
 * passed on.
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
import org.json.JSONArray
import org.json.JSONObject

/**
 * success is optional; when it is null the decoded Vehicle goes nowhere.
 */
internal class VehicleUpdateZeroSpeedCallback(private val success: ((Vehicle) -> Unit)?) : ((APIResponse) -> Unit) {

    override fun invoke(response: APIResponse) {
        // Decodes the "vehicle" entry according to the requested target type
        val payload = response.data?.let { data ->
            when (data.has("vehicle")) {
                // The has() guard runs before data.get, which throws for an absent key.
                true -> {
                    // The labelled return makes the whole try expression the result of let,
                    // turning any thrown exception into a null payload.
                    return@let try {
                        // Matching on Vehicle::class, a constant, sends every response through the
                        // same branch.
                        when (Vehicle::class) {
                            Int::class -> data.getIntOrNull("vehicle") as Vehicle?
                            String::class -> data.getStringOrNull("vehicle") as Vehicle?
                            Boolean::class -> data.getBooleanOrNull("vehicle") as Vehicle?
                            Long::class -> data.getLongOrNull("vehicle") as Vehicle?
                            Double::class -> data.getDoubleOrNull("vehicle") as Vehicle?
                            Float::class -> data.getFloatOrNull("vehicle") as Vehicle?
                            List::class -> {
                                val type = VehicleUpdateZeroSpeedTypeReference().type
                                val subtype: Class<*>? = when (type) {
                                    is ParameterizedType -> Class.forName((type.actualTypeArguments.first()).toString().replace("? extends ", ""))
                                    else -> null
                                }
                                subtype!!
                                val array = data.getJSONArrayOrNull("vehicle")
                                when (subtype.name.contains("Int")) {
                                    true -> array?.toList<Any?>() as Vehicle?
                                    else -> when (subtype.name.contains("String")) {
                                        true -> array?.toList<Any?>() as Vehicle?
                                        else -> array?.toList<Any?>()?.map {
                                            subtype.constructors.last().newInstance(it as JSONObject)
                                        } as Vehicle?
                                    }
                                }
                            }
                            JSONObject::class -> data.getJSONOrNull("vehicle") as Vehicle?
                            JSONArray::class -> data.getJSONArrayOrNull("vehicle") as Vehicle?
                            else -> {
                                val obj = data.getJSONOrNull("vehicle")
                                when {
                                    // Only a Vehicle whose direct superclass is Model, with obj
                                    // present, is built through the last reflected constructor
                                    // taking that JSONObject. Anything else is cast with as?, so a
                                    // non-Vehicle value such as a string yields null instead of an
                                    // exception.
                                    Vehicle::class.java.superclass != Model::class.java || obj == null -> data.get("vehicle") as? Vehicle
                                    else -> Vehicle::class.java.constructors.last()
                                        .newInstance(obj) as Vehicle
                                }
                            }
                        }
                    }
                    catch (e: Exception) {
                        // Writes the class name and key to standard output and the trace to
                        // standard error; the null result skips the callback.
                        println("Error on ${Vehicle::class.java.name}, vehicle")
                        e.printStackTrace()
                        null
                    }
                }
                // No "vehicle" key: payload is null and nothing is logged.
                false -> null
            }
        }
        // Returns without a callback when data, the key or the decode is absent, so the callback
        // only ever receives a non-null Vehicle.
        val vehicle = payload ?: return
        success?.invoke(vehicle)
    }
}
