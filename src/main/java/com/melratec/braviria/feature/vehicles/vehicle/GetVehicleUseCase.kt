/*
 * Declares a suspending, callable contract that loads one vehicle's details by id and returns them
 * wrapped in a Resource.
 */
package com.melratec.braviria.feature.vehicles.vehicle

import com.fenlevan.braviria.data.models.models.VehicleDetails
import com.fenlevan.braviria.data.models.resource.Resource

interface GetVehicleUseCase {
    suspend operator fun invoke(vehicleId: Long): Resource<VehicleDetails>

    sealed class Result {
        data class VehicleFetched(val vehicle: VehicleDetails) : Result()
        object ErrorFetchingUserProfile : Result()
    }
}
