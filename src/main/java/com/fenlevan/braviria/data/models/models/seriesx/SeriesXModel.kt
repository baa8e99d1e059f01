/*
 * Serializable record pairing an id and a parent make id with a model name; searchTitle reads the
 * name live, so edits show at once.
 */
package com.fenlevan.braviria.data.models.models.seriesx

import com.fenlevan.braviria.data.models.interfaces.ModelV2
import com.fenlevan.braviria.data.models.interfaces.SearchableIdReferenceable
import kotlinx.serialization.Serializable

@Serializable
class SeriesXModel : ModelV2, SearchableIdReferenceable {
    override var id: Long = 0

    var vehicleMakeId: Long = 0

    var model: String = ""

    override val searchTitle: String
        get() = this.model
}
