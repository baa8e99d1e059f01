/*
 * Serializable record linking a vehicle model id and a vehicle input id to an optional
 * SeriesXInput.
 */
package com.fenlevan.braviria.data.models.models.seriesx

import com.fenlevan.braviria.data.models.interfaces.ModelV2
import kotlinx.serialization.Serializable

@Serializable
class SeriesXInputWrapper : ModelV2 {
    var id: Long = 0
    var vehicleModelId: Long = 0
    var vehicleInputId: Long = 0
    var input: SeriesXInput? = null
}
