/*
 * Deserializable journey tally holding a count and a total time in seconds, both defaulting to 0
 * when the JSON omits them.
 */
package com.fenlevan.braviria.data.models.models

import com.fenlevan.braviria.data.models.interfaces.ModelV2
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
class DriverStatsCurrentMonth: ModelV2 {
    @SerialName("journey_count")
    var journeyCount: Int = 0
    @SerialName("journey_time_seconds")
    var journeyTotalDuration: Int = 0
}
