package com.fenlevan.braviria.data.models.models

import com.fenlevan.braviria.data.models.interfaces.ModelV2
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Model representing a paginated list of behaviour journeys.
 *
 * @property journeys List of behaviour journeys.
 * @property currentPage Current page number for the paginated response.
 * @property lastPage Last page number available for the paginated response.
 * @property totalItems Total number of items available across all pages.
 */
@Serializable
class BehaviourJourneyList : ModelV2 {

    /**
     * Maps the payload key "data" onto this property; renaming the property keeps the wire name
     * unchanged.
     */
    @SerialName("data")
    var journeys: List<BehaviourJourney>? = null

    /**
     * All paging fields stay null if the response omits them, so callers must handle null.
     */
    @SerialName("current_page")
    var currentPage : Int? = null

    @SerialName("last_page")
    var lastPage : Int? = null

    @SerialName("total")
    var totalItems : Int? = null

}
