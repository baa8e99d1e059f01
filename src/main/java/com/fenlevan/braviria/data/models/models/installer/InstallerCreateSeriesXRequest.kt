/*
 * Carries a code, vehicle id and customer id as a serializable request, with every property
 * nullable and starting as null.
 */
package com.fenlevan.braviria.data.models.models.installer

import com.fenlevan.braviria.data.models.interfaces.ModelV2
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
class InstallerCreateSeriesXRequest : ModelV2 {

    var code: String? = null

    /**
     * Both id properties use snake_case JSON keys, while code keeps its property name.
     */
    @SerialName("vehicle_id")
    var vehicleId: Long? = null

    @SerialName("customer_id")
    var customerId: Long? = null

}
