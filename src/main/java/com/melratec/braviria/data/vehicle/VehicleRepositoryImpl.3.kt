package com.melratec.braviria.data.vehicle

import com.google.gson.reflect.TypeToken
import com.fenlevan.braviria.data.common.APIInterface
import com.fenlevan.braviria.data.common.APIRequestMethod
import com.fenlevan.braviria.data.models.interfaces.Model
import com.fenlevan.braviria.data.models.models.VehicleDetails
import com.fenlevan.braviria.data.models.resource.Resource
import com.fenlevan.braviria.data.models.util.getBooleanOrNull
import com.fenlevan.braviria.data.models.util.getDoubleOrNull
import com.fenlevan.braviria.data.models.util.getFloatOrNull
import com.fenlevan.braviria.data.models.util.getIntOrNull
import com.fenlevan.braviria.data.models.util.getJSONArrayOrNull
import com.fenlevan.braviria.data.models.util.getJSONOrNull
import com.fenlevan.braviria.data.models.util.getLongOrNull
import com.fenlevan.braviria.data.models.util.getStringOrNull
import com.fenlevan.braviria.data.models.util.jsonOf
import com.fenlevan.braviria.data.models.util.toList
import java.lang.reflect.ParameterizedType
import kotlin.reflect.KClass
import kotlinx.serialization.decodeFromString
import kotlinx.serialization.json.Json
import org.json.JSONArray
import org.json.JSONObject

class VehicleRepositoryImpl constructor(
    private val apiManager: APIInterface
) : VehicleRepository {

    /**
     * Posts the note text under the "note" key. Because the result type is fixed to Boolean, any
     * response without an error becomes success(true) and the response body is never read.
     */
    override suspend fun createNote(text: String, vehicleId: Int): Resource<Boolean> {
        val response = apiManager.request(
            method = APIRequestMethod.POST,
            url = "v1/vehicles/$vehicleId/notes",
            jsonPayload = jsonOf("note" to text)
        )

        // An error on the response takes priority over its data. The error result carries
        // `apiError`, not `error`.
        return if (response.error != null) {
            Resource.error(apiError = response.apiError)
        } else {
            // The type is fixed here, so the `when` below always takes the Boolean branch. The
            // List and else branches never run for this method.
            val resourceClass: KClass<*> = Boolean::class
            when (resourceClass) {
                List::class -> {
                    val array = response.data!! as JSONArray
                    Resource.success(
                        data = Json { ignoreUnknownKeys = true }.decodeFromString<Boolean>(
                            array.toString()
                        )
                    )
                }
                Boolean::class -> Resource.success(data = true)
                else -> {
                    val data = response.data!!
                    Resource.success(
                        data = Json { ignoreUnknownKeys = true }.decodeFromString<Boolean>(
                            data.toString()
                        )
                    )
                }
            }
        }
    }

    /**
     * Sends only the odometer value in a PUT to the vehicle. The result is passed through
     * `updateVehicle` whether it is a success or an error.
     */
    override suspend fun updateOdometer(vehicleId: Long, odometer: Double): Resource<VehicleDetails> {
        val response = apiManager.request(
            method = APIRequestMethod.PUT,
            url = "v1/vehicles/$vehicleId",
            jsonPayload = jsonOf("odometer" to odometer)
        )

        return updateVehicle(
            if (response.error != null) {
                Resource.error(apiError = response.apiError)
            } else {
                // The type is fixed to VehicleDetails, so the outer `when` always takes the else
                // branch, which reads "vehicle" as a JSONObject. The List branch below never runs.
                val resourceClass: KClass<*> = VehicleDetails::class
                when (resourceClass) {
                    List::class -> {
                        val data = response.data
                        // Reads the "vehicle" entry; null when it is missing or cannot be read
                        val array: JSONArray? = if (data != null && data.has("vehicle")) {
                            try {
                                // JSONArray is fixed here, so only the JSONArray branch of this
                                // `when` can match.
                                val valueClass: KClass<*> = JSONArray::class
                                when (valueClass) {
                                    Int::class -> data.getIntOrNull("vehicle") as JSONArray?
                                    String::class -> data.getStringOrNull("vehicle") as JSONArray?
                                    Boolean::class -> data.getBooleanOrNull("vehicle") as JSONArray?
                                    Long::class -> data.getLongOrNull("vehicle") as JSONArray?
                                    Double::class -> data.getDoubleOrNull("vehicle") as JSONArray?
                                    Float::class -> data.getFloatOrNull("vehicle") as JSONArray?
                                    List::class -> {
                                        // A TypeToken of a non-generic class does not yield a
                                        // ParameterizedType, so `itemClass` would be null here.
                                        val type = object : TypeToken<JSONArray>() {}.type
                                        val itemClass = if (type is ParameterizedType) {
                                            Class.forName(
                                                type.actualTypeArguments.first().toString()
                                                    .replace("? extends ", "")
                                            )
                                        } else {
                                            null
                                        }
                                        val items = data.getJSONArrayOrNull("vehicle")
                                        if (itemClass!!.name.contains("Int")) {
                                            items?.toList() as JSONArray?
                                        } else if (itemClass.name.contains("String")) {
                                            items?.toList() as JSONArray?
                                        } else {
                                            items?.toList()?.map {
                                                itemClass.constructors.last().newInstance(it as JSONObject)
                                            } as JSONArray?
                                        }
                                    }
                                    JSONObject::class -> data.getJSONOrNull("vehicle") as JSONArray?
                                    JSONArray::class -> data.getJSONArrayOrNull("vehicle")
                                    else -> {
                                        val obj = data.getJSONOrNull("vehicle")
                                        // JSONArray's superclass is Object, never Model, so this
                                        // condition is always false.
                                        if (JSONArray::class.java.superclass == Model::class.java && obj != null) {
                                            JSONArray::class.java.constructors.last().newInstance(obj) as JSONArray
                                        } else {
                                            data.get("vehicle") as? JSONArray
                                        }
                                    }
                                }
                            } catch (e: Exception) {
                                // A failed read of "vehicle" is logged, and the value becomes null
                                // instead of the exception being thrown.
                                println("Error on ${JSONArray::class.java.name}, vehicle")
                                e.printStackTrace()
                                null
                            }
                        } else {
                            null
                        }
                        // A missing or unreadable "vehicle" entry throws a NullPointerException
                        // here. No error Resource is returned in that case.
                        array!!
                        Resource.success(
                            data = Json { ignoreUnknownKeys = true }.decodeFromString<VehicleDetails>(
                                array.toString()
                            )
                        )
                    }
                    else -> {
                        // This is the branch that actually runs. The response must hold a
                        // "vehicle" object, which is decoded as VehicleDetails.
                        val data = response.data
                        // Reads the "vehicle" entry; null when it is missing or cannot be read
                        val vehicle: JSONObject? = if (data != null && data.has("vehicle")) {
                            try {
                                // JSONObject is fixed here, so only the JSONObject branch at line
                                // 171 can match.
                                val valueClass: KClass<*> = JSONObject::class
                                when (valueClass) {
                                    Int::class -> data.getIntOrNull("vehicle") as JSONObject?
                                    String::class -> data.getStringOrNull("vehicle") as JSONObject?
                                    Boolean::class -> data.getBooleanOrNull("vehicle") as JSONObject?
                                    Long::class -> data.getLongOrNull("vehicle") as JSONObject?
                                    Double::class -> data.getDoubleOrNull("vehicle") as JSONObject?
                                    Float::class -> data.getFloatOrNull("vehicle") as JSONObject?
                                    List::class -> {
                                        val type = object : TypeToken<JSONObject>() {}.type
                                        val itemClass = if (type is ParameterizedType) {
                                            Class.forName(
                                                type.actualTypeArguments.first().toString()
                                                    .replace("? extends ", "")
                                            )
                                        } else {
                                            null
                                        }
                                        val items = data.getJSONArrayOrNull("vehicle")
                                        if (itemClass!!.name.contains("Int")) {
                                            items?.toList() as JSONObject?
                                        } else if (itemClass.name.contains("String")) {
                                            items?.toList() as JSONObject?
                                        } else {
                                            items?.toList()?.map {
                                                itemClass.constructors.last().newInstance(it as JSONObject)
                                            } as JSONObject?
                                        }
                                    }
                                    // `getJSONOrNull` returns the nested object under "vehicle". A
                                    // value of another JSON type gives null when the helper
                                    // returns null for it.
                                    JSONObject::class -> data.getJSONOrNull("vehicle")
                                    JSONArray::class -> data.getJSONArrayOrNull("vehicle") as JSONObject?
                                    else -> {
                                        val obj = data.getJSONOrNull("vehicle")
                                        // JSONObject's superclass is Object, never Model, so the
                                        // constructor path is never taken.
                                        if (JSONObject::class.java.superclass == Model::class.java && obj != null) {
                                            JSONObject::class.java.constructors.last().newInstance(obj) as JSONObject
                                        } else {
                                            data.get("vehicle") as? JSONObject
                                        }
                                    }
                                }
                            } catch (e: Exception) {
                                // Any exception while reading "vehicle" is printed and turned into
                                // null. The null is then caught by the assertion below.
                                println("Error on ${JSONObject::class.java.name}, vehicle")
                                e.printStackTrace()
                                null
                            }
                        } else {
                            null
                        }
                        // Without a readable "vehicle" object, this throws a NullPointerException
                        // out of the suspend call. No Resource.error is produced.
                        vehicle!!
                        // Unknown keys in the vehicle JSON are ignored. A missing required
                        // VehicleDetails field, or one of the wrong type, still throws a
                        // SerializationException. For example, `{"id":5,"extra":1}` would decode
                        // while skipping "extra".
                        Resource.success(
                            data = Json { ignoreUnknownKeys = true }.decodeFromString<VehicleDetails>(
                                vehicle.toString()
                            )
                        )
                    }
                }
            }
        )
    }
}
