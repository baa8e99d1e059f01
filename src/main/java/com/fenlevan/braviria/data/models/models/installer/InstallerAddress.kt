/*
 * Serializable ModelV2 holding an installer's postal address. Every field is nullable and starts
 * as null, so a partial address can be built or decoded.
 */
package com.fenlevan.braviria.data.models.models.installer

import com.fenlevan.braviria.data.models.interfaces.ModelV2
import kotlinx.serialization.Serializable

@Serializable
class InstallerAddress : ModelV2 {
    var address: String? = null
    var addressLine2: String? = null
    var addressLine3: String? = null
    var county: String? = null
    var postcode: String? = null
    var country: String? = null

    companion object {
        /**
         * Builds a sample with address, county, postcode and country set; addressLine2 and
         * addressLine3 stay null.
         */
        fun mock() : InstallerAddress {
            return InstallerAddress().apply {
                address = "address"
                county = "county"
                postcode = "postcode"
                country = "GB"
            }
        }
    }
}
