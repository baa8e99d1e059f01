/*
 * Builds a read-only driving-behaviour score for one vehicle and driver from a JSON object,
 * setting every property once in the init block. Top-level keys supply identity, scores, groups
 * and the acceleration and deceleration severity counts, while the nested behaviour_summary and
 * idling objects supply the summary totals and the idling bands. Every value except groups is read
 * through readOrNull, so a missing or unreadable key leaves that property null instead of failing
 * construction. The object can also test its membership in a VehicleGroup, but it produces no JSON
 * of its own.
 */
package com.fenlevan.braviria.data.models

import com.fenlevan.braviria.data.interfaces.Model
import com.fenlevan.braviria.data.models.models.VehicleGroup
import com.fenlevan.braviria.data.util.getDoubleOrNull
import com.fenlevan.braviria.data.util.getIntOrNull
import com.fenlevan.braviria.data.util.getJSONOrNull
import com.fenlevan.braviria.data.util.getLongOrNull
import com.fenlevan.braviria.data.util.getStringOrNull
import com.fenlevan.braviria.data.models.util.toListOfStrings

import org.json.JSONObject

class BehaviourVehicleScore(json: JSONObject) : Model(json) {

    /**
     * The vehicle being scored
     */
    var vehicleId: Int? = null
        private set
    var registration: String? = null
        private set
    var alias: String? = null
        private set
    // Driver details
    var driverId: Int? = null
        private set
    var driverName: String? = null
        private set
    var score: Double? = null
        private set
    var accelerationScore: Double? = null
        private set
    var decelerationScore: Double? = null
        private set

    // Groups
    var groups: List<String>? = null
        private set

    /**
     * Each lambda rebuilds its five-element list on every call from the current band properties,
     * with a null band counted as 0; for example, band 1 = 3 with the rest null gives [3, 0, 0, 0,
     * 0].
     */
    private val accelerationBands: () -> List<Int> = { listOf(accelerationBand1 ?: 0, accelerationBand2 ?: 0, accelerationBand3 ?: 0, accelerationBand4 ?: 0, accelerationBand5 ?: 0) }
    private val decelerationBands: () -> List<Int> = { listOf(decelerationBand1 ?: 0, decelerationBand2 ?: 0, decelerationBand3 ?: 0, decelerationBand4 ?: 0, decelerationBand5 ?: 0) }
    private val idlingBands: () -> List<Int> = { listOf(idlingBand1 ?: 0, idlingBand2 ?: 0, idlingBand3 ?: 0, idlingBand4 ?: 0, idlingBand5 ?: 0) }

    // Driving Behaviour Summary
    private var maxTopSpeed: Double? = null
    private var longestIdle: Int? = null
    private var totalIdle: Int? = null
    private var journeyCount: Int? = null
    private var totalDistance: Double? = null
    /**
     * Read as Long, unlike the other summary durations, which are read as Int.
     */
    private var journeyTotalDuration: Long? = null

    // Acceleration Bands
    var accelerationBand1: Int? = null
        private set
    var accelerationBand2: Int? = null
        private set
    var accelerationBand3: Int? = null
        private set
    var accelerationBand4: Int? = null
        private set
    var accelerationBand5: Int? = null
        private set

    // Deceleration Bands
    var decelerationBand1: Int? = null
        private set
    var decelerationBand2: Int? = null
        private set
    var decelerationBand3: Int? = null
        private set
    var decelerationBand4: Int? = null
        private set
    var decelerationBand5: Int? = null
        private set

    // Idling Bands
    var idlingBand1: Int? = null
        private set
    var idlingBand2: Int? = null
        private set
    var idlingBand3: Int? = null
        private set
    var idlingBand4: Int? = null
        private set
    var idlingBand5: Int? = null
        private set

    /**
     * Property order here does not matter, because each assignment reads its own key and none
     * depends on another property.
     */
    init {
        // Base vehicle/driver score fields
        vehicleId               = json.readOrNull<Int>("vehicle_id") { getIntOrNull(it) }
        registration            = json.readOrNull<String>("vehicle_registration") { getStringOrNull(it) }
        alias                   = json.readOrNull<String>("vehicle_alias") { getStringOrNull(it) }
        driverId                = json.readOrNull<Int>("driver_id") { getIntOrNull(it) }
        driverName              = json.readOrNull<String>("driver_name") { getStringOrNull(it) }
        score                   = json.readOrNull<Double>("score") { getDoubleOrNull(it) }
        accelerationScore       = json.readOrNull<Double>("acceleration_score") { getDoubleOrNull(it) }
        decelerationScore       = json.readOrNull<Double>("deceleration_score") { getDoubleOrNull(it) }
        // Read through toListOfStrings rather than readOrNull, so this key does not go through the
        // logging fallback.
        groups                  = json.toListOfStrings("groups")

        // Driving Behaviour Summary
        val summary = json.readOrNull<JSONObject>("behaviour_summary") { getJSONOrNull(it) }
        maxTopSpeed             = summary?.readOrNull<Double>("max_top_speed") { getDoubleOrNull(it) }
        longestIdle             = summary?.readOrNull<Int>("longest_idle_seconds") { getIntOrNull(it) }
        totalIdle               = summary?.readOrNull<Int>("total_idle_seconds") { getIntOrNull(it) }
        journeyCount            = summary?.readOrNull<Int>("journey_count") { getIntOrNull(it) }
        totalDistance           = summary?.readOrNull<Double>("total_distance") { getDoubleOrNull(it) }
        journeyTotalDuration    = summary?.readOrNull<Long>("total_journey_time_seconds") { getLongOrNull(it) }

        // Acceleration Bands
        accelerationBand1       = json.readOrNull<Int>("total_acc_severity_1") { getIntOrNull(it) }
        accelerationBand2       = json.readOrNull<Int>("total_acc_severity_2") { getIntOrNull(it) }
        accelerationBand3       = json.readOrNull<Int>("total_acc_severity_3") { getIntOrNull(it) }
        accelerationBand4       = json.readOrNull<Int>("total_acc_severity_4") { getIntOrNull(it) }
        accelerationBand5       = json.readOrNull<Int>("total_acc_severity_5") { getIntOrNull(it) }

        // Deceleration Bands
        decelerationBand1       = json.readOrNull<Int>("total_dec_severity_1") { getIntOrNull(it) }
        decelerationBand2       = json.readOrNull<Int>("total_dec_severity_2") { getIntOrNull(it) }
        decelerationBand3       = json.readOrNull<Int>("total_dec_severity_3") { getIntOrNull(it) }
        decelerationBand4       = json.readOrNull<Int>("total_dec_severity_4") { getIntOrNull(it) }
        decelerationBand5       = json.readOrNull<Int>("total_dec_severity_5") { getIntOrNull(it) }

        // Idling Bands
        val idling = json.readOrNull<JSONObject>("idling") { getJSONOrNull(it) }
        idlingBand1             = idling?.readOrNull<Int>("band_1") { getIntOrNull(it) }
        idlingBand2             = idling?.readOrNull<Int>("band_2") { getIntOrNull(it) }
        idlingBand3             = idling?.readOrNull<Int>("band_3") { getIntOrNull(it) }
        idlingBand4             = idling?.readOrNull<Int>("band_4") { getIntOrNull(it) }
        idlingBand5             = idling?.readOrNull<Int>("band_5") { getIntOrNull(it) }
    }

    // Reads an optional key; a failure while reading is logged and gives null
    private inline fun <reified T : Any> JSONObject.readOrNull(key: String, read: JSONObject.(String) -> T?): T? {
        // An absent key returns null quietly, with no log, so only keys that are present but fail
        // to read reach the catch.
        if (!has(key)) return null
        return try {
            read(key)
        } catch (e: Exception) {
            // The reified T allows the boxed Java class name, such as java.lang.Integer for Int,
            // to appear in the log; this is why the function must be inline.
            println("Error on ${T::class.javaObjectType.name}, $key")
            e.printStackTrace()
            null
        }
    }

    /**
     * True only when the group lists a vehicle whose id equals vehicleId. A null vehicles list
     * gives false, and a null vehicleId matches no vehicle.
     */
    fun belongsTo(group: VehicleGroup): Boolean = group.vehicles?.firstOrNull { it.id == vehicleId?.toLong() } != null

    /**
     * Always null, so this model is only ever built from JSON and never written back.
     */
    override fun toJSON(): JSONObject? = null
}
