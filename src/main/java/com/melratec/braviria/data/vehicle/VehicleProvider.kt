/*
 * Contract for locally held vehicle state: cached vehicle and group lists, the followed vehicle's
 * id, and replacement or removal of single entries.
 */
package com.melratec.braviria.data.vehicle

import com.fenlevan.braviria.data.models.models.Vehicle
import com.fenlevan.braviria.data.models.models.VehicleDetails
import com.fenlevan.braviria.data.models.models.VehicleGroup

interface VehicleProvider {

    fun updateVehicle(vehicle: VehicleDetails)

    var vehicles : List<Vehicle>
    var followedVehicleId : Long

    var groups: List<VehicleGroup>

    fun updateVehicleGroup(group: VehicleGroup)

    fun removeVehicleGroup(groupId: Long)
}
