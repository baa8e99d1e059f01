package com.melratec.braviria.data.vehicle

import com.fenlevan.braviria.data.common.APIInterface
import com.fenlevan.braviria.data.common.APIRequestMethod
import com.fenlevan.braviria.data.models.models.APIResponse
import com.fenlevan.braviria.data.models.models.Immobiliser
import com.fenlevan.braviria.data.models.resource.Resource
import com.fenlevan.braviria.data.models.util.jsonOf

/**
 * All network access goes through the injected APIInterface.
 */
class VehicleRepositoryImpl(
    private val apiManager: APIInterface
) : VehicleRepository {

    // Sends the new immobiliser state to the API and turns the reply into a Resource of Immobiliser.
    override suspend fun setImmobiliserState(vehicleId: Long, state: Boolean?): Resource<Immobiliser> {
        // A null state is passed to jsonOf unchanged rather than being dropped or defaulted.
        val body = jsonOf("state" to state)
        val apiResponse: APIResponse = apiManager.request(
            method = APIRequestMethod.PUT,
            path = "v1/vehicles/$vehicleId/immobiliser/state",
            params = body
        )
        // Failure is decided by apiResponse.error alone, yet the Resource is built from
        // apiResponse.apiError; the "immobiliser" field is read only when error is null.
        return if (apiResponse.error != null)
            Resource.error(error = apiResponse.apiError)
        else
            Resource.success(apiResponse.resource<Immobiliser>("immobiliser"))
    }
}
