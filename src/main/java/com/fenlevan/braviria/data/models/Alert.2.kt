package com.fenlevan.braviria.data.models

import com.fenlevan.braviria.data.interfaces.Model
import com.fenlevan.braviria.data.interfaces.Searchable
import com.fenlevan.braviria.data.util.jsonOf
import org.json.JSONArray
import org.json.JSONException
import org.json.JSONObject

class Alert : Model, Searchable {

    var name: String? = null
    var description: String? = null
    var type: String? = null
    var level: String? = null
    var speedLimit = 0.0
    var geofenceId: Int? = null
    var sundayStart: String? = null
    var sundayEnd: String? = null
    var mondayStart: String? = null
    var mondayEnd: String? = null
    var tuesdayStart: String? = null
    var tuesdayEnd: String? = null
    var wednesdayStart: String? = null
    var wednesdayEnd: String? = null
    var thursdayStart: String? = null
    var thursdayEnd: String? = null
    var fridayStart: String? = null
    var fridayEnd: String? = null
    var saturdayStart: String? = null
    var saturdayEnd: String? = null
    var auxId: Int? = null
    var days: Int? = null
    var emails: List<String>? = null
    var timezone: String? = null
    var phones: List<String>? = null

    var speedLimitMargin: Double? = null
    var interval: Double? = null
    var driverspeed: Double? = null
    var notificationUsers: List<Int>? = null

    /**
     * The id is passed to the Model superclass as a Long and also kept in alertId; day times,
     * contacts and timezone stay null here.
     */
    constructor(id: Int,
                vehicleId: Int,
                idleLimit: Int,
                engineLimit: Int,
                groupId: Int,
                name: String,
                description: String,
                type: String,
                level: String,
                speedLimit: Double,
                geofenceId: Int?
    ) : super(id.toLong()) {
        this.alertId = id
        this.vehicleId = vehicleId
        this.idleLimit = idleLimit
        this.engineLimit = engineLimit
        this.groupId = groupId
        this.name = name
        this.description = description
        this.type = type
        this.level = level
        this.speedLimit = speedLimit
        this.geofenceId = geofenceId
    }

    /**
     * On a JSONException the object is still built, partly filled in parse order, and the error is
     * only printed.
     */
    constructor(jsonObj: JSONObject) {
        try {
            // alert_id is the only required key; if it is missing, getInt throws JSONException,
            // the catch swallows it, and every other field keeps its default because nothing after
            // this line runs.
            alertId = jsonObj.getInt("alert_id")
            vehicleId = jsonObj.optInt("vehicle_id")
            idleLimit = jsonObj.optInt("idle_limit")
            engineLimit = jsonObj.optInt("engine_limit")
            groupId = jsonObj.optInt("group_id")
            // optString returns an empty string for a missing key, so name, description, type,
            // level, the day times and timezone are "" rather than null after parsing.
            name = jsonObj.optString("name")
            description = jsonObj.optString("description")
            type = jsonObj.optString("type")
            level = jsonObj.optString("level")
            // optDouble returns NaN for a missing key, so speedLimit, interval, driverspeed and
            // speedLimitMargin hold NaN rather than 0 or null when absent.
            speedLimit = jsonObj.optDouble("speed_limit")
            // optInt returns 0 for a missing key, so geofenceId is never null after parsing and a
            // missing geofence reads as 0.
            geofenceId = jsonObj.optInt("geofence_id")

            sundayStart = jsonObj.optString("sunday_start")
            sundayEnd = jsonObj.optString("sunday_end")
            mondayStart = jsonObj.optString("monday_start")
            mondayEnd = jsonObj.optString("monday_end")
            tuesdayStart = jsonObj.optString("tuesday_start")
            tuesdayEnd = jsonObj.optString("tuesday_end")
            wednesdayStart = jsonObj.optString("wednesday_start")
            wednesdayEnd = jsonObj.optString("wednesday_end")
            thursdayStart = jsonObj.optString("thursday_start")
            thursdayEnd = jsonObj.optString("thursday_end")
            fridayStart = jsonObj.optString("friday_start")
            fridayEnd = jsonObj.optString("friday_end")
            saturdayStart = jsonObj.optString("saturday_start")
            saturdayEnd = jsonObj.optString("saturday_end")

            timezone = jsonObj.optString("timezone")
            auxId = jsonObj.optInt("aux_id")
            days = jsonObj.optInt("days")

            // The "" default plus takeIf leaves phones null when the key is missing or empty, so
            // an absent list stays distinct from an empty one.
            phones = jsonObj.optString("phones","").takeIf { it.isNotEmpty() }?.extractNumbers()
            emails = jsonObj.optString("emails","").takeIf { it.isNotEmpty() }?.extractStringEmails()

            interval = jsonObj.optDouble("interval")
            driverspeed = jsonObj.optDouble("driverspeed")
            speedLimitMargin = jsonObj.optDouble("speed_limit_margin")

            // notification_users is read through the same helper family as emails but produces a
            // list of Int ids.
            notificationUsers = jsonObj.optString("notification_users","").takeIf { it.isNotEmpty() }?.extractIntEmails()


        } catch (e: JSONException) {
            e.printStackTrace()
        }

    }

    /**
     * Each constant's string is the value stored in type; fromString matches it
     * case-insensitively, so "aux high" maps to AUXHIGH.
     */
    enum class AlertType(
            val string: String
    ) {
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
            fun fromString(text: String?): AlertType? {
                for (type in AlertType.values()) {
                    if (type.string.equals(text, ignoreCase = true)) {
                        return type
                    }
                }
                // An unknown or null type yields null, so alertType is null for any type string
                // missing from this enum.
                return null
            }
        }
    }


    override fun toJSON(): JSONObject? {
        return jsonOf(
                "alert_id" to alertId,
                "vehicle_id" to vehicleId,
                "idle_limit" to idleLimit,
                "engine_limit" to engineLimit,
                "group_id" to groupId,
                "name" to name,
                "description" to description,
                "type" to type,
                "level" to level,
                "speed_limit" to speedLimit,
                "geofence_id" to geofenceId,

                "sunday_start" to sundayStart,
                "sunday_end" to sundayEnd,
                "monday_start" to mondayStart,
                "monday_end" to mondayEnd,
                "tuesday_start" to tuesdayStart,
                "tuesday_end" to tuesdayEnd,
                "wednesday_start" to wednesdayStart,
                "wednesday_end" to wednesdayEnd,
                "thursday_start" to thursdayStart,
                "thursday_end" to thursdayEnd,
                "friday_start" to fridayStart,
                "friday_end" to fridayEnd,
                "saturday_start" to saturdayStart,
                "saturday_end" to saturdayEnd,

                "timezone" to timezone,
                "aux_id" to auxId,
                "days" to days,
                "emails" to JSONArray(emails),
                "phones" to JSONArray(phones),

                "speedLimitMargin" to speedLimitMargin,
                "interval" to interval,
                "driverspeed" to driverspeed,
                "notification_users" to JSONArray(notificationUsers)
        )
    }

    /**
     * A null name gives an empty title, so search never sees null.
     */
    override fun getSearchTitle(): String {
        return name ?: ""
    }

    var alertId: Int = 0
    var vehicleId: Int = 0
    var idleLimit: Int = 0
    var engineLimit: Int = 0
    var groupId: Int = 0
    var customerId: Int = 0

    /**
     * Computed on every read from type, so changing type changes alertType immediately.
     */
    val alertType: AlertType? get() = AlertType.fromString(type)

    enum class Days(val string: String) {
        Mo("Mo"),
        Tu("Tu"),
        We("We"),
        Th("Th"),
        Fr("Fr"),
        Sa("Sa"),
        Su("Su")
        ;

        companion object {
            // Falls back to Monday when no day matches
            fun fromString(text: String?): Days {
                for (type in values()) {
                    if (type.string.equals(text, ignoreCase = true)) {
                        return type
                    }
                }
                // Unlike AlertType.fromString, this never returns null; a null or unknown text
                // such as "Xx" yields Mo.
                return Mo
            }
        }
    }

    companion object {
        /**
         * Starts from an empty JSONObject, so the parser stops at the missing alert_id and only
         * the defaults below plus property initialisers apply; alertId is 0.
         */
        fun createEmpty(): Alert {

            val alert = Alert(JSONObject())

            alert.level = "Alarm"
            alert.type = AlertType.CONTEXTUALSPEED.string
            // A margin of 10.0 goes with the CONTEXTUALSPEED default type set above.
            alert.speedLimitMargin = 10.0
            alert.timezone = "Europe/London"
            // Every day spans 00:00:00 to 23:59:59, so a new alert is active all week in the
            // Europe/London timezone.
            alert.mondayStart = "00:00:00"
            alert.mondayEnd = "23:59:59"
            alert.tuesdayStart = "00:00:00"
            alert.tuesdayEnd = "23:59:59"
            alert.wednesdayStart = "00:00:00"
            alert.wednesdayEnd = "23:59:59"
            alert.thursdayStart = "00:00:00"
            alert.thursdayEnd = "23:59:59"
            alert.fridayStart = "00:00:00"
            alert.fridayEnd = "23:59:59"
            alert.saturdayStart = "00:00:00"
            alert.saturdayEnd = "23:59:59"
            alert.sundayStart = "00:00:00"
            alert.sundayEnd = "23:59:59"

            return alert
        }
    }
}
