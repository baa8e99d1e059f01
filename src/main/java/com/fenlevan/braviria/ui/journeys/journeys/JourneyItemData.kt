/*
 * Pairs a journey with its vehicle, which may be null, as one list entry.
 */
package com.fenlevan.braviria.ui.journeys.journeys

import com.fenlevan.braviria.data.models.models.Journey
import com.fenlevan.braviria.data.models.models.Vehicle

data class JourneyItemData(
    val journey: Journey,
    val vehicle: Vehicle?
) : JourneyData
