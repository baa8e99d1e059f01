package com.fenlevan.braviria.data.models.models

import com.fenlevan.braviria.data.models.interfaces.ModelV2
import kotlinx.serialization.Serializable

/**
 * Model representing an alert event vehicle entity.
 *
 * @property id Unique identifier for the vehicle alert event.
 * @property alias The vehicle alias.
 * @property registration The vehicle registration number.
 */
@Serializable
class AlertEventVehicle: ModelV2 {
    /**
     * Defaults to 0 when the payload omits the id, so 0 cannot be told apart from a missing value.
     */
    var id: Long = 0
    var alias: String? = null
    var registration: String? = null
}
