/*
 * Pairs a decoded list of journeys with its "meta" block.
 */
package com.fenlevan.braviria.data.models.models

import com.fenlevan.braviria.data.models.interfaces.ModelV2
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
class JourneyList : ModelV2 {
    /**
     * Stays null when the input has no "data" key.
     */
    @SerialName("data")
    var journeys: List<Journey>? = null

    @SerialName("meta")
    var meta: Meta? = null
}
