/*
 * Serializable vehicle type record pairing a numeric id with type text used as its search title.
 */
package com.fenlevan.braviria.data.models.models.seriesx

import com.fenlevan.braviria.data.models.interfaces.ModelV2
import com.fenlevan.braviria.data.models.interfaces.SearchableIdReferenceable
import kotlinx.serialization.Serializable

@Serializable
class SeriesXVehicleType : ModelV2, SearchableIdReferenceable {
    override var id: Long = 0L
    var type: String = ""

    /**
     * Read live from type, so it is empty until assigned.
     */
    override val searchTitle: String
        get() = type
}
