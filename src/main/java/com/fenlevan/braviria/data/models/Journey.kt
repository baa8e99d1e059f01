/*
 * Journey reads every field from the given JSON object in its init block, each through valueOf
 * under a fixed key, and toJSON writes the fields back under the same keys, so the two key lists
 * must change together. Only vehicleId and customerId are required at construction; every other
 * field may end up null. totalTime and getSpeed are recomputed from the stored fields on each
 * call.
 */
package com.fenlevan.braviria.data.models

import com.fenlevan.braviria.data.interfaces.Model
import com.fenlevan.braviria.data.models.util.jsonOf
import com.fenlevan.braviria.data.models.util.valueOf
import org.json.JSONArray
import org.json.JSONObject

// A recorded journey of a vehicle, filled from the JSON object given to the constructor.
@Suppress("MemberVisibilityCanBePrivate", "CanBeParameter")
class Journey(json: JSONObject): Model(json) {
    /**
     * These defaults are replaced in init, which runs after the property initializers, so after
     * construction each nullable field holds whatever valueOf returned.
     */
    var driverId: Int? = 0
        private set
    var startTime: Long? = 0
        private set
    var endTime: Long? = 0
        private set
    var startLat: Double? = 0.0
        private set
    var endLat: Double? = 0.0
        private set
    var startLng: Double? = 0.0
        private set
    var endLng: Double? = 0.0
        private set
    var averageSpeed: Double? = 0.0
        private set
    var topSpeed: Double? = 0.0
        private set
    var totalIdleTime: Long? = 0
        private set
    var longestIdleTime: Long? = 0
        private set
    var distance: Double? = 0.0
        private set
    var auxCount: Int? = 0
        private set
    var vehicleId: Int = 0
        private set
    var customerId: Int = 0
        private set
    var startAddress: String? = null
        private set
    var endAddress: String? = null
        private set
    var vehicle: Vehicle? = null
        private set
    /**
     * Unlike the fields above, positions and the four cost fields keep public setters, so callers
     * can change them after construction.
     */
    var positions: List<VehiclePosition>? = null
    var fuelUsedLitres: Double? = null
    var co2: Double? = null
    var totalCost: Double? = null
    var totalIdleCost: Double? = null

    init {
        // The !! makes construction throw when valueOf yields null for vehicle_id or customer_id.
        vehicleId = json.valueOf("vehicle_id")!!
        customerId = json.valueOf("customer_id")!!
        driverId = json.valueOf("driver_id")
        startTime = json.valueOf("start_time")
        endTime = json.valueOf("end_time")
        startLat = json.valueOf("start_lat")
        endLat = json.valueOf("end_lat")
        startLng = json.valueOf("start_lng")
        endLng = json.valueOf("end_lng")
        startAddress = json.valueOf("start_address")
        endAddress = json.valueOf("end_address")
        averageSpeed = json.valueOf("average_speed")
        topSpeed = json.valueOf("top_speed")
        totalIdleTime = json.valueOf("total_idle_time")
        longestIdleTime = json.valueOf("longest_idle_time")
        distance = json.valueOf("distance")
        // This key is camelCase, unlike the others, and toJSON writes it back with the same
        // spelling.
        auxCount = json.valueOf("auxCount")
        vehicle = json.valueOf("vehicle")
        positions = json.valueOf("positions")
        fuelUsedLitres = json.valueOf("fuel_used_litres")
        co2 = json.valueOf("co2")
        // The cost fields read the total_price and idle_price keys, not names matching the
        // properties.
        totalCost = json.valueOf("total_price")
        totalIdleCost = json.valueOf("idle_price")
    }

    /**
     * Example: startTime 1000 and endTime 61000 give 60000; if either is null the result is null.
     */
    val totalTime: Long?
        get() = if (startTime != null && endTime != null) endTime!! - startTime!! else null

    /**
     * Treats totalTime as milliseconds: distance 120.0 over 60000 ms is 120.0 / 60.0 = 2.0. A
     * missing value gives 0.0, not null, and a totalTime of 0 gives Infinity, or NaN when distance
     * is also 0.
     */
    fun getSpeed(): Double? {
        return if(distance != null && totalTime != null) {
            distance!! / (totalTime!! / MILLI_TO_SEC)
        } else {
            0.0
        }
    }

    /**
     * Null positions become an empty array. The try wraps the whole loop, so the first position
     * whose toJSON throws stops the loop: its stack trace is printed and the array keeps only the
     * positions added before it.
     */
    override fun toJSON(): JSONObject = jsonOf(
        "vehicle_id" to vehicleId,
        "customer_id" to customerId,
        "driver_id" to driverId,
        "start_time" to startTime,
        "end_time" to endTime,
        "start_lat" to startLat,
        "end_lat" to endLat,
        "start_lng" to startLng,
        "end_lng" to endLng,
        "start_address" to startAddress,
        "end_address" to endAddress,
        "average_speed" to averageSpeed,
        "top_speed" to topSpeed,
        "total_idle_time" to totalIdleTime,
        "longest_idle_time" to longestIdleTime,
        "distance" to distance,
        "auxCount" to auxCount,
        "vehicle" to vehicle?.toJSON(),
        "fuel_used_litres" to fuelUsedLitres,
        "co2" to co2,
        "total_price" to totalCost,
        "idle_price" to totalIdleCost,
        "positions" to (positions?.let { list ->
            JSONArray().also { result ->
                try { list.forEach { result.put(it.toJSON()) } }
                catch (e: Exception) { e.printStackTrace() }
            }
        } ?: JSONArray())
    )

    companion object {
        // Divisor that turns the millisecond totalTime into seconds in getSpeed.
        const val MILLI_TO_SEC = 1000.0
    }
}
