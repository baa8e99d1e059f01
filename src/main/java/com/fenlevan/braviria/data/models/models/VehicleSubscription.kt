package com.fenlevan.braviria.data.models.models

import com.fenlevan.braviria.data.models.interfaces.ModelV2
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * The subscription of one vehicle, sent under "subscription"; dates are Unix timestamps in seconds,
 * like the vehicle's sub_end.
 */
@Serializable
class VehicleSubscription : ModelV2 {
    /**
     * Length in months.
     */
    var length: Int? = null

    /**
     * Null while the period has not begun.
     */
    @SerialName("sub_start")
    var startDate: Long? = null

    /**
     * Unix timestamp in seconds; null when the key is absent.
     */
    @SerialName("sub_end")
    var endDate: Long? = null

    /**
     * "card", "paypal", "included" or "lifetime".
     */
    @SerialName("payment_type")
    var paymentType: String? = null

    /**
     * Null when the key is absent, which is distinct from false.
     */
    var recurring: Boolean? = null

    /**
     * Null when the key is absent, which is distinct from false.
     */
    var monitored: Boolean? = null

    /**
     * True when the subscription is booked to start later.
     */
    var scheduled: Boolean? = null

    /**
     * The vehicle's state in billing, e.g. "UNSUB".
     */
    @SerialName("vehicle_state")
    var vehicleState: String? = null
}
