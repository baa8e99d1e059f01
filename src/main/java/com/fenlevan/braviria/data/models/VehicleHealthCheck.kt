/*
 * Builds a vehicle health record from a JSON object and writes it back under the same keys. Each
 * property is read through readOrNull, which skips absent keys and turns a throwing getter into a
 * logged null. The three ids are then forced non-null, so a bad id makes construction throw.
 */
package com.fenlevan.braviria.data.models

import com.fenlevan.braviria.data.interfaces.Model
import com.fenlevan.braviria.data.util.getBooleanOrNull
import com.fenlevan.braviria.data.util.getDoubleOrNull
import com.fenlevan.braviria.data.util.getIntOrNull
import com.fenlevan.braviria.data.util.getLongOrNull
import com.fenlevan.braviria.data.util.getStringOrNull
import com.fenlevan.braviria.data.models.util.jsonOf
import org.json.JSONObject

/** Reads [key] only when present; a failed read is logged and yields null. */
private inline fun <reified T : Any> JSONObject.readOrNull(key: String, read: JSONObject.(String) -> T?): T? {
    // An absent key returns null before the getter runs, so a missing key is never logged.
    if (!has(key)) return null
    return try {
        read(key)
    } catch (e: Exception) {
        // The log names the boxed Java class of T, for example java.lang.Integer for an Int read,
        // along with the key.
        println("Error on ${T::class.javaObjectType.name}, $key")
        e.printStackTrace()
        null
    }
}

class VehicleHealthCheck(json: JSONObject): Model(json) {
    /**
     * The !! throws a NullPointerException when "id" is missing, fails to read or yields null;
     * vehicle_id and unit_id behave the same way.
     */
    var id: Int = json.readOrNull("id") { getIntOrNull(it) }!!
    var vehicleId: Int = json.readOrNull("vehicle_id") { getIntOrNull(it) }!!
    var unitId: Int = json.readOrNull("unit_id") { getIntOrNull(it) }!!
    var GPSAntennaVoltage: Double? = json.readOrNull("gps_antenna_voltage") { getDoubleOrNull(it) }
    var GPSAntennaCurrent: Double? = json.readOrNull("gps_antenna_current") { getDoubleOrNull(it) }
    var lastGPSTimestamp: Long? = json.readOrNull("last_gps_timestamp") { getLongOrNull(it) }
    var batteryVoltage: Double? = json.readOrNull("vehicle_battery_voltage") { getDoubleOrNull(it) }
    var backupBatteryVoltage: Double? = json.readOrNull("backup_battery_voltage") { getDoubleOrNull(it) }
    var systemVoltage: Double? = json.readOrNull("vehicle_system_voltage") { getDoubleOrNull(it) }
    var unitState: String? = json.readOrNull("unit_state") { getStringOrNull(it) }
    var isIgnitionOn: Boolean? = json.readOrNull("is_ignition_on") { getBooleanOrNull(it) }
    /**
     * Holds the "received_at" value, which is separate from last_gps_timestamp.
     */
    var timestamp: Long? = json.readOrNull("received_at") { getLongOrNull(it) }

    /**
     * Each key matches the one its property was read from in the constructor.
     */
    override fun toJSON(): JSONObject = jsonOf(
        "id" to id,
        "vehicle_id" to vehicleId,
        "unit_id" to unitId,
        "gps_antenna_voltage" to GPSAntennaVoltage,
        "gps_antenna_current" to GPSAntennaCurrent,
        "last_gps_timestamp" to lastGPSTimestamp,
        "vehicle_battery_voltage" to batteryVoltage,
        "backup_battery_voltage" to backupBatteryVoltage,
        "vehicle_system_voltage" to systemVoltage,
        "unit_state" to unitState,
        "is_ignition_on" to isIgnitionOn,
        "received_at" to timestamp
    )
}
