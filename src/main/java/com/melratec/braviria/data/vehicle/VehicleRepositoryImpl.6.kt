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
import kotlinx.serialization.json.Json
import org.json.JSONArray
import org.json.JSONObject

class VehicleRepositoryImpl(
    private val apiManager: APIInterface
) : VehicleRepository {

    /**
     * Sends a PUT to the vehicle's cancel command endpoint with a body of {"type": "ewm"} and
     * returns the vehicle details from the reply.
     */
    override suspend fun cancelEWM(vehicleId: Long): Resource<VehicleDetails> {
        val response = apiManager.request(
            method = APIRequestMethod.PUT,
            url = "v1/vehicles/$vehicleId/command/cancel",
            params = jsonOf(
                "type" to "ewm"
            ),
        )
        val resourceData: Resource<VehicleDetails>
        // When the response carries an error, the body is never read and the API error is wrapped
        // as is, so a failed call never reaches the decode below.
        if (response.error != null) {
            resourceData = Resource.error(error = response.apiError)
        } else {
            // Compares the class objects themselves, so the array path runs only when the target
            // type is exactly List; VehicleDetails takes the object path at line 115.
            if (VehicleDetails::class == List::class) {
                val data = response.data
                val resultArray = if (data != null) {
                    if (!data.has("vehicle")) {
                        null
                    } else {
                        try {
                            // Reads the "vehicle" field according to the requested type
                            val valueClass: KClass<*> = JSONArray::class
                            // The match runs on a fixed class, so exactly one branch is taken; the
                            // others keep the shape shared with the array path.
                            when (valueClass) {
                                Int::class ->
                                    data.getIntOrNull("vehicle")
                                String::class ->
                                    data.getStringOrNull("vehicle")
                                Boolean::class ->
                                    data.getBooleanOrNull("vehicle")
                                Long::class ->
                                    data.getLongOrNull("vehicle")
                                Double::class ->
                                    data.getDoubleOrNull("vehicle")
                                Float::class ->
                                    data.getFloatOrNull("vehicle")
                                List::class -> {
                                    val type = object : TypeToken<JSONArray>() {}.type
                                    val rawElementClass = (if (type is ParameterizedType) {
                                        Class.forName(type.actualTypeArguments.first().toString().replace("? extends ", ""))
                                    } else {
                                        null
                                    })!!
                                    val elementArray = data.getJSONArrayOrNull("vehicle")
                                    when {
                                        rawElementClass.name.contains("Int") ->
                                            elementArray?.toList()
                                        rawElementClass.name.contains("String") ->
                                            elementArray?.toList()
                                        else -> {
                                            elementArray?.toList()?.map { element ->
                                                rawElementClass.constructors.last()
                                                    .newInstance(element as JSONObject)
                                            }
                                        }
                                    }
                                }
                                JSONObject::class ->
                                    data.getJSONOrNull("vehicle")
                                JSONArray::class -> {
                                    data.getJSONArrayOrNull("vehicle")
                                }
                                else -> {
                                    val jsonObject = data.getJSONOrNull("vehicle")
                                    if (JSONArray::class.java.superclass == Model::class.java && jsonObject != null) {
                                        JSONArray::class.java.constructors.last().newInstance(jsonObject)
                                    } else {
                                        data.get("vehicle") as? JSONArray
                                    }
                                }
                            } as JSONArray?
                        } catch (e: Exception) {
                            println("Error on ${JSONArray::class.java.name}, vehicle")
                            e.printStackTrace()
                            null
                        }
                    }
                } else {
                    null
                }
                // Any null array from above, whether from a missing field or a caught read error,
                // makes the !! throw instead of yielding an error resource.
                val resultValue =
                    Json { isLenient = true }.decodeFromString(
                        VehicleDetails.serializer(),
                        resultArray!!.toString()
                    )
                resourceData = Resource.success(resultValue)
            } else {
                val data = response.data
                // A null body and a body without "vehicle" both give a null result, which the !!
                // at line 179 turns into a thrown exception.
                val resultJson = if (data != null && data.has("vehicle")) {
                    try {
                        // Reads the "vehicle" field according to the requested type
                        val valueClass: KClass<*> = JSONObject::class
                        // With JSONObject as the matched class, the JSONObject branch reads
                        // "vehicle" via getJSONOrNull, so a value of any other JSON type gives
                        // null.
                        when (valueClass) {
                            Int::class ->
                                data.getIntOrNull("vehicle")
                            String::class ->
                                data.getStringOrNull("vehicle")
                            Boolean::class ->
                                data.getBooleanOrNull("vehicle")
                            Long::class ->
                                data.getLongOrNull("vehicle")
                            Double::class ->
                                data.getDoubleOrNull("vehicle")
                            Float::class ->
                                data.getFloatOrNull("vehicle")
                            List::class -> {
                                val type = object : TypeToken<JSONObject>() {}.type
                                val rawElementClass = (if (type is ParameterizedType) {
                                    Class.forName(type.actualTypeArguments.first().toString().replace("? extends ", ""))
                                } else {
                                    null
                                })!!
                                val elementArray = data.getJSONArrayOrNull("vehicle")
                                when {
                                    rawElementClass.name.contains("Int") ->
                                        elementArray?.toList()
                                    rawElementClass.name.contains("String") ->
                                        elementArray?.toList()
                                    else -> {
                                        elementArray?.toList()?.map { element ->
                                            rawElementClass.constructors.last()
                                                .newInstance(element as JSONObject)
                                        }
                                    }
                                }
                            }
                            JSONObject::class ->
                                data.getJSONOrNull("vehicle")
                            JSONArray::class -> {
                                data.getJSONArrayOrNull("vehicle")
                            }
                            else -> {
                                val jsonObject = data.getJSONOrNull("vehicle")
                                // This fallback builds an instance through the last public
                                // constructor, given the class's direct superclass is Model and a
                                // JSON object is present.
                                if (JSONObject::class.java.superclass == Model::class.java && jsonObject != null) {
                                    JSONObject::class.java.constructors.last().newInstance(jsonObject)
                                } else {
                                    data.get("vehicle") as? JSONObject
                                }
                            }
                        } as JSONObject?
                    } catch (e: Exception) {
                        println("Error on ${JSONObject::class.java.name}, vehicle")
                        e.printStackTrace()
                        null
                    }
                } else {
                    null
                }
                // The object is turned back into text and parsed by kotlinx.serialization; lenient
                // mode also accepts unquoted keys and string values, so a reply of {"vehicle":
                // {...}} decodes only its inner object.
                val resultValue =
                    Json { isLenient = true }.decodeFromString(
                        VehicleDetails.serializer(),
                        resultJson!!.toString()
                    )
                // A decode failure, such as a missing field with no default, throws from here and
                // is not caught in this method.
                resourceData = Resource.success(resultValue)
            }
        }
        // Both success and error resources pass through updateVehicle, so the caller always gets
        // whatever that step returns.
        return updateVehicle(resourceData)
    }
}
