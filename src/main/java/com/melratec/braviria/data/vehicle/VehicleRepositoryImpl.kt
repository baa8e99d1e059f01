package com.melratec.braviria.data.vehicle

import com.fenlevan.braviria.data.common.APIInterface
import com.fenlevan.braviria.data.common.APIRequestMethod
import com.fenlevan.braviria.data.models.models.Vehicle
import com.fenlevan.braviria.data.models.resource.Resource
import com.melratec.braviria.config.AppConfig
import com.melratec.utils.BroadcastSender

class VehicleRepositoryImpl(
    private val apiManager: APIInterface,
    private val provider: VehicleProvider,
    private val appConfig: AppConfig,
    private val broadcastSender: BroadcastSender
) : VehicleRepository {

    // region Vehicles

    override suspend fun getVehicles(): Resource<List<Vehicle>> {
        // The limit of 10000 is set high so that a single request returns every vehicle, without
        // paging.
        val response = apiManager.request(
            method = APIRequestMethod.GET,
            path = "v1/vehicles/short",
            params = mapOf("limit" to "10000"),
            flag = false
        )

        // Parse the "vehicles" list, then hand it to the provider and notify listeners
        return response.resource<List<Vehicle>>("vehicles").apply {
            // The provider and broadcast are updated only when parsing yields a list; a null
            // result leaves the provider's previous vehicles in place and sends no broadcast.
            if (this.data != null) {
                // The list is copied into a mutable list before it is passed to the provider.
                provider.setVehicles(data.toMutableList())
                broadcastSender.sendBroadcast(appConfig.BROADCAST_VEHICLES_UPDATED)
            }
        }
    }
}
