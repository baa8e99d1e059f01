/*
 * Fixed in-memory VehicleProvider for previews and tests: it serves five mock vehicles unless a
 * list is passed in, five mock groups and followed id 0.
 */
package com.melratec.braviria.data.vehicle

import com.fenlevan.braviria.data.models.models.Vehicle
import com.fenlevan.braviria.data.models.models.VehicleDetails
import com.fenlevan.braviria.data.models.models.VehicleGroup
import com.fenlevan.braviria.ui.domain.mock.Mock

class VehicleProviderMock(
    private var vehicleList: List<Vehicle> = (0..4).map { Mock.vehicle() }
) : VehicleProvider {

    // Builds a new list of five groups on every read; assignments are discarded, as they are for
    // followedVehicleId and vehicles.
    override var groups: List<VehicleGroup>
        get() = (0..4).map { Mock.vehicleGroup() }
        set(value) {}

    override fun updateVehicle(vehicle: VehicleDetails) {
        TODO("Not yet implemented")
    }

    override fun updateVehicleGroup(group: VehicleGroup) {
        TODO("Not yet implemented")
    }

    override fun removeVehicleGroup(groupId: Long) {
        TODO("Not yet implemented")
    }

    override var followedVehicleId: Long
        get() = 0
        set(value) {}

    override var vehicles: List<Vehicle>
        get() = vehicleList
        set(value) {}

}
