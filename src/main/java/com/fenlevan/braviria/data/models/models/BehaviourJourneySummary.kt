/*
 * Carries aggregate journey statistics read from snake_case keys; each field is nullable but
 * defaults to zero when its key is absent from the input.
 */
package com.fenlevan.braviria.data.models.models

import com.fenlevan.braviria.data.models.interfaces.ModelV2
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
class BehaviourJourneySummary(

    @SerialName("journey_count")
    var journeyCount: Int? = 0,

    @SerialName("total_journey_time_seconds")
    var totalJourneyTime: Long? = 0L,

    @SerialName("total_idle_seconds")
    var totalIdle: Long? = 0L,

    @SerialName("longest_idle_seconds")
    var longestIdle: Long? = 0L,

    @SerialName("max_top_speed")
    var maxTopSpeed: Double? = 0.0

) : ModelV2
