/*
 * Adds display helpers to alerts. typeTitle maps an alert type to a title string, and
 * typeFromTitle reverses that mapping by comparing titles. getAssignedVehicles counts the vehicles
 * an alert covers from its vehicle and group ids. Because the reverse lookup goes through the
 * forward mapping, shared or empty titles decide which type it returns.
 */
package com.fenlevan.braviria.ui.domain.modelextensions

import com.fenlevan.braviria.R
import com.fenlevan.braviria.data.models.models.Alert
import com.fenlevan.braviria.data.models.models.Alert.AlertType.*
import com.fenlevan.braviria.data.models.models.Vehicle
import com.fenlevan.braviria.data.models.models.VehicleGroup
import com.melratec.utils.text

/**
 * Types without a branch here, such as BBF and SPEED, map to an empty string.
 */
val Alert.AlertType.typeTitle: String
    get() = when (this) {
        AUXHIGH -> R.string.alert_type_aux_high.text
        AUXLOW -> R.string.alert_type_aux_low.text
        NODRIVERID -> R.string.alert_type_no_driver_id.text
        ENGINELIMIT -> R.string.alert_type_engine_limit.text
        // GFENTRY and GFEXIT share one title, so typeFromTitle on that title returns whichever of
        // the two comes first in values().
        GFENTRY -> R.string.alert_type_geofence.text
        GFEXIT -> R.string.alert_type_geofence.text
        MOVEMENTNOIGNITION -> R.string.alert_type_movement_wo_ignition.text
        IDLE -> R.string.alert_type_idle_time.text
        IGNITION -> R.string.alert_type_ignition.text
        IOV -> R.string.notification_ignition_on_violation.text
        MWG -> R.string.notification_movement_without_ignition.text
        PHONECALLS -> R.string.notification_phone_calls.text
        CONTEXTUALSPEED -> R.string.alert_type_contextual_speed.text
        BATTERYLOW -> R.string.alert_type_battery_low.text
        BATTERYDISCONNECTED -> R.string.alert_type_battery_disconnect.text
        FIXEDSPEED -> R.string.alert_type_fixed_speed.text
        DRIVERSTYLE -> R.string.alert_type_driver_style.text
        GSENSE -> R.string.alert_type_g_sense.text
        SPEEDSENSORFAULT -> R.string.alert_type_speed_sensor_fault.text
        SPEEDCOMMSFAULT -> R.string.alert_type_speed_comms_fault.text
        TAMPERLOOPBROKE -> R.string.alert_type_tamper_loop.text
        MOTDUE -> R.string.alert_type_mot_due.text
        DISTANCE -> R.string.alert_type_distance.text
        else -> ""
    }

fun Alert.typeFromTitle(title: String): Alert.AlertType {
    // first throws NoSuchElementException when no type's title equals the given text. The receiver
    // Alert is not used.
    return Alert.AlertType.values().first { it.typeTitle == title }
}

/**
 * Returns 1 when a vehicle id is set. With both ids at 0, the alert covers every given vehicle,
 * e.g. 12 vehicles gives 12. Otherwise the group's vehicleCount is used, or 0 if that count is
 * null.
 */
fun Alert.getAssignedVehicles(vehicles: List<Vehicle>, groups: List<VehicleGroup>): Int {
    return if (vehicleId == 0L) {
        if (groupId == 0L) {
            vehicles.size
        } else {
            // An unknown group counts as a single vehicle
            groups.findGroup(groupId)?.let { it.vehicleCount ?: 0 } ?: 1
        }
    } else 1
}
