package com.fenlevan.braviria.data.models

import com.fenlevan.braviria.data.interfaces.Model
import org.json.JSONObject

/**
 * BehaviourVehicleJourney model: holds the trip's date, driver, score,
 * idling, address and distance fields, and the acceleration, deceleration,
 * cornering and idling band values, with the band-list providers.
 */
class BehaviourVehicleJourney : Model() {
    var startDate: Long? = null
    var endDate: Long? = null
    var duration: Long? = null
    /**
     * Each provider builds its list when called, so it reflects the band fields as they are then.
     * Null bands are dropped, so the list may hold fewer than five values and an index no longer
     * maps to a fixed band; all five null gives an empty list, not null.
     */
    var accelerationBands: () -> List<Int>? = {
        listOfNotNull(accelerationBand1, accelerationBand2, accelerationBand3, accelerationBand4, accelerationBand5)
    }
    var decelerationBands: () -> List<Int>? = {
        listOfNotNull(decelerationBand1, decelerationBand2, decelerationBand3, decelerationBand4, decelerationBand5)
    }
    var idlingBands: () -> List<Int>? = {
        listOfNotNull(idlingBand1, idlingBand2, idlingBand3, idlingBand4, idlingBand5)
    }
    var driverId: Int? = null
    var driverName: String? = null
    var score: Double? = null
    var maxTopSpeed: Double? = null
    var longestIdle: Int? = null
    var totalIdle: Int? = null
    var startAddress: String? = null
    var endAddress: String? = null
    var distance: Double? = null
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
    /**
     * Cornering bands have no list provider and are only read through these fields.
     */
    var corneringBand1: Int? = null
    var corneringBand2: Int? = null
    var corneringBand3: Int? = null
    var corneringBand4: Int? = null
    var corneringBand5: Int? = null
    var idlingBand1: Int? = null
    var idlingBand2: Int? = null
    var idlingBand3: Int? = null
    var idlingBand4: Int? = null
    var idlingBand5: Int? = null

    /**
     * This model always serialises to null.
     */
    override fun toJSON(): JSONObject? = null
}
