/*
 * Decodes a payment plans response in which plans and charges are both read through
 * PaymentPlansSerializer, not the default list serializer.
 */
package com.fenlevan.braviria.data.models.models

import com.fenlevan.braviria.data.models.interfaces.ModelV2
import com.fenlevan.braviria.data.models.models.serializers.PaymentPlansSerializer
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
class PaymentsPlansResponse: ModelV2 {
    /**
     * Plans and charges share one custom serializer, so both keys must carry the same wire shape,
     * and either stays null when its key is absent.
     */
    @Serializable(with = PaymentPlansSerializer::class)
    var plans: List<PaymentsPlan>? = null

    @Serializable(with = PaymentPlansSerializer::class)
    var charges: List<PaymentsPlan>? = null

    @SerialName("show_monthly_banner")
    var showMonthlyBanner: Boolean? = null
}
