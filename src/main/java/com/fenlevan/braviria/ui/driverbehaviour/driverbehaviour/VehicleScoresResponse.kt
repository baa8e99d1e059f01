/*
 * Carries a score list and newList flag to LiveData observers.
 */
package com.fenlevan.braviria.ui.driverbehaviour.driverbehaviour

import com.fenlevan.braviria.data.models.models.BehaviourScore

data class VehicleScoresResponse(
    val newList: Boolean,
    val scores: List<BehaviourScore>
)
