/*
 * Fulfils the single-vehicle contract by passing the id straight to the repository. It returns
 * that Resource unchanged, so success and error states both come from the repository.
 */
package com.melratec.braviria.feature.vehicles.vehicle

import com.fenlevan.braviria.data.models.models.VehicleDetails
import com.fenlevan.braviria.data.models.resource.Resource
import com.melratec.braviria.data.vehicle.VehicleRepository

class GetVehicleUseCaseImpl(
    private val vehicleRepository: VehicleRepository
) : GetVehicleUseCase {
    override suspend operator fun invoke(vehicleId: Long): Resource<VehicleDetails> =
        vehicleRepository.getVehicleDetails(vehicleId)
}
