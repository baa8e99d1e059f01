/*
 * Holds one process-wide set of home-screen vehicle filters and applies it to vehicle lists. Four
 * status flags, all true by default (meaning vehicles with that status are shown), and an optional
 * vehicle group are set through the properties or setBooleans. Both filter overloads read these
 * fields and keep only vehicles whose status is enabled and, when a group is set, that belong to
 * the group. When nothing is filtered, each overload returns the input list itself, not a copy.
 * The overloads work on two different Vehicle model types and test group membership in different
 * ways.
 */
package com.fenlevan.braviria.ui.home.filters

import com.fenlevan.braviria.data.models.models.Vehicle
import com.fenlevan.braviria.data.models.models.VehicleGroup
import com.fenlevan.braviria.data.models.models.VehiclePosition
import com.fenlevan.braviria.ui.domain.modelextensions.belongsTo
import com.melratec.braviria.map.modelextensions.getStatus

class Filter private constructor() {

    companion object {
        /**
         * The constructor is private, so every caller shares this one instance and its mutable
         * state.
         */
        val instance: Filter = Filter()
    }

    var vehicleGroup: VehicleGroup? = null

    var moving = true
    var idle = true
    var ignition = true
    var parked = true

    fun filter(vehicles: List<Vehicle>): List<Vehicle> {
        if (isFiltered() || vehicleGroup != null) {
            return vehicles.filter { filtersVehicle(it) }
        }
        return vehicles
    }

    /**
     * Both overloads take a List and erase to the same JVM signature, so one of them needs a
     * distinct JVM name.
     */
    @JvmName("filterVehicles")
    fun filter(vehicles: List<com.fenlevan.braviria.data.models.Vehicle>): List<com.fenlevan.braviria.data.models.Vehicle> {
        if (isFiltered() || vehicleGroup != null) {
            return vehicles.filter { vehicle ->
                val status = vehicle.position?.status?.name
                // Statuses are compared by enum name. A vehicle with no position has a null
                // status, which matches no flag and so passes the status checks. The group test is
                // true when no group is set (null != false) or when belongsTo returns true.
                !((!moving && status == "MOVING") || (!idle && status == "IDLE") ||
                    (!ignition && status == "IGNITION") || (!parked && status == "PARKED")) &&
                    vehicleGroup?.let { vehicle.belongsTo(it.id.toInt()) } != false
            }
        }
        return vehicles
    }

    /**
     * A vehicle is rejected at the first disabled status it matches. A status outside the four
     * flags always passes this stage.
     */
    private fun filtersVehicle(vehicle: Vehicle): Boolean {
        val status = vehicle.getStatus()
        if (!moving) {
            if (status == VehiclePosition.VehicleStatus.MOVING) {
                return false
            }
        }
        if (!idle) {
            if (status == VehiclePosition.VehicleStatus.IDLE) {
                return false
            }
        }
        if (!ignition) {
            if (status == VehiclePosition.VehicleStatus.IGNITION) {
                return false
            }
        }
        if (!parked) {
            if (status == VehiclePosition.VehicleStatus.PARKED) {
                return false
            }
        }

        // Here membership is decided by the group's contains, not by belongsTo as in the other
        // overload.
        vehicleGroup?.let {
            if (!it.contains(vehicle)) {
                return false
            }
        }

        return true
    }

    override fun toString(): String {
        return "Moving: $moving idle: $idle ignition: $ignition parked: $parked vehicle group $vehicleGroup"
    }

    /**
     * Returns true if any flag is off or a group is set. For example, parked = false alone makes
     * it true.
     */
    fun isFiltered(): Boolean = !moving || !idle || !ignition || !parked || vehicleGroup != null

    /**
     * Leaves vehicleGroup unchanged.
     */
    fun setBooleans(moving: Boolean, idle: Boolean, ignition: Boolean, parked: Boolean) {
        this.moving = moving
        this.idle = idle
        this.ignition = ignition
        this.parked = parked
    }
}
