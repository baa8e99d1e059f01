/*
 * Holds a serializable model record tied to a make by id; its search title is read from the model
 * text.
 */
package com.fenlevan.braviria.data.models.models.seriess

import com.fenlevan.braviria.data.models.interfaces.ModelV2
import com.fenlevan.braviria.data.models.interfaces.SearchableIdReferenceable
import kotlinx.serialization.Serializable

@Serializable
class SeriesSModel :ModelV2, SearchableIdReferenceable {
    override var id: Long = 0
    var vehicleMakeId: Long = 0
    /**
     * Not serialized, since it has no backing field.
     */
    override val searchTitle: String
        get() {
            return model
        }
    var model: String = ""
}
