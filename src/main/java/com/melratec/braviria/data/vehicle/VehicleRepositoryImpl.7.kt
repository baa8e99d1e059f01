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
import com.fenlevan.braviria.data.models.util.toList
import java.lang.reflect.ParameterizedType

import kotlinx.serialization.json.Json

import org.json.JSONArray
import org.json.JSONObject

/**
 * Provides the implementation for [VehicleRepository] interface.
 *
 */
class VehicleRepositoryImpl(private val apiManager: APIInterface) : VehicleRepository {

    override suspend fun updateModes(
        vehicleId: Long,
        activateMode: String?,
        start: Long?,
        end: Long?,
        deactivateMode: String?
    ): Resource<VehicleDetails> {

        // create request body
        val body = JSONObject()
        // Each key is built from the mode name, so activateMode "x" sends "x_mode_begin" and
        // "x_mode_end". Passing a null start or end to org.json put drops that key instead of
        // sending null.
        activateMode?.let { 
            body.put("${activateMode}_mode_begin", start)
            body.put("${activateMode}_mode_end", end)
        }
        // Deactivation is sent as a separate flag "clear_<mode>_mode". Both activate and
        // deactivate can go in one request.
        deactivateMode?.let { body.put("clear_${deactivateMode}_mode", true) }

        // PUT to the vehicle's modes path, so vehicleId selects the target vehicle. The call
        // requires an authenticated session.
        val response = apiManager.request(body = body,
            method = APIRequestMethod.PUT, urlPath = "v1/vehicles/${vehicleId}/modes",
            requireAuthentication = true
        )
        @Suppress("UNCHECKED_CAST")
        val restructuredResource : Resource<VehicleDetails> = when {
            // An error response short-circuits parsing and carries only the API error, not any
            // partial data.
            response.error != null -> Resource.error(apiError = response.apiError)
            // VehicleDetails is compared against List, so this branch is taken only when the
            // detail type is a list type.
            VehicleDetails::class == List::class -> {
                 Resource.success(Json {
                    isLenient = true
                    ignoreUnknownKeys = true
                 }.decodeFromString<VehicleDetails>(response.data?.let { data ->
                    if (!data.has("vehicle")) null
                    else try {
 // The when selects its branch by the fixed class JSONArray, so the JSONArray case reads "vehicle"
 // as an array.
 val nullHandler = when (JSONArray::class) {
 Int::class -> getIntOrNull(data, "vehicle")
 String::class -> getStringOrNull(data, "vehicle")
 Boolean::class -> getBooleanOrNull(data, "vehicle")
 Long::class -> getLongOrNull(data, "vehicle")
 Double::class -> getDoubleOrNull(data, "vehicle")
 Float::class -> getFloatOrNull(data, "vehicle")
 List::class -> {
 val productType = object : TypeToken<List<VehicleDetails?>?>() {}.type
 val typeClass = if (productType is ParameterizedType) {
 Class.forName(productType.actualTypeArguments.first().toString().replace("? extends ", ""))!!
 }
 else null
 val array = getJSONArrayOrNull(data, "vehicle")
 when {
 typeClass!!.name.contains("Int") -> array?.toList<Int>()
 typeClass!!.name.contains("String") -> array?.toList<String>()
 else -> array?.toList<JSONObject>()?.map { jsonObject ->
 typeClass!!.constructors.last().newInstance(jsonObject)
 }
 }
 }
 JSONObject::class -> getJSONOrNull(data, "vehicle")
 JSONArray::class -> getJSONArrayOrNull(data, "vehicle")
 else -> {
 val json = getJSONOrNull(data, "vehicle")
 if (JSONArray::class.java.superclass == Model::class.java && json != null) {
 JSONArray::class.java.getConstructors().last().newInstance(json)
 }
 else data["vehicle"] as? JSONArray
 }
 } as JSONArray?
 nullHandler
                    } catch (e: Exception) { println("Error on ${JSONArray::class.java.name}, vehicle"); e.printStackTrace(); null }
                }?.toString()!!))
            }
            else -> Resource.success(Json {
                // Lenient parsing accepts relaxed JSON syntax. ignoreUnknownKeys lets the server
                // add fields that VehicleDetails does not declare.
                isLenient = true
                ignoreUnknownKeys = true
            }.decodeFromString<VehicleDetails>(response.data?.let { data ->
                if (!data.has("vehicle")) return@let null
                // The when selects its branch by the fixed class JSONObject, so "vehicle" is read
                // through getJSONOrNull as an object.
                try { return@let when (JSONObject::class) {
                    Int::class -> getIntOrNull(data, "vehicle")
                    String::class -> getStringOrNull(data, "vehicle")
                    Boolean::class -> getBooleanOrNull(data, "vehicle")
                    Long::class -> getLongOrNull(data, "vehicle")
                    Double::class -> getDoubleOrNull(data, "vehicle")
                    Float::class -> getFloatOrNull(data, "vehicle")
                    List::class -> {
                            val productType = object : TypeToken<List<VehicleDetails?>?>() {}.type
                            val typeClass = if (productType is ParameterizedType) {
                                Class.forName(productType.actualTypeArguments.first().toString().replace("? extends ", ""))!!
                            } else null
                            getJSONArrayOrNull(data, "vehicle")?.let { list ->
                                return@let when {
                                    typeClass!!.name.contains("Int") -> list.toList<Int>()
                                    typeClass!!.name.contains("String") -> list.toList<String>()
                                    else -> list.toList<JSONObject>().map { item ->
                                        typeClass.constructors.last().newInstance(item)
                                    }
                                }
                            }
                        }
                    // This is the branch chosen for the nested "vehicle" object. Its text is what
                    // the decoder below receives.
                    JSONObject::class -> getJSONOrNull(data, "vehicle")
                    JSONArray::class -> getJSONArrayOrNull(data, "vehicle")
                    else -> {
                        val json = getJSONOrNull(data, "vehicle")
                        if (!(JSONObject::class.java.superclass == Model::class.java && json != null)) { data["vehicle"] as? JSONObject }
                        else JSONObject::class.java.getConstructors().last().newInstance(json)
                    }
                } as JSONObject? } catch (e: Exception) { println("Error on ${JSONObject::class.java.name}, vehicle"); e.printStackTrace() }
                // Reached after a caught exception. It produces null, the same result as a missing
                // "vehicle" key.
                return@let null
            }?.toString()!!))
        }
        // The success or error resource is passed on to updateVehicle, and its result is returned
        // to the caller.
        return updateVehicle(restructuredResource)
    }
}
