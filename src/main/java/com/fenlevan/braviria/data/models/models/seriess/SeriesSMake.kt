/*
 * Holds a serializable make record whose search title is read straight from its make text.
 */
package com.fenlevan.braviria.data.models.models.seriess

import com.fenlevan.braviria.data.models.interfaces.ModelV2
import com.fenlevan.braviria.data.models.interfaces.SearchableIdReferenceable
import kotlinx.serialization.Serializable

@Serializable
class SeriesSMake : ModelV2, SearchableIdReferenceable {
    override var id: Long = 0
    /**
     * Has no backing field, so serialization skips it.
     */
    override val searchTitle: String
        get() {
            return make
        }
    var make: String = ""
}
