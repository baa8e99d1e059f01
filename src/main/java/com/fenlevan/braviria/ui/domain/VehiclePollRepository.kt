/*
 * Polls the vehicle list through VehicleRepository and asks TokenLifecycleHandler to refresh the
 * token when that fetch fails with status 403.
 */
package com.fenlevan.braviria.ui.domain

import com.fenlevan.braviria.ui.domain.polling.PollRepository
import com.fenlevan.braviria.ui.domain.token.TokenLifecycleHandler
import com.melratec.braviria.data.vehicle.VehicleRepository

open class VehiclePollRepository(
    val vehicleRepository: VehicleRepository,
    val tokenLifecycleHandler: TokenLifecycleHandler
) : PollRepository {

    override suspend fun poll() {
        // Only the error's status code is read; any other status, or no error, ends the poll with
        // no action.
        val resource = vehicleRepository.getVehicles()
        // A 403 means the token is no longer accepted, so refresh it
        if (resource.error?.statusCode == 403) tokenLifecycleHandler.refreshToken()
    }
}
