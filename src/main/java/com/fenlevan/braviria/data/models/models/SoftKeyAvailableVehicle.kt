/*
 * Holds one vehicle record decoded with kotlinx.serialization, mapping snake_case keys to
 * properties and deriving a title for search.
 */
package com.fenlevan.braviria.data.models.models

import com.fenlevan.braviria.data.models.interfaces.IdReferenceable
import com.fenlevan.braviria.data.models.interfaces.ModelV2
import com.fenlevan.braviria.data.models.interfaces.Searchable
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
class SoftKeyAvailableVehicle : ModelV2, Searchable, IdReferenceable {
    @SerialName("id")
    override var id: Long = 0
    @SerialName("unit_id")
    var unitId: Long? = null
    var registration: String? = null
    @SerialName("unit_type")
    var unitType: String? = null
    var alias: String? = null
    var make: String? = null
    var model: String? = null

    /**
     * A non-blank alias wins, so alias "Van 3" with registration "AB12" gives "Van 3 - AB12".
     * Otherwise make and model are used, and any null part appears as the text null.
     */
    override val searchTitle: String
        get() = if (!alias.isNullOrBlank()) {
            "$alias - $registration"
        } else {
            "$make $model - $registration"
        }
}
