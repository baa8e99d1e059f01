/*
 * Holds category and approval details decoded with kotlinx.serialization; snake_case JSON keys map
 * to camelCase properties, and each missing key leaves null.
 */
package com.fenlevan.braviria.data.models.models

import com.fenlevan.braviria.data.models.interfaces.ModelV2
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
class VehicleUnitCatType : ModelV2 {
    @SerialName("approval_no") var approvalNo : String? = null
    @SerialName("logo_type") var logoType : String? = null
    /**
     * With no SerialName, the JSON key is the property name, cat.
     */
    var cat : String? = null
    @SerialName("approval_standard_text") var approvalStandardText : String? = null
    @SerialName("product_name") var productName : String? = null
}
