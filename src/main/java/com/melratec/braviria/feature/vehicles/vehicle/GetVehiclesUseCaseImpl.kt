/*
 * Builds the list from the provider's in-memory vehicles rather than from a request, so it always
 * reports success.
 */
package com.melratec.braviria.feature.vehicles.vehicle

import com.fenlevan.braviria.data.models.models.Vehicle
import com.fenlevan.braviria.data.models.resource.Resource
import com.melratec.braviria.data.vehicle.VehicleProvider
import com.melratec.braviria.map.modelextensions.filterByGroup

class GetVehiclesUseCaseImpl(
    private val vehicleProvider: VehicleProvider
) : GetVehiclesUseCase {
    override suspend operator fun invoke(groupId: Long): Resource<List<Vehicle>> {
        // The == false checks drop vehicles whose flags are null as well as true, and lat and lng
        // must both be set. A groupId of 0 skips group filtering.
        val vehicles = vehicleProvider.vehicles
            .filter { it.lat != null && it.lng != null && it.subscriptionExpired == false && it.privacyMode == false }
            .let { if (groupId != 0L) it.filterByGroup(groupId) else it }
        return Resource.success(vehicles)
    }
}
