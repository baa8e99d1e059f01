/*
 * Serializable immobiliser status: a state, a pending state and two pending flags, all defaulting
 * to false.
 */
package com.fenlevan.braviria.data.models.models

import com.fenlevan.braviria.data.models.interfaces.ModelV2
import kotlinx.serialization.Serializable

@Serializable
class Immobiliser : ModelV2 {
    /**
     * Unlike the two flags, both state fields accept null as a third value.
     */
    var state: Boolean? = false
    var pendingCommand: Boolean = false
    var trackerPending: Boolean = false
    var pendingState: Boolean? = false
}
