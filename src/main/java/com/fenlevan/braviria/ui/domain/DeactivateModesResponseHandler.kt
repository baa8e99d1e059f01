/*
 * Turns an API response into a Vehicle by reading the "vehicle" field of its JSON data, then
 * passes the result to the success callback. The parsing branch is picked by the class of Vehicle,
 * not by the JSON content, so every call takes the same path. The list branch gets its element
 * type from DeactivateModesVehicleType. A missing field, a failed parse or a value of the wrong
 * type ends the call without calling success.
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

internal class DeactivateModesResponseHandler(private val success: (Vehicle) -> Unit) :
    Function1<APIResponse, Unit> {
    override fun invoke(it: APIResponse) {
        var vehicle: Vehicle? = null
        // The JSONObject cast in this condition is outside the try, so data of another type throws
        // to the caller instead of being logged. Data without the key leaves vehicle null.
        if (it.data != null && (it.data as JSONObject).has("vehicle")) {
            try {
                // Reads the "vehicle" value according to the target type
                when (Vehicle::class) {
                    Int::class -> vehicle = (it.data as JSONObject).getIntOrNull("vehicle") as Vehicle?
                    String::class -> vehicle = (it.data as JSONObject).getStringOrNull("vehicle") as Vehicle?
                    Boolean::class -> vehicle = (it.data as JSONObject).getBooleanOrNull("vehicle") as Vehicle?
                    Long::class -> vehicle = (it.data as JSONObject).getLongOrNull("vehicle") as Vehicle?
                    Double::class -> vehicle = (it.data as JSONObject).getDoubleOrNull("vehicle") as Vehicle?
                    Float::class -> vehicle = (it.data as JSONObject).getFloatOrNull("vehicle") as Vehicle?
                    List::class -> {
                        var clazz: Class<*>? = null
                        val type = DeactivateModesVehicleType().type
                        if (type is ParameterizedType) {
                            // Removes a wildcard prefix, so a type printed as "? extends X"
                            // becomes the loadable name X. If the type is not parameterized, clazz
                            // stays null and the !! below throws, which the catch turns into a log
                            // line.
                            clazz = Class.forName(type.actualTypeArguments.first().toString()
                                .replace("? extends ", ""))
                        }
                        if (clazz!!.name.contains("Int")) {
                            vehicle = (it.data as JSONObject).getJSONArrayOrNull("vehicle")?.toList<Any?>()
                                    as Vehicle?
                        } else if (clazz.name.contains("String")) {
                            vehicle = (it.data as JSONObject).getJSONArrayOrNull("vehicle")?.toList<Any?>()
                                    as Vehicle?
                        } else {
                            // For element classes other than Int or String, each array item is
                            // passed to a constructor of that class, giving one instance per item.
                            vehicle = (it.data as JSONObject).getJSONArrayOrNull("vehicle")?.toList<Any?>()?.map {
                                clazz.constructors.last().newInstance(it)
                            } as Vehicle?
                        }
                    }
                    JSONObject::class -> vehicle = (it.data as JSONObject).getJSONOrNull("vehicle") as Vehicle?
                    JSONArray::class -> vehicle = (it.data as JSONObject).getJSONArrayOrNull("vehicle") as Vehicle?
                    else -> {
                        val value = (it.data as JSONObject).getJSONOrNull("vehicle")
                        // A JSON object goes to a Vehicle constructor only when Vehicle directly
                        // extends Model. Otherwise the raw value is cast with as?, which yields
                        // null rather than throwing on a mismatch.
                        vehicle = if (Vehicle::class.java.superclass == Model::class.java && value != null) {
                            Vehicle::class.java.constructors.last().newInstance(value) as Vehicle
                        } else {
                            (it.data as JSONObject).get("vehicle") as? Vehicle
                        }
                    }
                }
            } catch (e: Exception) {
                // Exceptions from the casts or reflection above are only printed. No assignment
                // finished, so vehicle is still null and success is skipped.
                println("Error on ${Vehicle::class.java.name}, vehicle")
                e.printStackTrace()
            }
        }
        // Returns without a callback when nothing could be read, so success only ever receives a
        // Vehicle.
        success(vehicle ?: return)
    }
}
