/*
 * A list entry holding only a timestamp, implementing JourneyData.
 */
package com.fenlevan.braviria.ui.journeys.journeys

data class JourneySectionData(val timestamp: Long) : JourneyData
