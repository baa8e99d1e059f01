package com.melratec.braviria.data.vehicle

import com.fenlevan.braviria.data.common.APIInterface
import com.fenlevan.braviria.data.common.APIRequestMethod
import com.fenlevan.braviria.data.models.models.VehicleDetails
import com.fenlevan.braviria.data.models.resource.Resource
import com.fenlevan.braviria.data.models.util.jsonOf
import com.fenlevan.braviria.data.models.util.getJSONArrayOrNull
import com.fenlevan.braviria.data.models.util.getJSONOrNull
import kotlinx.serialization.json.Json
import org.json.JSONArray
import org.json.JSONObject

class VehicleRepositoryImpl(
    private val apiManager: APIInterface
) : VehicleRepository {

    // Sends the privacy flag to the API, decodes the "vehicle" field of the response
    // into VehicleDetails and hands the result to updateVehicle.
    override suspend fun updatePrivacyMode(
        vehicleId: Long,
        privacyMode: Boolean
    ): Resource<VehicleDetails> {
        val apiResponse = apiManager.request(
            method = APIRequestMethod.PUT,
            urlPath = "v1/vehicles/$vehicleId",
            postData = jsonOf("privacy_mode_enabled" to privacyMode)
        )

        // Any non-null error yields Resource.error with apiError; the payload is not read in that
        // case.
        val resource = if (apiResponse.error != null) Resource.error(
            apiError = apiResponse.apiError
        ) else if (VehicleDetails::class == List::class) {
            val data = apiResponse.data
            val unwrappedData: JSONArray? = if (data != null && data.has("vehicle")) {
                try {
                    data.getJSONArrayOrNull("vehicle")
                } catch (e: Exception) {
                    println("Error on ${JSONArray::class.java.name}, vehicle")
                    e.printStackTrace()
                    null
                }
            } else null
            Resource.success(
                Json { }.decodeFromString(
                    VehicleDetails.serializer(),
                    unwrappedData!!.toString()
                )
            )
        } else {
            val data = apiResponse.data
            // A missing body or missing "vehicle" key leaves this null, and the !! below then
            // throws NullPointerException instead of returning an error resource.
            val unwrappedData: JSONObject? = if (data != null && data.has("vehicle")) {
                try {
                    data.getJSONOrNull("vehicle")
                } catch (e: Exception) {
                    // A failed lookup is logged and turned into null, so it ends in the same
                    // NullPointerException.
                    println("Error on ${JSONObject::class.java.name}, vehicle")
                    e.printStackTrace()
                    null
                }
            } else null
            Resource.success(
                Json { }.decodeFromString(
                    VehicleDetails.serializer(),
                    unwrappedData!!.toString()
                )
            )
        }
        // Both error and success resources go through updateVehicle before returning.
        return updateVehicle(resource)
    }
}
