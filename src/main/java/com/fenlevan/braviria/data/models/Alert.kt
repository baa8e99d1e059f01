package com.fenlevan.braviria.data.models

import com.fenlevan.braviria.data.interfaces.Model
import com.fenlevan.braviria.data.interfaces.Searchable
import com.fenlevan.braviria.data.util.getDoubleOrNull
import com.fenlevan.braviria.data.util.getIntOrNull
import com.fenlevan.braviria.data.util.getJSONArrayOrNull
import com.fenlevan.braviria.data.util.getStringOrNull
import com.fenlevan.braviria.data.util.toList
import org.json.JSONObject

// Reads a field only when its key is present; a failed read is logged and yields null.
private inline fun <reified T : Any> readOrNull(json: JSONObject, key: String, read: () -> T?): T? {
    // The has check runs first, so a missing key returns null without running read and without
    // logging; only keys that are present but fail to read are reported.
    if (!json.has(key)) return null
    return try {
        read()
    } catch (e: Exception) {
        // T is reified, so the log names the expected value type, for example java.lang.Integer
        // for an Int field, together with the key.
        println("Error on " + T::class.javaObjectType.name + ", " + key)
        e.printStackTrace()
        null
    }
}

/**
 * Every field is private and set once in the constructor; each field is read on its own, so a bad
 * field never stops the others from loading.
 */
class Alert : Model, Searchable {
    private var alertId: Int = 0
    private var vehicleId: Int = 0
    private var groupId: Int = 0
    private var idleLimit: Int = 0
    private var engineLimit: Int = 0
    private var name: String? = null
    private var description: String? = null
    private var type: String? = null
    private var level: String? = null
    private var speedLimit: Double = 0.0
    private var geofenceId: Int? = null
    private var sundayStart: String? = null
    private var sundayEnd: String? = null
    private var mondayStart: String? = null
    private var mondayEnd: String? = null
    private var tuesdayStart: String? = null
    private var tuesdayEnd: String? = null
    private var wednesdayStart: String? = null
    private var wednesdayEnd: String? = null
    private var thursdayStart: String? = null
    private var thursdayEnd: String? = null
    private var fridayStart: String? = null
    private var fridayEnd: String? = null
    private var saturdayStart: String? = null
    private var saturdayEnd: String? = null
    private var auxId: Int? = null
    private var days: Int? = null
    private var customerId: Int = 0
    private var emails: List<String>? = null
    private var timezone: String? = null
    private var phones: List<String>? = null
    private var speedLimitMargin: Double? = null
    private var interval: Double? = null
    private var driverspeed: Double? = null
    private var notificationUsers: List<Int>? = null
    
    @Suppress("UNCHECKED_CAST")
    constructor(json:JSONObject) : super(json){
        // An absent key and a failed read both give 0, so alertId 0 cannot tell a missing id from
        // a bad one; the same holds for the other Int and Double fields that default to 0 or 0.0.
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
        // geofenceId stays nullable, unlike the ids above, so an alert without "geofence_id" keeps
        // null rather than 0.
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
        // The cast to List<String>? is unchecked, so non-string array elements are not caught
        // here; readOrNull only catches a failure thrown inside the lambda, and a wrong element
        // type surfaces later where an element is used as a String.
        emails = readOrNull<List<String>>(json, "emails") { json.getJSONArrayOrNull("emails")?.toList() as List<String>? }
        timezone = readOrNull(json, "timezone") { json.getStringOrNull("timezone") }
        phones = readOrNull<List<String>>(json, "phones") { json.getJSONArrayOrNull("phones")?.toList() as List<String>? }
        // This key is camelCase, unlike the snake_case keys around it; the JSON must use this
        // exact spelling or the field stays null.
        speedLimitMargin = readOrNull(json, "speedLimitMargin") { json.getDoubleOrNull("speedLimitMargin") }
        interval = readOrNull(json, "interval") { json.getDoubleOrNull("interval") }
        driverspeed = readOrNull(json, "driverspeed") { json.getDoubleOrNull("driverspeed") }
        // The unchecked cast does not verify that the elements are Ints, so a mismatch is not
        // caught here and shows up only when an element is read.
        notificationUsers = readOrNull<List<Int>>(json, "notification_users") { json.getJSONArrayOrNull("notification_users")?.toList() as List<Int>? }
    }

}
