/*
 * Alert models an alert rule: its ids, type and level, numeric limits, an optional geofence, a
 * start and end time string for each weekday, a timezone, and who is notified.
 * kotlinx.serialization maps the snake_case JSON keys to properties through @SerialName. The raw
 * type string is turned into an AlertType by case-insensitive matching on each constant's display
 * string. The name serves as the search title.
 */
package com.fenlevan.braviria.data.models.models

import com.fenlevan.braviria.data.models.interfaces.ModelV2
import com.fenlevan.braviria.data.models.interfaces.Searchable
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
class Alert(
    @SerialName("alert_id")
    var alertId: Long = 0,
    @SerialName("customer_id")
    var customerId: Long  = 0,
    @SerialName("vehicle_id")
    var vehicleId: Long  = 0,
    @SerialName("group_id")
    var groupId: Long  = 0,
    var name: String? = null,
    var description: String? = null,
    var type: String? = null,
    var level: String? = null,
    @SerialName("speed_limit")
    var speedLimit: Double = 0.0,
    @SerialName("idle_limit")
    var idleLimit: Int = 0,
    @SerialName("engine_limit")
    var engineLimit: Int = 0,
    @SerialName("geofence_id")
    var geofenceId: Long? = null,
    @SerialName("sunday_start")
    var sundayStart: String? = null,
    @SerialName("sunday_end")
    var sundayEnd: String? = null,
    @SerialName("monday_start")
    var mondayStart: String? = null,
    @SerialName("monday_end")
    var mondayEnd: String? = null,
    @SerialName("tuesday_start")
    var tuesdayStart: String? = null,
    @SerialName("tuesday_end")
    var tuesdayEnd: String? = null,
    @SerialName("wednesday_start")
    var wednesdayStart: String? = null,
    @SerialName("wednesday_end")
    var wednesdayEnd: String? = null,
    @SerialName("thursday_start")
    var thursdayStart: String? = null,
    @SerialName("thursday_end")
    var thursdayEnd: String? = null,
    @SerialName("friday_start")
    var fridayStart: String? = null,
    @SerialName("friday_end")
    var fridayEnd: String? = null,
    @SerialName("saturday_start")
    var saturdayStart: String? = null,
    @SerialName("saturday_end")
    var saturdayEnd: String? = null,
    var timezone: String? = null,
    @SerialName("aux_id")
    var auxId: Int? = null,
    var days: Int? = null,
    var emails: List<String>? = null,
    var phones: List<String>? = null,
    var speedLimitMargin: Double? = null,
    var interval: Double? = null,
    var driverspeed: Double? = null,
    @SerialName("notification_users")
    var notificationUsers: List<Int>? = null
) : ModelV2, Searchable {

    // A null name gives an empty title, so search callers never get null.
    override val searchTitle: String
        get() = name ?: ""

    enum class AlertType(val string:String) {
        AUXHIGH("Aux High"),
        AUXLOW("Aux Low"),
        ENGINELIMIT("Engine"),
        GFENTRY("GF Entry"),
        GFEXIT("GF Exit"),
        IDLE("Idle"),
        IGNITION("Ignition"),
        MOVEMENTNOIGNITION("GFV"),
        NODRIVERID("Driver ID"),
        SPEED("Speed"),
        BATTERYLOW("VBL"),
        IOV("IOV"),
        BATTERYDISCONNECTED("VPI"),
        PHONECALLS("Phone Calls"),
        BBF("BBF"),
        MFR("MFR"),
        RST("RST"),
        CONTEXTUALSPEED("Contextual Speed"),
        FIXEDSPEED("Fixed Speed"),
        DRIVERSTYLE("DSS"),
        GSENSE("FNL"),
        SPEEDSENSORFAULT("SSF"),
        SPEEDCOMMSFAULT("SCF"),
        TAMPERLOOPBROKE("TLF"),
        MOTDUE("Mot Due"),
        DISTANCE("Mileage"),
        MWG("MWG");

        companion object {
            /**
             * Matches on the display string, not the constant name, ignoring case. For example,
             * "gf entry" gives GFENTRY, while "GFENTRY" gives null because its string is "GF
             * Entry". Null or unmatched text gives null.
             */
            fun fromString(text: String?) = values().firstOrNull { it.string.equals(text,true) }
        }

    }

    // Null when type is null or matches no constant's string.
    fun getAlertType() = AlertType.fromString(type)

    // Each constant's string equals its name, so matching by either gives the same result.
    enum class Days(val string: String) {
        Mo("Mo"),
        Tu("Tu"),
        We("We"),
        Th("Th"),
        Fr("Fr"),
        Sa("Sa"),
        Su("Su");

        companion object {
            // Unknown or missing text falls back to Monday
            fun fromString(text: String?) = values().firstOrNull { it.string.equals(text,true) } ?: Mo
        }

    }
}
