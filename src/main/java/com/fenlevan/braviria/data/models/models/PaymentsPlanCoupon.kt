/*
 * Models a coupon decoded by kotlinx.serialization; each field defaults to null, so any key
 * missing from the payload leaves that field null.
 */
package com.fenlevan.braviria.data.models.models

import com.fenlevan.braviria.data.models.interfaces.ModelV2
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
class PaymentsPlanCoupon: ModelV2 {
    var valid: Boolean? = null

    @SerialName("percent_off")
    var percentOff: Double? = null

    @SerialName("amount_off")
    var amountOff: Double? = null
    var code: String? = null
}
