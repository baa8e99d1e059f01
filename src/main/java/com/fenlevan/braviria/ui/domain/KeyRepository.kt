/*
 * Wraps the server endpoints for a vehicle's key and for the list of vehicles a key can be made
 * for. Each method sends one request through the shared API manager from Injector and hands the
 * parsed result to the caller's success callback, while transport errors go straight to the
 * caller's error callback. The response's data object is turned into a Key or a List<Vehicle> by a
 * type switch that picks a parsing branch by class and builds model objects by reflection. Any
 * exception while parsing is caught, printed and turned into null, so parsing faults never reach
 * the callbacks as exceptions.
 */
package com.fenlevan.braviria.ui.domain

import com.fenlevan.braviria.data.common.APIError
import com.fenlevan.braviria.data.common.APIRequestMethod
import com.fenlevan.braviria.data.interfaces.Model
import com.fenlevan.braviria.data.models.models.Key
import com.fenlevan.braviria.data.models.Vehicle
import com.fenlevan.braviria.data.util.TypeReference
import com.fenlevan.braviria.data.util.getBooleanOrNull
import com.fenlevan.braviria.data.util.getDoubleOrNull
import com.fenlevan.braviria.data.util.getFloatOrNull
import com.fenlevan.braviria.data.util.getIntOrNull
import com.fenlevan.braviria.data.util.getJSONArrayOrNull
import com.fenlevan.braviria.data.util.getJSONOrNull
import com.fenlevan.braviria.data.util.getLongOrNull
import com.fenlevan.braviria.data.util.getStringOrNull
import com.fenlevan.braviria.data.models.util.jsonOf
import com.fenlevan.braviria.data.util.toList
import com.fenlevan.braviria.ui.Injector
import java.lang.reflect.ParameterizedType
import org.json.JSONArray
import org.json.JSONObject

/**
 * A stateless singleton: it holds no fields, so calls can be made in any order and results arrive
 * only through the callbacks.
 */
object KeyRepository {

    /**
     * Fetches the key of vehicle id and passes it to success, or null when the data is missing,
     * has no "key" entry or fails to parse.
     */
    fun getKey(id: Int, success: (Key?) -> Unit, error: ((APIError) -> Unit)?) {
        Injector.instance.apiManager.request(true, APIRequestMethod.GET, "v1/vehicles/$id/key", { response ->

            val data = response.data

            val key: Key? =
                if (data != null && data.has("key")) try {
                    // Generic value extraction: only the branch matching the target type applies
                    when (Key::class) {
                        // Key::class is compared with each listed class and only an equal one
                        // selects its branch; a class not listed falls through to the final else
                        // branch.
                        Int::class -> data.getIntOrNull("key") as Key?
                        String::class -> data.getStringOrNull("key") as Key?
                        Boolean::class -> data.getBooleanOrNull("key") as Key?
                        Long::class -> data.getLongOrNull("key") as Key?
                        Double::class -> data.getDoubleOrNull("key") as Key?
                        Float::class -> data.getFloatOrNull("key") as Key?
                        List::class -> {
                            // The anonymous subclass keeps the generic argument at runtime, so the
                            // element class can be read from its ParameterizedType.
                            val typeToken = object : TypeReference<Key>() {}.type
                            val clazz = if (typeToken is ParameterizedType) {
                                val types = typeToken.actualTypeArguments
                                // The wildcard prefix is stripped so the rest is a class name, for
                                // example "? extends com.fenlevan.braviria.data.models.Vehicle"
                                // becomes "com.fenlevan.braviria.data.models.Vehicle" before
                                // Class.forName loads it.
                                Class.forName(types.first().toString().replace("? extends ", ""))
                            } else null

                            // If the type is not parameterized this throws, and the catch below
                            // turns the failure into a null result.
                            val type = clazz!!
                            val array = data.getJSONArrayOrNull("key")

                            when {
                                // Element classes whose names contain "Int" or "String" keep the
                                // raw values from the JSON array without conversion.
                                type.name.contains("Int") -> {
                                    val _data = array?.toList<Any?>()
                                    _data as Key?
                                }
                                type.name.contains("String") -> {
                                    val _data = array?.toList<Any?>()
                                    _data as Key?
                                }
                                else -> {
                                    val _data = array?.toList<Any?>()
                                    // Each element must be a JSONObject; it is passed to the last
                                    // public constructor of the element class, and any other
                                    // element type throws and is caught, giving null.
                                    _data?.map { type.constructors.last().newInstance(it as JSONObject) } as Key?
                                }
                            }
                        }
                        JSONObject::class -> data.getJSONOrNull("key") as Key?
                        JSONArray::class -> data.getJSONArrayOrNull("key") as Key?
                        else -> {
                            val json = data.getJSONOrNull("key")
                            // Only when Key's direct superclass is Model and the value is a JSON
                            // object is a Key built from that object; otherwise the raw value is
                            // safe-cast, giving null if it is not a Key.
                            if (Key::class.java.superclass == Model::class.java && json != null) {
                                Key::class.java.constructors.last().newInstance(json) as Key
                            } else data["key"] as? Key
                        }
                    }
                } catch (ex: Exception) {
                    // The parse failure is printed and swallowed, and the null that results is
                    // still delivered through success rather than error.
                    println("Error on ${Key::class.java.name}, key")
                    ex.printStackTrace()
                    null
                } else null

            // success is called for every response that reaches this handler, so callers must
            // handle a null key.
            success(key)
        }, error)
    }

    /**
     * Asks the server to create a key for vehicle id, bound to this phone, and parses the returned
     * "key" the same way getKey does.
     */
    fun generateKey(id: Int, success: (Key?) -> Unit, error: ((APIError) -> Unit)?) {
        // The phone id is read from settings at call time and sent as the "phoneId" field of the
        // JSON body.
        val phoneId = Injector.instance.settings.phoneId

        Injector.instance.apiManager.request(
            true, APIRequestMethod.POST, "v1/vehicles/$id/key",
            jsonOf(
                "phoneId" to phoneId
            ), { response ->
            val data = response.data

            // Missing data or a missing "key" gives null, which is passed to success just as in
            // getKey.
            val key: Key? =
                if (data != null && data.has("key")) try {
                    // Generic value extraction: only the branch matching the target type applies
                    when (Key::class) {
                        Int::class -> data.getIntOrNull("key") as Key?
                        String::class -> data.getStringOrNull("key") as Key?
                        Boolean::class -> data.getBooleanOrNull("key") as Key?
                        Long::class -> data.getLongOrNull("key") as Key?
                        Double::class -> data.getDoubleOrNull("key") as Key?
                        Float::class -> data.getFloatOrNull("key") as Key?
                        List::class -> {
                            val typeToken = object : TypeReference<Key>() {}.type
                            val clazz = if (typeToken is ParameterizedType) {
                                val types = typeToken.actualTypeArguments
                                Class.forName(types.first().toString().replace("? extends ", ""))
                            } else null

                            val type = clazz!!
                            val array = data.getJSONArrayOrNull("key")

                            when {
                                type.name.contains("Int") -> {
                                    val _data = array?.toList<Any?>()
                                    _data as Key?
                                }
                                type.name.contains("String") -> {
                                    val _data = array?.toList<Any?>()
                                    _data as Key?
                                }
                                else -> {
                                    val _data = array?.toList<Any?>()
                                    _data?.map { type.constructors.last().newInstance(it as JSONObject) } as Key?
                                }
                            }
                        }
                        JSONObject::class -> data.getJSONOrNull("key") as Key?
                        JSONArray::class -> data.getJSONArrayOrNull("key") as Key?
                        else -> {
                            val json = data.getJSONOrNull("key")
                            if (Key::class.java.superclass == Model::class.java && json != null) {
                                Key::class.java.constructors.last().newInstance(json) as Key
                            } else data["key"] as? Key
                        }
                    }
                } catch (ex: Exception) {
                    println("Error on ${Key::class.java.name}, key")
                    ex.printStackTrace()
                    null
                } else null

            // As in getKey, a null key from a parse failure goes to success, not to error.
            success(key)
        }, error)
    }

    /**
     * Removes the key of vehicle id; the response body is ignored and success takes no arguments.
     */
    fun deleteKey(id: Int, success: () -> Unit, error: ((APIError) -> Unit)?) {
        Injector.instance.apiManager.request(true, APIRequestMethod.DELETE, "v1/vehicles/$id/key", { response ->
            success()
        }, error)
    }

    /**
     * Fetches the vehicles for which a key is available and delivers them as a list of Vehicle
     * objects.
     */
    fun availableVehicles(success: (List<Vehicle>) -> Unit, error: ((APIError) -> Unit)?) {
        Injector.instance.apiManager.request(true, APIRequestMethod.GET, "v1/keys/available-vehicles", { response ->
            val data = response.data

            val vehicles: List<Vehicle>? =
                if (data != null && data.has("vehicles")) try {
                    // Generic value extraction: only the branch matching the target type applies
                    when (List::class) {
                        // Because the switch is on List::class, only the List branch below can
                        // match and the other branches here are never taken.
                        Int::class -> data.getIntOrNull("vehicles") as List<Vehicle>?
                        String::class -> data.getStringOrNull("vehicles") as List<Vehicle>?
                        Boolean::class -> data.getBooleanOrNull("vehicles") as List<Vehicle>?
                        Long::class -> data.getLongOrNull("vehicles") as List<Vehicle>?
                        Double::class -> data.getDoubleOrNull("vehicles") as List<Vehicle>?
                        Float::class -> data.getFloatOrNull("vehicles") as List<Vehicle>?
                        List::class -> {
                            // With List<Vehicle> as the generic argument, the element class
                            // resolved below is Vehicle.
                            val typeToken = object : TypeReference<List<Vehicle>>() {}.type
                            val clazz = if (typeToken is ParameterizedType) {
                                val types = typeToken.actualTypeArguments
                                // For a Vehicle element class, neither "Int" nor "String" is in
                                // the name, so the list is built from the constructor branch.
                                Class.forName(types.first().toString().replace("? extends ", ""))
                            } else null

                            val type = clazz!!
                            val array = data.getJSONArrayOrNull("vehicles")

                            when {
                                type.name.contains("Int") -> {
                                    val _data = array?.toList<Any?>()
                                    _data as List<Vehicle>?
                                }
                                type.name.contains("String") -> {
                                    val _data = array?.toList<Any?>()
                                    _data as List<Vehicle>?
                                }
                                else -> {
                                    val _data = array?.toList<Any?>()
                                    // Each JSON object in the array becomes one Vehicle, so an
                                    // array of three objects gives a list of three vehicles, and
                                    // an empty array gives an empty list that still counts as
                                    // success.
                                    _data?.map { type.constructors.last().newInstance(it as JSONObject) } as List<Vehicle>?
                                }
                            }
                        }
                        JSONObject::class -> data.getJSONOrNull("vehicles") as List<Vehicle>?
                        JSONArray::class -> data.getJSONArrayOrNull("vehicles") as List<Vehicle>?
                        else -> {
                            val json = data.getJSONOrNull("vehicles")
                            if (List::class.java.superclass == Model::class.java && json != null) {
                                List::class.java.constructors.last().newInstance(json) as List<Vehicle>
                            } else data["vehicles"] as? List<Vehicle>
                        }
                    }
                } catch (ex: Exception) {
                    // The caught exception leaves vehicles null, which sends the response's
                    // apiError to the error callback instead of calling success.
                    println("Error on ${List::class.java.name}, vehicles")
                    ex.printStackTrace()
                    null
                } else null

            // A missing "vehicles", or one that does not parse, goes to error instead of success.
            if (vehicles == null) error?.invoke(response.apiError) else success(vehicles)
        }, error)
    }

}
