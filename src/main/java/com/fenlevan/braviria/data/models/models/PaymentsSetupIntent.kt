/*
 * Carries a setup intent's client secret, decoded from the client_secret key and left null when
 * that key is absent.
 */
package com.fenlevan.braviria.data.models.models

import com.fenlevan.braviria.data.models.interfaces.ModelV2
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
class PaymentsSetupIntent: ModelV2 {

    @SerialName("client_secret")
    var secret: String? = null
}
