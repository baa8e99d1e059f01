package com.melratec.braviria.data.vehicle

import com.fenlevan.braviria.data.common.APIInterface
import com.fenlevan.braviria.data.common.APIRequestMethod
import com.fenlevan.braviria.data.models.models.VehicleDetails
import com.fenlevan.braviria.data.models.resource.Resource
import com.fenlevan.braviria.data.models.util.getJSONOrNull
import com.fenlevan.braviria.data.models.util.jsonOf
import kotlinx.serialization.json.Json
import org.json.JSONObject

class VehicleRepositoryImpl(private val apiManager: APIInterface) : VehicleRepository {
    /**
     * Sends the G-sense flag and number for one vehicle as a PUT.
     */
    override suspend fun updateGSense(vehicleId: Long, value: Boolean, number: String?): Resource<VehicleDetails> {
        val body = jsonOf(
            "g_sense" to value,
            "g_sense_number" to number
        )
        
        val response = apiManager.request(
            method = APIRequestMethod.PUT,
            path = "v1/vehicles/$vehicleId/gsense",
            params = body
        )

        val resource = when {
            // An error on the response takes precedence, so any data sent with it is never
            // decoded.
            response.error != null -> {
                Resource.error(apiError = response.apiError)
            }
            else -> {
                val data = response.data
                // A failed lookup is logged and treated as missing
                val vehicleJson: JSONObject? = if (data != null && data.has("vehicle")) {
                    try {
                        data.getJSONOrNull("vehicle")
                    } catch (e: Exception) {
                        println("Error on ${JSONObject::class.java.name}, vehicle")
                        e.printStackTrace()
                        null
                    }
                } else {
                    null
                }

                // Extra fields in the vehicle object are ignored, so new server fields do not
                // break decoding into VehicleDetails.
                Resource.success(Json { ignoreUnknownKeys = true }.decodeFromString<VehicleDetails>(vehicleJson!!.toString()))
            }
        }
        
        // Both success and error results pass through updateVehicle before being returned.
        return resource.updateVehicle()
    }

}
