package com.melratec.braviria.data.vehicle

import com.fenlevan.braviria.data.common.APIError
import com.fenlevan.braviria.data.common.APIInterface
import com.fenlevan.braviria.data.common.APIRequestMethod
import com.fenlevan.braviria.data.models.models.VehicleDetails
import com.fenlevan.braviria.data.models.models.VehicleSubscription
import com.fenlevan.braviria.data.models.resource.Resource
import com.melratec.braviria.config.AppConfig
import com.melratec.utils.BroadcastSender
import java.io.File

class VehicleRepositoryImpl (
    val apiManager: APIInterface,
    val provider: VehicleProvider,
    val appConfig: AppConfig,
    val broadcastSender: BroadcastSender
) : VehicleRepository {

    // API
    override suspend fun getSubscription(vehicleId: Long): Resource<VehicleSubscription?> {
        val response = apiManager.request(
            method = APIRequestMethod.GET,
            path = "v1/vehicles/$vehicleId/subscription")
        val resource: Resource<VehicleSubscription?> = when {
            response.error != null -> Resource.error(error = response.apiError)
            else -> response.resource<VehicleSubscription>("subscription")
        }
        // Either failure path can come back with a 404: a transport error from request or a failed
        // parse. Both turn into a successful null, so callers cannot tell a missing subscription
        // from a 404 error.
        return if (resource.error != null && resource.error?.statusCode == 404) { // a 404 is treated as no subscription
            Resource.success(null)
        } else resource
    }

    override suspend fun getCertificate(vehicleId: Long): Resource<File?> {
        val response = apiManager.requestFile("v1/vehicles/${vehicleId}/certificate")
        return if (response.error != null || response.file == null)
            // The status code is fixed at 0 because requestFile gives no status here. A null file
            // with no error message still comes back as an error, with an empty message.
            Resource.error<File?>(error = APIError(response.error ?: "", 0))
        else Resource.success<File?>(response.file)
    }


    /**
     * Only a VehicleDetails payload updates the provider and sends the vehicles-updated broadcast.
     * Any other type, or null data, passes through unchanged.
     */
    private fun <T : Any?> Resource<T>.updateVehicle(): Resource<T> {
        if (data != null && data is VehicleDetails) {
            provider.updateVehicle(data as VehicleDetails)
            broadcastSender.sendBroadcast(appConfig.BROADCAST_VEHICLES_UPDATED)
        }
        return this
    }
}
