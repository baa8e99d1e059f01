/*
 * Serializable year record with program details and an optional list of SeriesXInput entries,
 * searchable by its year text.
 */
package com.fenlevan.braviria.data.models.models.seriesx

import com.fenlevan.braviria.data.models.interfaces.ModelV2
import com.fenlevan.braviria.data.models.interfaces.SearchableIdReferenceable
import kotlinx.serialization.Serializable

@Serializable
class SeriesXYear : ModelV2, SearchableIdReferenceable {
    override var id: Long = 0L
    var vehicleModelId: Long = 0L
    var year: String = ""
    var programNumber: String = ""
    var programDate: String = ""
    var saveStopStart: Int = 0
    var dig1: String? = null
    var comments: String? = null
    var confirmationIndicator: String = ""
    /**
     * Null by default, which is distinct from an empty list.
     */
    var input: List<SeriesXInput>? = null

    /**
     * Read live from year, so it is empty until set.
     */
    override val searchTitle: String
        get() = year
}
