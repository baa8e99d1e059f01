/*
 * Serializable record tying a variant name to a parent year id; the variant name also serves as
 * its search title.
 */
package com.fenlevan.braviria.data.models.models.seriesx

import com.fenlevan.braviria.data.models.interfaces.ModelV2
import com.fenlevan.braviria.data.models.interfaces.SearchableIdReferenceable
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
class SeriesXVariant : ModelV2, SearchableIdReferenceable {

    override var id: Long = 0

    var vehicleYearId: Long = 0

    var variant: String = ""

    /**
     * Stored under the download_link key; stays null when that key is absent.
     */
    @SerialName("download_link")
    var downloadLink: String? = null

    override val searchTitle: String
        get() = this.variant
}
