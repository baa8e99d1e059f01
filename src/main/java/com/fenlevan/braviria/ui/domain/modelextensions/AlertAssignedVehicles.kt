package com.fenlevan.braviria.ui.domain.modelextensions

import com.fenlevan.braviria.data.models.models.Alert
import com.fenlevan.braviria.ui.geofences.createAlert.Day
import com.melratec.utils.fromTime

/**
 * What an alert is assigned to; the order follows the segments of the assign screen.
 */
enum class AlertAssignedVehiclesType {
    /**
     * Keep this order in step with the segments of the assign screen.
     */
    ALL_VEHICLES,
    VEHICLE,
    GROUP
}

fun Alert.setOneVehicleAssigned(vehicleId: Long) {
    this.vehicleId = vehicleId
    // 0 means none: at most one of vehicleId and groupId is non-zero, and both 0 means all
    // vehicles.
    groupId = 0
}

fun Alert.setGroupAssigned(groupId: Long) {
    vehicleId = 0
    this.groupId = groupId
}

fun Alert.setAllVehiclesAssigned() {
    vehicleId = 0
    groupId = 0
}

/**
 * Stores each day's active times in the alert's day fields, matching the day by its Alert.Days
 * name.
 */
fun Alert.setDays(days: List<Day>) {
    // Days not in the list keep their previous times; a day listed twice keeps its last entry.
    days.forEach { day ->
        val start = day.startDate.fromTime(api = true)
        val end = day.endDate.fromTime(api = true)
        when (Alert.Days.fromString(day.weekDay)) {
            Alert.Days.Mo -> { mondayStart = start; mondayEnd = end }
            Alert.Days.Tu -> { tuesdayStart = start; tuesdayEnd = end }
            Alert.Days.We -> { wednesdayStart = start; wednesdayEnd = end }
            Alert.Days.Th -> { thursdayStart = start; thursdayEnd = end }
            Alert.Days.Fr -> { fridayStart = start; fridayEnd = end }
            Alert.Days.Sa -> { saturdayStart = start; saturdayEnd = end }
            Alert.Days.Su -> { sundayStart = start; sundayEnd = end }
        }
    }
}
