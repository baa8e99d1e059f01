/*
 * Alert holds one alert's settings, loads them from a JSON object and writes them back out under
 * the same keys. The JSON constructor passes every key through readOrNull, so each field is parsed
 * on its own: missing or unreadable values become null, or 0 for the id and limit fields. toJSON
 * is the reverse mapping. The AlertType and Days enums turn stored text into constants, and
 * createEmpty builds a new alert from an empty object plus preset defaults.
 */
package com.fenlevan.braviria.data.models

import com.fenlevan.braviria.data.interfaces.Model
import com.fenlevan.braviria.data.models.interfaces.Searchable
import com.fenlevan.braviria.data.models.util.jsonOf
import com.fenlevan.braviria.data.util.getDoubleOrNull
import com.fenlevan.braviria.data.util.getIntOrNull
import com.fenlevan.braviria.data.util.getJSONArrayOrNull
import com.fenlevan.braviria.data.util.getStringOrNull
import com.fenlevan.braviria.data.util.toList
import org.json.JSONArray
import org.json.JSONObject

// Reads a field only when its key is present; a failed read is logged and yields null.
private inline fun <reified T : Any> readOrNull(json: JSONObject, key: String, read: () -> T?): T? {
    // A missing key returns null without calling read, so only keys that are present but fail to
    // parse are logged.
    if (!json.has(key)) return null
    return try {
        read()
    } catch (e: Exception) {
        // javaObjectType gives the boxed class name, for example java.lang.Integer for an Int read
        // or java.util.List for the list reads.
        println("Error on " + T::class.javaObjectType.name + ", " + key)
        e.printStackTrace()
        null
    }
}

/**
 * In the JSON constructor each field is read on its own, so a bad field never stops the others
 * from loading.
 */
class Alert : Model, Searchable {

    /**
     * Most fields are nullable and stay null when absent, but speedLimit is a plain Double that
     * falls back to 0.0.
     */
    var name: String? = null
    var description: String? = null
    var type: String? = null
    var level: String? = null
    var speedLimit = 0.0
    var geofenceId: Int? = null
    /**
     * Each day has a start and end time held as text; createEmpty fills them as "00:00:00" and
     * "23:59:59", one full day.
     */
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

    /**
     * These keys are camelCase in the JSON ("speedLimitMargin", "driverspeed") while the others
     * are snake_case, and toJSON must use the same spelling.
     */
    var speedLimitMargin: Double? = null
    var interval: Double? = null
    var driverspeed: Double? = null
    var notificationUsers: List<Int>? = null

    /**
     * The id is kept in alertId; day times, contacts and timezone stay null here.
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
    ) : super(JSONObject()) {
        // These ids are declared further down, but their "= 0" initializers run before this body,
        // so these assignments are the ones that stick.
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
     * The suppression covers the list reads below, where List<Any> is cast to List<String> or
     * List<Int>; erasure means the element types are not checked at this point.
     */
    @Suppress("UNCHECKED_CAST")
    constructor(json:JSONObject) : super(json){
        // The Int fields use ?: 0, so a missing key and a bad value both give 0, while the String
        // fields simply stay null.
        alertId = readOrNull(json, "alert_id") { json.getIntOrNull("alert_id") } ?: 0
        vehicleId = readOrNull(json, "vehicle_id") { json.getIntOrNull("vehicle_id") } ?: 0
        groupId = readOrNull(json, "group_id") { json.getIntOrNull("group_id") } ?: 0
        idleLimit = readOrNull(json, "idle_limit") { json.getIntOrNull("idle_limit") } ?: 0
        engineLimit = readOrNull(json, "engine_limit") { json.getIntOrNull("engine_limit") } ?: 0
        name = readOrNull(json, "name") { json.getStringOrNull("name") }
        description = readOrNull(json, "description") { json.getStringOrNull("description") }
        type = readOrNull(json, "type") { json.getStringOrNull("type") }
        level = readOrNull(json, "level") { json.getStringOrNull("level") }
        speedLimit = readOrNull(json, "speed_limit") { json.getDoubleOrNull("speed_limit") } ?: 0.0
        geofenceId = readOrNull(json, "geofence_id") { json.getIntOrNull("geofence_id") }
        sundayStart = readOrNull(json, "sunday_start") { json.getStringOrNull("sunday_start") }
        sundayEnd = readOrNull(json, "sunday_end") { json.getStringOrNull("sunday_end") }
        mondayStart = readOrNull(json, "monday_start") { json.getStringOrNull("monday_start") }
        mondayEnd = readOrNull(json, "monday_end") { json.getStringOrNull("monday_end") }
        tuesdayStart = readOrNull(json, "tuesday_start") { json.getStringOrNull("tuesday_start") }
        tuesdayEnd = readOrNull(json, "tuesday_end") { json.getStringOrNull("tuesday_end") }
        wednesdayStart = readOrNull(json, "wednesday_start") { json.getStringOrNull("wednesday_start") }
        wednesdayEnd = readOrNull(json, "wednesday_end") { json.getStringOrNull("wednesday_end") }
        thursdayStart = readOrNull(json, "thursday_start") { json.getStringOrNull("thursday_start") }
        thursdayEnd = readOrNull(json, "thursday_end") { json.getStringOrNull("thursday_end") }
        fridayStart = readOrNull(json, "friday_start") { json.getStringOrNull("friday_start") }
        fridayEnd = readOrNull(json, "friday_end") { json.getStringOrNull("friday_end") }
        saturdayStart = readOrNull(json, "saturday_start") { json.getStringOrNull("saturday_start") }
        saturdayEnd = readOrNull(json, "saturday_end") { json.getStringOrNull("saturday_end") }
        auxId = readOrNull(json, "aux_id") { json.getIntOrNull("aux_id") }
        days = readOrNull(json, "days") { json.getIntOrNull("days") }
        customerId = readOrNull(json, "customer_id") { json.getIntOrNull("customer_id") } ?: 0
        // The JSON array is turned into a list first and then cast; a missing "emails" key leaves
        // the field null rather than an empty list.
        emails = readOrNull<List<String>>(json, "emails") { json.getJSONArrayOrNull("emails")?.toList<Any>() as List<String>? }
        timezone = readOrNull(json, "timezone") { json.getStringOrNull("timezone") }
        phones = readOrNull<List<String>>(json, "phones") { json.getJSONArrayOrNull("phones")?.toList<Any>() as List<String>? }
        speedLimitMargin = readOrNull(json, "speedLimitMargin") { json.getDoubleOrNull("speedLimitMargin") }
        interval = readOrNull(json, "interval") { json.getDoubleOrNull("interval") }
        driverspeed = readOrNull(json, "driverspeed") { json.getDoubleOrNull("driverspeed") }
        notificationUsers = readOrNull<List<Int>>(json, "notification_users") { json.getJSONArrayOrNull("notification_users")?.toList<Any>() as List<Int>? }
    }

    /**
     * string is the text stored in the type field; fromString turns it back into a constant.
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
            /**
             * The match ignores case, so "gf entry" gives GFENTRY; unknown text or null matches
             * nothing and returns null.
             */
            fun fromString(text: String?): AlertType? {
                for (type in AlertType.values()) {
                    if (type.string.equals(text, ignoreCase = true)) {
                        return type
                    }
                }
                return null
            }
        }
    }


    /**
     * The keys mirror those read by the JSON constructor, so the output can be passed back into
     * Alert(json); the three lists are wrapped in JSONArray so they are written as arrays.
     */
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
     * An alert with no name is searched under an empty title.
     */
    override val searchTitle: String get() {
        return name ?: ""
    }

    /**
     * For secondary constructors Kotlin runs property initializers before the constructor body, so
     * declaring these after the constructors does not reset their values.
     */
    var alertId: Int = 0
    var vehicleId: Int = 0
    var idleLimit: Int = 0
    var engineLimit: Int = 0
    var groupId: Int = 0
    var customerId: Int = 0

    /**
     * This is computed again on every read from type, so it follows any later change to type, and
     * it is null when type is text no constant matches.
     */
    val alertType: AlertType? get() = AlertType.fromString(type)

    /**
     * Each constant's string is its own two-letter code.
     */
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
                // The comparison ignores case, so "tu" gives Tu; null never equals a code and so
                // gives Mo.
                for (type in values()) {
                    if (type.string.equals(text, ignoreCase = true)) {
                        return type
                    }
                }
                return Mo
            }
        }
    }

    companion object {
        /**
         * name, description, contacts and ids are left at their defaults (null or 0), so callers
         * fill these before saving.
         */
        fun createEmpty(): Alert {

            // has() is false for every key in an empty object, so every read returns early without
            // logging, and each field keeps its default.
            val alert = Alert(JSONObject())

            alert.level = "Alarm"
            // Uses the enum's own text, so alertType on the new alert resolves to CONTEXTUALSPEED.
            alert.type = AlertType.CONTEXTUALSPEED.string
            alert.speedLimitMargin = 10.0
            alert.timezone = "Europe/London"
            // Every day from Monday to Sunday gets the same full-day span.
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
