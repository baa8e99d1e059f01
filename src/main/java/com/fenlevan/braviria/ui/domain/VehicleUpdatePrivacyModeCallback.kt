/*
 * Turns an API response into a Vehicle and passes it to an optional success callback. The class is
 * itself a function from APIResponse to Unit, so an instance can serve directly as a response
 * handler. invoke reads the "vehicle" entry of the response data and picks a decoding by comparing
 * Vehicle's class with fixed targets. It then builds the object by reflection from a JSON object
 * or by casting the raw value. Every failure becomes null, which never reaches the callback.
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
 * With a null success the response is still decoded, but the result is dropped.
 */
internal class VehicleUpdatePrivacyModeCallback(private val success: ((Vehicle) -> Unit)?) : ((APIResponse) -> Unit) {

    override fun invoke(response: APIResponse) {
        // Decodes the "vehicle" entry according to the requested target type
        val payload = response.data?.let { data ->
            when (data.has("vehicle")) {
                // Checking has() first matters because data.get below throws on a missing key.
                true -> {
                    // return@let makes the try the let block's value, so an exception in any
                    // branch yields a null payload.
                    return@let try {
                        // The subject is fixed at compile time, so every call takes the same
                        // branch.
                        when (Vehicle::class) {
                            Int::class -> data.getIntOrNull("vehicle") as Vehicle?
                            String::class -> data.getStringOrNull("vehicle") as Vehicle?
                            Boolean::class -> data.getBooleanOrNull("vehicle") as Vehicle?
                            Long::class -> data.getLongOrNull("vehicle") as Vehicle?
                            Double::class -> data.getDoubleOrNull("vehicle") as Vehicle?
                            Float::class -> data.getFloatOrNull("vehicle") as Vehicle?
                            List::class -> {
                                val type = UpdatePrivacyModeVehicleType().type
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
                                    // Reflection runs only when Vehicle's direct superclass is
                                    // Model and obj exists, calling the last constructor with obj.
                                    // Otherwise the raw value is cast with as?, so a value like 5
                                    // becomes null rather than throwing.
                                    Vehicle::class.java.superclass != Model::class.java || obj == null -> data.get("vehicle") as? Vehicle
                                    else -> Vehicle::class.java.constructors.last()
                                        .newInstance(obj) as Vehicle
                                }
                            }
                        }
                    }
                    catch (e: Exception) {
                        // Prints the class name and key, then the trace; the catch yields null, so
                        // success is not called.
                        println("Error on ${Vehicle::class.java.name}, vehicle")
                        e.printStackTrace()
                        null
                    }
                }
                // A missing key gives null without any log line.
                false -> null
            }
        }
        // A missing data object, a missing "vehicle" key or a failed decode all make this return
        // without a callback, so success never sees null.
        val vehicle = payload ?: return
        success?.invoke(vehicle)
    }
}
