/*
 * Serializable ModelV2 for a looked-up address, carrying a city but no postcode or country.
 */
package com.fenlevan.braviria.data.models.models.installer

import com.fenlevan.braviria.data.models.interfaces.ModelV2
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
class InstallerAddressLookup : ModelV2 {
    /**
     * The three address lines read snake_case keys, while city and county use their own property
     * names.
     */
    @SerialName("address_line_1")
    var address: String? = null
    @SerialName("address_line_2")
    var addressLine2: String? = null
    @SerialName("address_line_3")
    var addressLine3: String? = null
    var city: String? = null
    var county: String? = null
}
