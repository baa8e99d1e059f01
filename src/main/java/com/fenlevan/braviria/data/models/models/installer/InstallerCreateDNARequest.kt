/*
 * Serializable ModelV2 of four nullable fields: the two ids go out under snake_case names via
 * SerialName, while code and pin keep their property names.
 */
package com.fenlevan.braviria.data.models.models.installer

import com.fenlevan.braviria.data.models.interfaces.ModelV2
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
class InstallerCreateDNARequest : ModelV2 {
    var code: String? = null
    @SerialName(value = "vehicle_id") var vehicleId: Long? = null
    @SerialName(value = "customer_id") var customerId: Long? = null
    var pin: Int? = null
}
