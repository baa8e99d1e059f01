package com.fenlevan.braviria.data.models.models

import com.fenlevan.braviria.data.models.interfaces.ModelV2
import kotlinx.serialization.Serializable

/**
 * A command sent to the vehicle's unit that may still await the unit's answer, e.g. "EWM".
 */
@Serializable
class Command : ModelV2 {
    var name: String? = null
    /**
     * True while the unit has not answered; null when the key is absent.
     */
    var pending: Boolean? = null
}
