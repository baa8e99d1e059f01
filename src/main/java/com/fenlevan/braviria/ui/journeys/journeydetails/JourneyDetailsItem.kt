/*
 * Holds one detail row: icon and title resource ids plus the displayed text.
 */
package com.fenlevan.braviria.ui.journeys.journeydetails

data class JourneyDetailsItem(val iconId: Int, val titleId: Int, val value: String)
