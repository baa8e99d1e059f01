package com.fenlevan.braviria.ui.domain.modelextensions

import com.fenlevan.braviria.R
import com.fenlevan.braviria.data.models.models.Alert
import com.fenlevan.braviria.data.models.models.Alert.AlertType.*
import com.fenlevan.braviria.data.models.models.Vehicle
import com.fenlevan.braviria.data.models.models.VehicleGroup
import com.melratec.utils.getText

val Alert.AlertType.typeTitle: String
    get() = when (this) {
        AUXHIGH -> getText(R.string.alert_type_aux_high)
        AUXLOW -> getText(R.string.alert_type_aux_low)
        NODRIVERID -> getText(R.string.alert_type_no_driver_id)
        ENGINELIMIT -> getText(R.string.alert_type_engine_limit)
        // Entry and exit share one title, so typeFromTitle cannot tell them apart.
        GFENTRY -> getText(R.string.alert_type_geofence)
        GFEXIT -> getText(R.string.alert_type_geofence)
        MOVEMENTNOIGNITION -> getText(R.string.alert_type_movement_wo_ignition)
        IDLE -> getText(R.string.alert_type_idle_time)
        IGNITION -> getText(R.string.alert_type_ignition)
        IOV -> getText(R.string.notification_ignition_on_violation)
        MWG -> getText(R.string.notification_movement_without_ignition)
        PHONECALLS -> getText(R.string.notification_phone_calls)
        CONTEXTUALSPEED -> getText(R.string.alert_type_contextual_speed)
        BATTERYLOW -> getText(R.string.alert_type_battery_low)
        BATTERYDISCONNECTED -> getText(R.string.alert_type_battery_disconnect)
        FIXEDSPEED -> getText(R.string.alert_type_fixed_speed)
        DRIVERSTYLE -> getText(R.string.alert_type_driver_style)
        GSENSE -> getText(R.string.alert_type_g_sense)
        SPEEDSENSORFAULT -> getText(R.string.alert_type_speed_sensor_fault)
        SPEEDCOMMSFAULT -> getText(R.string.alert_type_speed_comms_fault)
        TAMPERLOOPBROKE -> getText(R.string.alert_type_tamper_loop)
        MOTDUE -> getText(R.string.alert_type_mot_due)
        DISTANCE -> getText(R.string.alert_type_distance)
        else -> ""
    }

/**
 * Returns the first type whose title matches, so shared titles resolve to the earlier enum entry;
 * throws NoSuchElementException when no title matches.
 */
fun Alert.typeFromTitle(title: String): Alert.AlertType {
    return Alert.AlertType.values().first { it.typeTitle == title }
}

/**
 * A vehicle id of 0 means no single vehicle; with group id 0 as well the alert covers every
 * vehicle. A known group without a count gives 0.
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
