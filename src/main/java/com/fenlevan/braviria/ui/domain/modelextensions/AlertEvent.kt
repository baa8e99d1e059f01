/*
 * Derives display data for alert events and filters event lists. The title, icon and value getters
 * all branch on getAlertType(). A null or unlisted type falls back to an empty title, the ignition
 * icon or an empty value. Both list filters return the receiver unchanged when their argument is
 * null.
 */
package com.fenlevan.braviria.ui.domain.modelextensions

import android.graphics.drawable.Drawable
import com.fenlevan.braviria.R
import com.fenlevan.braviria.data.models.models.Alert.AlertType.*
import com.fenlevan.braviria.data.models.models.AlertEvent
import com.melratec.braviria.map.utils.UnitsUtils
import com.melratec.utils.drawable
import com.melratec.utils.text
import kotlin.math.ceil

/**
 * Compares by id only, so an event is dropped if any event in alertEvents shares its id, even if
 * other fields differ.
 */
fun List<AlertEvent>.filterNotIn(alertEvents: List<AlertEvent>?): List<AlertEvent> {
    if (alertEvents == null) return this
    return filter { alertEvent -> alertEvents.none { it.id == alertEvent.id } }
}

val AlertEvent.typeTitle: String
    get() = this.getAlertType()?.typeTitle ?: ""

val AlertEvent.icon: Drawable
    get() {
        val resId = when (getAlertType()) {
            AUXHIGH, AUXLOW, BBF -> R.drawable.icn_notification_ignition
            NODRIVERID -> R.drawable.icn_notification_no_driver
            ENGINELIMIT -> R.drawable.icn_notification_engine
            GFENTRY -> R.drawable.icn_notification_geofence_enter
            GFEXIT -> R.drawable.icn_notification_geofence_exit
            IDLE -> R.drawable.icn_notification_idle
            IGNITION -> R.drawable.icn_notification_ign
            BATTERYLOW -> R.drawable.icn_notification_battery_low
            SPEED -> R.drawable.icn_notification_speed
            else -> R.drawable.icn_notification_ignition
        }
        return resId.drawable
    }

val AlertEvent.value: String
    get() = when (this.getAlertType()) {
        // The value is truncated to Int before dividing by 60, e.g. 150 gives "2 MINS". A null
        // value shows the not-available text followed by " MINS".
        ENGINELIMIT -> (engineHours?.let { (it.toInt() / 60).toString() }
            ?: R.string.notification_driver_speed_na.text) + " MINS"
        GFENTRY -> R.string.notification_geofence_entered.text
        GFEXIT -> R.string.notification_geofence_exited.text
        IDLE -> (idle?.let { (it.toInt() / 60).toString() }
            ?: R.string.notification_driver_speed_na.text) + " MINS"
        // The not-available text shows only when roadSpeed equals 0.0. Otherwise driverSpeed is
        // rounded up (e.g. 47.2 becomes 48), or 0 is used if driverSpeed is null.
        SPEED -> if (roadSpeed != 0.0) {
            UnitsUtils.formatSpeed(ceil(driverSpeed ?: 0.toDouble()))
        } else R.string.notification_driver_speed_na.text
        else -> ""
    }

fun List<AlertEvent>.filterByNewerThan(timestamp: Long?): List<AlertEvent> {
    if (timestamp == null) return this
    // The comparison is strict, so an event exactly at timestamp is dropped. A null event
    // timestamp counts as 0.
    return filter { (it.timestamp ?: 0) > timestamp }
}
