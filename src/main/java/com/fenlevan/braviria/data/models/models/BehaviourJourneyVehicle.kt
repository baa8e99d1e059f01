/*
 * Holds vehicle, driver and unit details decoded with kotlinx.serialization; every field is
 * nullable and can be reassigned after decoding.
 */
package com.fenlevan.braviria.data.models.models

import com.fenlevan.braviria.data.models.interfaces.ModelV2
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
class BehaviourJourneyVehicle: ModelV2 {
    var vehicleId: Long? = 0L
    var driverId: Long? = 0L
    /**
     * Maps to the JSON key firstName rather than the property name.
     */
    @SerialName("firstName")
    var driverName: String? = null
    var alias: String? = null
    var unitId: Long? = 0L
    var registration: String? = null
}
