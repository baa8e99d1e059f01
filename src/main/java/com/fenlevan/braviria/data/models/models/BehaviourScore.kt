/*
 * Holds one vehicle's driving-behaviour scores, with each snake_case JSON key mapped by
 * kotlinx.serialization onto a nullable property. The five severity counts for acceleration,
 * deceleration and idling are stored as separate fields. Three function-typed properties gather
 * each set into a five-element list. belongsTo tests group membership by matching vehicleId.
 */
package com.fenlevan.braviria.data.models.models

import com.fenlevan.braviria.data.models.interfaces.ModelV2
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
class BehaviourScore : ModelV2 {

    /**
     * belongsTo compares this value against the ids of a group's vehicles.
     */
    @SerialName("vehicle_id")
    var vehicleId: Long? = null

    @SerialName("vehicle_registration")
    var registration: String? = null

    @SerialName("vehicle_alias")
    var alias: String? = null

    @SerialName("driver_id")
    var driverId: Long? = null

    @SerialName("driver_name")
    var driverName: String? = null

    @SerialName("acceleration_score")
    var accelerationScore: Double? = null

    @SerialName("deceleration_score")
    var decelerationScore: Double? = null

    @SerialName("idle_score")
    var idleScore: Double? = null

    var groups: List<String>? = null

    @SerialName("behaviour_summary")
    var summary: BehaviourJourneySummary? = null

    /**
     * Read back in band order 1 to 5 by accelerationBands.
     */
    @SerialName("total_acc_severity_1")
    var accelerationBand1: Int? = null

    @SerialName("total_acc_severity_2")
    var accelerationBand2: Int? = null

    @SerialName("total_acc_severity_3")
    var accelerationBand3: Int? = null

    @SerialName("total_acc_severity_4")
    var accelerationBand4: Int? = null

    @SerialName("total_acc_severity_5")
    var accelerationBand5: Int? = null

    @SerialName("total_dec_severity_1")
    var decelerationBand1: Int? = null

    @SerialName("total_dec_severity_2")
    var decelerationBand2: Int? = null

    @SerialName("total_dec_severity_3")
    var decelerationBand3: Int? = null

    @SerialName("total_dec_severity_4")
    var decelerationBand4: Int? = null

    @SerialName("total_dec_severity_5")
    var decelerationBand5: Int? = null

    @SerialName("total_idling_band_1")
    var idlingBand1: Int? = null

    @SerialName("total_idling_band_2")
    var idlingBand2: Int? = null

    @SerialName("total_idling_band_3")
    var idlingBand3: Int? = null

    @SerialName("total_idling_band_4")
    var idlingBand4: Int? = null

    @SerialName("total_idling_band_5")
    var idlingBand5: Int? = null

    /**
     * Defaults to 0.0 rather than null, so a payload without "score" still yields 0.0.
     */
    var score: Double? = 0.0

    /*  Returns a list of the total
    Acceleration Bands.  */
    var accelerationBands: () -> List<Int> = {
        listOf(accelerationBand1 ?: 0,
            accelerationBand2 ?: 0,
            accelerationBand3 ?: 0,
            accelerationBand4 ?: 0,
            accelerationBand5 ?: 0)
    }

    /**
     * Each call reads the current fields and replaces a null band with 0. For example, if only
     * band 2 holds 3, the result is [0, 3, 0, 0, 0].
     */
    var decelerationBands: () -> List<Int> = {
        listOf(decelerationBand1 ?: 0,
            decelerationBand2 ?: 0,
            decelerationBand3 ?: 0,
            decelerationBand4 ?: 0,
            decelerationBand5 ?: 0)
    }

    /**
     * Always returns five entries, even when every band is null.
     */
    var idlingBands: () -> List<Int> = { listOf(
        idlingBand1 ?: 0,
        idlingBand2 ?: 0,
        idlingBand3 ?: 0,
        idlingBand4 ?: 0,
        idlingBand5 ?: 0
    )
    }

    fun belongsTo(group: VehicleGroup): Boolean {
        // Returns false when the group's vehicles list is null or empty, or when no id equals
        // vehicleId.
        return group.vehicles?.firstOrNull { it.id == vehicleId } != null
    }
}
