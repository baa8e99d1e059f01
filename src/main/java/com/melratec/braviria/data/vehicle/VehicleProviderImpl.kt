/*
 * Storage-backed VehicleProvider: the followed id and the vehicle and group lists live in settings
 * delegates, and list changes are stored by assigning a whole new list.
 */
package com.melratec.braviria.data.vehicle

import com.fenlevan.braviria.data.models.models.Vehicle
import com.fenlevan.braviria.data.models.models.VehicleDetails
import com.fenlevan.braviria.data.models.models.VehicleGroup
import com.melratec.braviria.map.modelextensions.toVehicle
import com.melratec.braviria.storage.SettingsLong
import com.melratec.braviria.storage.StorageProvider

class VehicleProviderImpl(
    private val storage: StorageProvider
) : VehicleProvider {

    /**
     * Stored through SettingsLong; reads give -1 when nothing is saved.
     */
    override var followedVehicleId: Long by SettingsLong(storage, -1L, "settings.followed_vehicle")

    override fun updateVehicle(vehicle: VehicleDetails) {
        // Copies the list and reassigns it, since only assignment goes through the delegate's
        // setter; an entry with a matching unitId is replaced by the converted details, and no
        // match leaves storage untouched.
        vehicles.toMutableList().also { cachedVehicleList ->
            vehicles.forEachIndexed { index, cachedVehicle ->
                if (cachedVehicle.unitId == vehicle.unitId) {
                    cachedVehicleList[index] = vehicle.toVehicle()

                    // trigger preference updated
                    vehicles = cachedVehicleList
                }
            }
        }

    }

    override var vehicles: List<Vehicle> by SettingsMemoryVehicleList(storage, emptyList(), "vehicless")


    override var groups: List<VehicleGroup> by SettingsMemoryVehicleGroupList(storage, emptyList())

    /**
     * Same copy-and-reassign pattern keyed on group id; an unknown id adds nothing.
     */
    override fun updateVehicleGroup(group: VehicleGroup) {
        groups.toMutableList().also { cachedList ->
            groups.forEachIndexed { index, vehicleGroup ->
                if (vehicleGroup.id == group.id) {
                    cachedList[index] = group
                    groups = cachedList
                }
            }
        }
    }

    override fun removeVehicleGroup(groupId: Long) {
        groups = groups.filter { it.id != groupId }
    }
}
