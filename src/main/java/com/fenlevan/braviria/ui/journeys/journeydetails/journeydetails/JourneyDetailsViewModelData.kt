/*
 * Pairs the loaded journey with its marker items for the success state.
 */
package com.fenlevan.braviria.ui.journeys.journeydetails.journeydetails

import com.fenlevan.braviria.data.models.models.Journey

data class JourneyDetailsViewModelData(
    val journey: Journey,
    val mapItems: List<PositionMapItem>
)
