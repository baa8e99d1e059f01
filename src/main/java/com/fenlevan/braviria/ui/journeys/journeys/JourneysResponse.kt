/*
 * One loaded page of journeys, with newList marking the first page.
 */
package com.fenlevan.braviria.ui.journeys.journeys

import com.fenlevan.braviria.data.models.models.Journey

data class JourneysResponse(
    val newList: Boolean,
    val journeys: List<Journey>
)
