/*
 * Serializable card summary; expiry month and year map from snake_case JSON keys, and every field
 * defaults to null.
 */
package com.fenlevan.braviria.data.models.models

import com.fenlevan.braviria.data.models.interfaces.ModelV2
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
class PaymentMethod : ModelV2 {
    @SerialName("exp_month")var expMonth: Int? = null
    @SerialName("exp_year")var expYear: Int? = null
    var last4: String? = null
    var network: String? = null
}
