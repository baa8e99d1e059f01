package com.melratec.braviria.map.modelextensions

import com.fenlevan.braviria.data.models.models.SoftKeyAvailableVehicle
import com.fenlevan.braviria.data.models.models.Vehicle
import com.fenlevan.braviria.data.models.models.VehiclePosition
import com.melratec.braviria.core.modelextensions.R
import com.melratec.braviria.modelextensions.SubscriptionType
import com.melratec.utils.text

/**
 * Same rule as VehiclePosition.status: under 3 the ignition and engine flags decide, and a missing
 * speed counts as 0.
 */
fun Vehicle.getStatus(): VehiclePosition.VehicleStatus {
    // Exactly 3 counts as moving. At 2.9 with ignition on, the engine flag picks IDLE or IGNITION.
    // A null ignition counts as off and gives PARKED.
    if ((speed ?: 0.0) < 3) {
        return if (ignition == true) {
            if (engine?.value == true) VehiclePosition.VehicleStatus.IDLE else VehiclePosition.VehicleStatus.IGNITION
        } else {
            VehiclePosition.VehicleStatus.PARKED
        }
    }
    return VehiclePosition.VehicleStatus.MOVING
}

/**
 * Sectors of 22.5 degrees centred on each point, as VehiclePosition.direction; a missing bearing gives N.
 */
fun Vehicle.getDirection(): VehiclePosition.VehicleDirection {
    val directions = VehiclePosition.VehicleDirection.values()
    // Bearing 100 gives (100 + 11.25) / 22.5 = 4.94, so index 4. Bearing 350 gives 16, which is
    // past the end and wraps to index 0. Small negative bearings also give 0, because toInt
    // truncates toward zero.
    val index = (((bearing ?: 0) + 11.25) / 22.5).toInt()
    return directions[if (index >= directions.size || index < 0) 0 else index]
}

fun Vehicle.isIgnitionOn(): Boolean = ignition == true

/**
 * A set alias always wins; otherwise make and registration are joined, e.g. "Ford - AB12CDE".
 */
fun Vehicle.getFullAlias(): String? = fullAlias(alias, make, registration)

/**
 * An empty alias counts as unset, the same as null.
 */
internal fun fullAlias(alias: String?, make: String?, registration: String?): String? =
    if (alias.isNullOrEmpty()) {
        when {
            (make != null && registration != null) -> "$make - $registration"
            make != null -> make
            registration != null -> registration
            else -> R.string.vehicles_alias_not_set.text
        }
    } else {
        alias
    }

/**
 * EWM is offered only for units that report an EWM state.
 */
val Vehicle.ewmAvailable: Boolean
    get() = ewmEnabled != null

/**
 * Only the plan length is known on the list item: 1 is monthly, 12 yearly, anything else a single
 * payment.
 */
val Vehicle.subscriptionType: SubscriptionType
    get() = when (length) {
        1 -> SubscriptionType.MONTHLY
        12 -> SubscriptionType.YEARLY
        else -> SubscriptionType.SINGLE_PAYMENT
    }

/**
 * Whole days from now until subscriptionEnd (seconds), negative once it has passed. Without an
 * end this is Int.MAX_VALUE.
 */
fun Vehicle.getDaysUntilSubscriptionEnd(): Int {
    val end = subscriptionEnd ?: return Int.MAX_VALUE
    // Integer division truncates toward zero: 1.5 days left gives 1, and 1.5 days past gives -1.
    // Anything within a day either side gives 0.
    return ((end - System.currentTimeMillis() / 1000) / 86_400).toInt()
}

fun Vehicle.toSoftKeyAvailableVehicle(): SoftKeyAvailableVehicle {
    // Only identity and naming fields are copied; everything else keeps the
    // SoftKeyAvailableVehicle defaults.
    return SoftKeyAvailableVehicle().also {
        it.id = this.id
        it.unitId = this.unitId
        it.registration = this.registration
        it.alias = this.alias
        it.make = this.make
        it.model = this.model
    }
}

/**
 * A null list leaves the receiver unfiltered; vehicles are matched by id.
 */
fun List<Vehicle>.filter(vehicles: List<Vehicle>?): List<Vehicle> {
    vehicles ?: return this
    // Each vehicle is looked up in the whole argument list, so the cost grows with the product of
    // both sizes.
    return this.filter { vehicle ->
        vehicles.any { vehicle.id == it.id }
    }
}

/**
 * A null group id means no group filter.
 */
fun List<Vehicle>.filterByGroup(groupId: Long?): List<Vehicle> {
    groupId ?: return this
    // Vehicles with null groups never match a group.
    return this.filter { vehicle ->
        vehicle.groups?.contains(groupId) ?: false
    }
}

fun List<Vehicle>.firstWithVehicleId(vehicleId: Long?): Vehicle? {
    return this.firstOrNull { it.id == vehicleId }
}

/**
 * A null unit id finds nothing, even among vehicles without a unit.
 */
fun List<Vehicle>.firstWithUnitId(unitId: Long?): Vehicle? {
    // Returns before the search, so a vehicle whose unitId is null is never matched.
    unitId ?: return null
    return this.firstOrNull { it.unitId == unitId }
}

/**
 * True when there are vehicles and none of them has a tracking unit.
 */
val List<Vehicle>.isNullUnitsOnly: Boolean
    get() = isNotEmpty() && all { it.unitId == null }
