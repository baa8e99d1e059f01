/*
 * Serializable record that wraps an optional SeriesXInputObject and exposes its text for search.
 */
package com.fenlevan.braviria.data.models.models.seriesx

import com.fenlevan.braviria.data.models.interfaces.ModelV2
import com.fenlevan.braviria.data.models.interfaces.SearchableIdReferenceable
import kotlinx.serialization.Serializable

@Serializable
class SeriesXInput : ModelV2, SearchableIdReferenceable {
    override var id: Long = 0
    var input: SeriesXInputObject? = null

    /**
     * Returns an empty string when input is null, so searchTitle is never null.
     */
    override val searchTitle: String
        get() = input?.input ?: ""
}
