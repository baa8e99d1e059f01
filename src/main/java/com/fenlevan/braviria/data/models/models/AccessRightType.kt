/*
 * Gives each access right an integer code, held in int. The codes are not contiguous, and
 * Unsupported holds 0.
 */
package com.fenlevan.braviria.data.models.models

enum class AccessRightType(val int: Int) {
    CreateVehicleGroup(115),
    EditVehicleGroup(116),
    DeleteVehicleGroup(117),
    AssignVehiclesVehicleGroup(118),
    DismissAlerts(140),
    CreateGeofence(170),
    EditGeofence(171),
    DeleteGeofence(172),
    EditPrivacyMode(217),
    EditAlertModes(218),
    Unsupported(0),
}
