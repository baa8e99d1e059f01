/*
 * Holds a vehicle unit decoded with kotlinx.serialization; a missing numeric key decodes as 0, and
 * a missing string key decodes as null.
 */
package com.fenlevan.braviria.data.models.models

import com.fenlevan.braviria.data.models.interfaces.ModelV2
import com.fenlevan.braviria.data.models.models.serializers.SubscriptionSerializer
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
class VehicleUnit : ModelV2 {
    var id: Long = 0
    @SerialName("hardware_id") var hardwareId: Long = 0
    var type: String? = null
    /**
     * The subscription is decoded with SubscriptionSerializer instead of the generated serializer.
     */
    @Serializable(with= SubscriptionSerializer::class)
    var subscription: Subscription? = null
}
