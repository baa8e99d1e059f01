/*
 * Holds a serializable variant record linked to a vehicle model by id, with its year as the search
 * title.
 */
package com.fenlevan.braviria.data.models.models.seriess

import com.fenlevan.braviria.data.models.interfaces.ModelV2
import com.fenlevan.braviria.data.models.interfaces.SearchableIdReferenceable
import kotlinx.serialization.Serializable

/**
 * Every field has a default, so any of them may be absent when decoding.
 */
@Serializable
class SeriesSVariant : ModelV2, SearchableIdReferenceable {
    override var id:Long = 0L
    var vehicleModelId:Long = 0L
    var year:String = ""
    var notes:String = ""
    var from:String = ""
    var sheetNumber:String = ""
    var code:String = ""
    var features:String = ""
    var modified:Int = 0

    /**
     * An empty year gives an empty search title.
     */
    override val searchTitle get() = this.year
}
