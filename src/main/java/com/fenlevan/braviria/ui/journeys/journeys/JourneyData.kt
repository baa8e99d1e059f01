/*
 * Common sealed type for journeys list entries, such as journey items and section markers.
 */
package com.fenlevan.braviria.ui.journeys.journeys

sealed interface JourneyData
