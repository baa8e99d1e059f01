/*
 * Carries one update posted by the journeys manager: newList says whether journey replaces or
 * extends the shown list, and vehicle is set only when newList is true.
 */
package com.fenlevan.braviria.ui.driverbehaviour.driverdetails

import com.fenlevan.braviria.data.models.models.BehaviourJourney
import com.fenlevan.braviria.data.models.models.BehaviourJourneyList
import com.fenlevan.braviria.data.models.models.BehaviourJourneyVehicle

data class VehicleJourneysResponse(
    val newList : Boolean,
    val journey: List<BehaviourJourney>,
    val journeyData: BehaviourJourneyList,
    val vehicle: BehaviourJourneyVehicle? = null
)
