/*
 * Serializable record pairing an id and a parent type id with a make name, which it also offers as
 * its search title.
 */
package com.fenlevan.braviria.data.models.models.seriesx

import com.fenlevan.braviria.data.models.interfaces.ModelV2
import com.fenlevan.braviria.data.models.interfaces.SearchableIdReferenceable
import kotlinx.serialization.Serializable

@Serializable
class SeriesXMake : ModelV2, SearchableIdReferenceable {

    override var id: Long = 0

    var vehicleTypeId: Long = 0

    var make: String = ""

    override val searchTitle: String
        get() = this.make
}
