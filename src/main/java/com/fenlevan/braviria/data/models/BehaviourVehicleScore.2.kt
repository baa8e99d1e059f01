package com.fenlevan.braviria.data.models

import com.fenlevan.braviria.data.interfaces.Model
import org.json.JSONObject

class BehaviourVehicleScore : Model() {

    var vehicleId: Int? = null
    var registration: String? = null
    var alias: String? = null
    var driverId: Int? = null
    var driverName: String? = null
    var score: Double? = null
    var accelerationScore: Double? = null
    var decelerationScore: Double? = null
    var groups: List<String>? = null
    var maxTopSpeed: Double? = null
    var longestIdle: Int? = null
    var totalIdle: Int? = null
    var journeyCount: Int? = null
    var totalDistance: Double? = null
    var journeyTotalDuration: Long? = null

    var accelerationBand1: Int? = null
    var accelerationBand2: Int? = null
    var accelerationBand3: Int? = null
    var accelerationBand4: Int? = null
    var accelerationBand5: Int? = null

    var decelerationBand1: Int? = null
    var decelerationBand2: Int? = null
    var decelerationBand3: Int? = null
    var decelerationBand4: Int? = null
    var decelerationBand5: Int? = null

    var idlingBand1: Int? = null
    var idlingBand2: Int? = null
    var idlingBand3: Int? = null
    var idlingBand4: Int? = null
    var idlingBand5: Int? = null

    /**
     * Lambdas run at call time, so each call reads the current band fields, not those set at
     * construction. A null band becomes -1, so the list always has five entries; e.g. bands 3,
     * null, 0, 2, 1 give [3, -1, 0, 2, 1].
     */
    var accelerationBands: () -> List<Int> = { listOf(accelerationBand1, accelerationBand2, accelerationBand3, accelerationBand4, accelerationBand5).map { it ?: -1 } }
    var decelerationBands: () -> List<Int> = { listOf(decelerationBand1, decelerationBand2, decelerationBand3, decelerationBand4, decelerationBand5).map { it ?: -1 } }
    var idlingBands: () -> List<Int> = { listOf(idlingBand1, idlingBand2, idlingBand3, idlingBand4, idlingBand5).map { it ?: -1 } }

    /**
     * True only when the group lists a vehicle whose id equals vehicleId. A null vehicles list
     * gives false, and a null vehicleId matches only a vehicle whose id is also null.
     */
    fun belongsTo(group: VehicleGroup): Boolean = group.vehicles?.firstOrNull { it.id == vehicleId } != null

    /**
     * Returns null, so this model yields no JSON body.
     */
    override fun toJSON(): JSONObject? = null
}
