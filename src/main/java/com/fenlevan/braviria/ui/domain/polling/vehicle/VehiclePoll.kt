package com.fenlevan.braviria.ui.domain.polling.vehicle

import com.fenlevan.braviria.data.common.APIRequestMethod
import com.fenlevan.braviria.data.common.local.datasources.VehiclesLocalDataSource
import com.fenlevan.braviria.ui.Injector
import com.fenlevan.braviria.ui.domain.GetVehiclesErrorCallback
import com.fenlevan.braviria.ui.domain.GetVehiclesSuccessCallback
import com.fenlevan.braviria.ui.domain.polling.PollRepository

/**
 * Each poll drops the cached vehicles and loads them again; the success callback stores and
 * broadcasts them, and a 403 refreshes the token.
 */
class VehiclePoll : PollRepository {
    override suspend fun poll() {
        // The cache is invalidated before the request is sent, whatever the request's outcome
        // turns out to be.
        VehiclesLocalDataSource.invalidateCache(Injector.instance.settings)
        // The limit is sent as a string query value, like every other parameter here.
        Injector.instance.apiManager.request(
            true,
            APIRequestMethod.GET,
            "v1/vehicles",
            mapOf("limit" to "100000"),
            GetVehiclesSuccessCallback {},
            GetVehiclesErrorCallback()
        )
    }
}
