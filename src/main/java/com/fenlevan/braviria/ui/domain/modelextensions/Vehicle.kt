/*
 * Extends Vehicle with mode, subscription, naming and service-date checks, plus list helpers. The
 * checks compare stored end times and dates against the current time. The list helpers narrow
 * vehicle lists by another list, by group or by unit id.
 */
package com.fenlevan.braviria.ui.domain.modelextensions

import com.fenlevan.braviria.R
import com.fenlevan.braviria.data.models.Vehicle
import com.melratec.utils.from
import com.melratec.utils.text
import com.melratec.utils.timestamp
import com.melratec.utils.toDate
import java.util.Calendar

val Vehicle.activeModes: List<Modes>
    get() {
        val activeModes = mutableListOf<Modes>()
        // The when stops at the first true branch, so the list holds at most one mode. The
        // priority is noAlerts, then transport, garage, privacy and zeroSpeed, and the list is
        // empty if none applies.
        when {
            isNoAlertsModeActive() -> {
                activeModes.add(Modes.noAlerts)
            }
            isTransportModeActive() -> {
                activeModes.add(Modes.transport)
            }
            isGarageModeActive() -> {
                activeModes.add(Modes.garage)
            }
            privacyMode == true -> {
                activeModes.add(Modes.privacy)
            }
            zeroSpeedMode == true -> {
                activeModes.add(Modes.zeroSpeed)
            }
        }
        return activeModes
    }

/**
 * Returns false when there is no subscription or the end date fails to parse. A null end becomes
 * 0, which also gives false.
 */
fun Vehicle.isSubscriptionValid(): Boolean {
    vehicleUnit?.subscription ?: return false
    return try {
        val endTime = vehicleUnit?.subscription?.end
            ?.toDate("yyyy-MM-dd")?.timestamp ?: 0L
        val currentTime = java.util.Date().timestamp
        return endTime > currentTime
    } catch (ex: Exception) {
        false
    }
}

/**
 * A mode counts as active only while its end time is later than now. A null end is treated as 0.
 */
fun Vehicle.isNoAlertsModeActive() = (noAlertsModeEnd ?: 0) > java.util.Date().timestamp

fun Vehicle.isGarageModeActive() = (garageModeEnd ?: 0) > java.util.Date().timestamp

fun Vehicle.isTransportModeActive() = (transportModeEnd ?: 0) > java.util.Date().timestamp

/**
 * A non-empty alias wins. Otherwise make and registration are joined with " - ", or whichever one
 * exists is used, or the not-set text if neither does.
 */
val Vehicle.fullAlias: String? get() =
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

val Vehicle.immobiliserAvailable: Boolean
    get() {
        return when {
            // Only these two unit type strings enable the immobiliser, and the match is exact and
            // case-sensitive.
            vehicleUnit?.type == "STMPRO" -> true
            vehicleUnit?.type == "STMPI01" -> true
            else -> false
        }
    }

fun Vehicle.isLastServiceSet(): Boolean {
    // A date made only of zeros and dashes counts as not set
    val s = lastService?.replace("0", "")?.replace("-","")
    // The original string must also parse as yyyy-MM-dd. A parse exception reports the service
    // date as not set.
    if (s.isNullOrEmpty()) return false

    return try {
        Calendar.getInstance().from(lastService!!, "yyyy-MM-dd")
        true
    } catch (e: Exception) {
        false
    }
}

fun Vehicle.belongsTo(groupId: Int): Boolean {
    // A null groups list counts as not belonging to the group.
    return groups?.any { it.id == groupId } ?: false
}

fun <T: Vehicle> List<T>.filter(vehicles: List<Vehicle>?): List<T> {
    // A null list means no filtering. An empty list removes every vehicle, since matching is by
    // id.
    vehicles ?: return this
    return this.filter { vehicle ->
        vehicles.any { vehicle.id == it.id }
    }
}

fun <T: Vehicle> List<T>.filterByGroup(groupId: Int?): List<T> {
    // A null groupId returns the list unchanged.
    groupId ?: return this
    return this.filter { vehicle ->
        vehicle.belongsTo(groupId)
    }
}

fun <T: Vehicle> List<T>.firstWithUnitId(unitId: Int): T? {
    return this.firstOrNull { it.unitId == unitId }
}
