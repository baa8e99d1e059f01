/*
 * Holds one payment plan decoded by kotlinx.serialization, with snake_case JSON keys bound through
 * @SerialName and every field nullable so absent keys stay null. The billing_cycle value is kept
 * untyped and read through billingCycle as a month count.
 */
package com.fenlevan.braviria.data.models.models

import com.fenlevan.braviria.data.models.interfaces.ModelV2
import com.fenlevan.braviria.data.models.models.serializers.BooleanInt
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable
import kotlinx.serialization.json.JsonElement
import kotlinx.serialization.json.JsonPrimitive
import kotlinx.serialization.json.int

@Serializable
class PaymentsPlan : ModelV2 {
    var id: Long? = null
    var nickname: String? = null

    @SerialName("stripe_id")
    var stripeId: String? = null

    @SerialName("paypal_id")
    var paypalId: String? = null

    var amount: Int? = null
    var currency: String? = null

    /**
     * Kept as a JsonElement because this key may hold either a number or a word; read it through
     * billingCycle.
     */
    @SerialName("billing_cycle")
    var billingCycleValue: JsonElement? = null

    @SerialName("internal_only")
    var internalOnly: Int? = null

    var type: String? = null

    @SerialName("charge_type")
    var chargeType: String? = null

    var active: BooleanInt? = null
    var brand: String? = null

    @SerialName("tag_line")
    var tagLine: String? = null

    var coupon: PaymentsPlanCoupon? = null

    // Billing cycle in months; textual values are mapped to a month count.
    val billingCycle: Int?
        get() {
            // Arrays, objects and a missing value give null.
            val primitive = billingCycleValue as? JsonPrimitive ?: return null

            if (primitive.isString) {
                // Only "year" gives 12; "month" and any other word give 1.
                return when (primitive.content) {
                    "month" -> 1
                    "year" -> 12
                    else -> 1
                }
            }

            // A number such as 6 is returned as is; int throws if the content is not an integer.
            return primitive.int
        }
}
