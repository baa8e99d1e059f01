/*
 * Holds two payment values decoded with kotlinx.serialization from snake_case JSON keys; each
 * stays null when its key is absent.
 */
package com.fenlevan.braviria.data.models.models

import com.fenlevan.braviria.data.models.interfaces.ModelV2
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
 class ChargeResult: ModelV2 {
    @SerialName("client_secret")
    var clientSecret: String? = null

    @SerialName("payment_method_id")
    var paymentMethodId: String? = null
}
