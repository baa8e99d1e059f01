/*
 * Models a serialized journey response whose "journeyScores" entry fills journeysData, and offers
 * its journeys ranked by score, highest first.
 */
package com.fenlevan.braviria.data.models.models

import com.fenlevan.braviria.data.models.interfaces.ModelV2
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
class BehaviourJourneyResponse(

    @SerialName("journeyScores")
    var journeysData: BehaviourJourneyList? = null,

    var vehicle: BehaviourJourneyVehicle? = null

) : ModelV2 {

    fun getJourneys(): List<BehaviourJourney>? {
        // A missing wrapper or a missing journey list yields null, not an empty list.
        val response = this.journeysData ?: return null
        val journeys = response.journeys ?: return null
        return journeys.sortedByDescending { it.score }
    }
}
