/*
 * Serializable customer payment state holding a Stripe id and a payment-set-up flag from
 * snake_case JSON keys.
 */
package com.fenlevan.braviria.data.models.models

import com.fenlevan.braviria.data.models.interfaces.ModelV2
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
class PaymentsCustomer : ModelV2 {
    @SerialName("stripe_id") var stripeIdValue:String? = null
    @SerialName("payment_set_up") var hasValidPayment: Boolean? = null

    // An empty id is treated as no id
    fun getStripeId():String? = stripeIdValue?.ifEmpty { null }
    /**
     * Stores the value unchanged, so getStripeId still turns an empty string into null.
     */
    fun setStripeId(newValue:String?) { stripeIdValue = newValue }
}
