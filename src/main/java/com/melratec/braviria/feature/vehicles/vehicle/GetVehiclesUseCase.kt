/*
 * Declares a suspending, callable contract that returns the vehicles for a group id as a Resource,
 * and nests a sealed Result type.
 */
package com.melratec.braviria.feature.vehicles.vehicle

import com.fenlevan.braviria.data.models.models.Vehicle
import com.fenlevan.braviria.data.models.models.VehicleDetails
import com.fenlevan.braviria.data.models.resource.Resource

interface GetVehiclesUseCase {
    suspend operator fun invoke(groupId: Long): Resource<List<Vehicle>>

    sealed class Result {
        data class VehicleFetched(val vehicle: VehicleDetails) : Result()
        object ErrorFetchingUserProfile : Result()
    }
}
