/*
 * Serializable subscription record linking a unit to a customer, with its period, length, status,
 * billing identifiers and flags; any field missing from the payload keeps its default of zero or
 * null.
 */
package com.fenlevan.braviria.data.models.models

import com.fenlevan.braviria.data.models.interfaces.ModelV2
import com.fenlevan.braviria.data.models.models.serializers.BooleanInt
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
class Subscription : ModelV2 {

    /**
     * Only the key ids and dates are renamed to snake_case keys, so unannotated properties such as
     * paypalSubscribedId are read under their exact Kotlin names.
     */
    @SerialName("unit_id")
    var unitId : Long = 0

    @SerialName("customer_id")
    var customerId : Long = 0

    var length: Int? = null

    @SerialName("sub_start")
    var start: String? = null

    @SerialName("sub_end")
    var end: String? = null

    var monitored: Boolean? = null

    var paypalSubscribedId : String? = null

    var status: String? = null

    var invoiced: Boolean? = null

    var stripeId: String? = null

    var cancelled : BooleanInt? = null

}
