package com.fenlevan.braviria.data.models

import com.fenlevan.braviria.data.interfaces.Model
import com.fenlevan.braviria.data.util.jsonOf
import org.json.JSONArray
import org.json.JSONObject

// A recorded journey of a vehicle, with its toJSON serialisation that
// turns the journey, its vehicle and its positions into a JSON object.
class Journey : Model() {
    override val tableName = TableName.JOURNEY

    var driverId: Int? = null
    var startTime: Long? = null
    var endTime: Long? = null
    var startLat: Double? = null
    var endLat: Double? = null
    var startLng: Double? = null
    var endLng: Double? = null
    var averageSpeed: Double? = null
    var topSpeed: Double? = null
    var totalIdleTime: Long? = null
    var longestIdleTime: Long? = null
    var distance: Double? = null
    var auxCount: Int? = null
    /**
     * vehicleId and customerId default to 0 rather than null, so they are always written as
     * numbers.
     */
    var vehicleId = 0
    var customerId = 0

    var startAddress: String? = null
    var endAddress: String? = null

    /**
     * Nested as its own JSON object under "vehicle", or null when unset.
     */
    var vehicle: Vehicle? = null
    var positions: List<VehiclePosition>? = null

    var fuelUsedLitres: Double? = null
    var co2: Double? = null
    var totalCost: Double? = null
    var totalIdleCost: Double? = null

    /**
     * Keys are snake_case except "auxCount", and totalCost and totalIdleCost go out as
     * "total_price" and "idle_price", so renaming a property does not change its key. "positions"
     * is never null: a missing list becomes an empty array. If one position fails to serialise,
     * the error is printed and the positions already added are kept, so the array may be partial.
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

}
