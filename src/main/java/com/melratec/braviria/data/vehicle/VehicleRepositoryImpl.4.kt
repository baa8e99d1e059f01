package com.melratec.braviria.data.vehicle

import com.fenlevan.braviria.data.common.APIInterface
import com.fenlevan.braviria.data.common.APIRequestMethod
import com.fenlevan.braviria.data.models.models.VehicleDetails
import com.fenlevan.braviria.data.models.resource.Resource
import com.fenlevan.braviria.data.models.util.jsonOf

/**
 * Builds each request through apiManager and hands the parsed result back as a Resource.
 */
class VehicleRepositoryImpl(
    private val apiManager: APIInterface
) : VehicleRepository {

    // Sends the EWM command and passes the returned "vehicle" object on to updateVehicle.
    override suspend fun updateEWM(vehicleId: Long, enabled: Boolean, phone: String?): Resource<VehicleDetails> {
        // The phone number is passed through even when it is null, so the "sms_number" key may
        // carry a null value; "status" follows the enabled flag.
        val body = jsonOf("type" to "ewm", "status" to enabled, "sms_number" to phone)
        val res = apiManager.request(method = APIRequestMethod.PUT, uri = "v1/vehicles/$vehicleId/command", requestBody = body)

        // The response is read from its "vehicle" key, and the result of updateVehicle is
        // returned.
        return updateVehicle(res.resource<VehicleDetails>("vehicle"))
    }
}
