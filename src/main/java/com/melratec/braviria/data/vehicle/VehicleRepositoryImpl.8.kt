package com.melratec.braviria.data.vehicle

import com.fenlevan.braviria.data.common.APIInterface
import com.fenlevan.braviria.data.common.APIRequestMethod
import com.fenlevan.braviria.data.models.models.VehicleDetails
import com.fenlevan.braviria.data.models.resource.Resource
import com.fenlevan.braviria.data.models.util.getJSONArrayOrNull
import com.fenlevan.braviria.data.models.util.getJSONOrNull
import com.fenlevan.braviria.data.models.util.jsonOf
import kotlinx.serialization.json.Json
import org.json.JSONArray
import org.json.JSONObject

class VehicleRepositoryImpl(private val apiManager: APIInterface): VehicleRepository {
    /**
     * Sends one PUT that clears both garage mode and transport mode together; the response body is
     * passed through updateVehicle before being returned to the caller.
     */
    override suspend fun deactivateModes(vehicle: VehicleDetails): Resource<VehicleDetails> = updateVehicle(apiManager.request(apiMethod = APIRequestMethod.PUT, apiPath = "v1/vehicles/${vehicle.id}/modes", apiParams = jsonOf("clear_garage_mode" to true, "clear_transport_mode" to true)).run {
        // A request error short-circuits with the API's error message, so no decoding of the body
        // is attempted.
        if (error != null) return@run Resource.error<VehicleDetails>(message = apiError)

        val json = data
        // The "vehicle" entry is read as an array only when the target type is a list
        return@run if (VehicleDetails::class == List::class) {
            val array: JSONArray? = if (json != null && json.has("vehicle")) {
                try {
                    json.getJSONArrayOrNull("vehicle")
                } catch (e: Exception) {
                    println("Error on ${JSONArray::class.java.name}, vehicle")
                    e.printStackTrace()
                    null
                }
            } else null
            Resource.success(
                data = Json { ignoreUnknownKeys = true }.decodeFromString<VehicleDetails>(array!!.toString()),
            )
        } else {
            // A missing body or a missing "vehicle" key leaves obj null, and the !! below then
            // throws instead of returning an error resource.
            val obj: JSONObject? = if (json != null && json.has("vehicle")) {
                try {
                    json.getJSONOrNull("vehicle")
                } catch (e: Exception) {
                    println("Error on ${JSONObject::class.java.name}, vehicle")
                    e.printStackTrace()
                    null
                }
            } else null
            Resource.success(
                data = Json { ignoreUnknownKeys = true }.decodeFromString<VehicleDetails>(obj!!.toString()),
            )
        }
    })
}
