/*
 * Pairs one vehicle's behaviour score with whether its driver line is shown.
 */
package com.fenlevan.braviria.ui.driverbehaviour.driverbehaviour

import com.fenlevan.braviria.data.models.models.BehaviourScore

data class DriverBehaviourData(val score: BehaviourScore, val showDrivers: Boolean)
