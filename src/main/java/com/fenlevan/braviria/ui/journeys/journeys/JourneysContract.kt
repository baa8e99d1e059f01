/*
 * Pairs a view and a presenter for the journey list. The presenter loads journeys for a date range
 * or a vehicle filter and either replaces the view's list or appends a page to it. It also hands
 * the chosen journey's vehicle and time window to the details screen through JourneyDetailsData.
 */
package com.fenlevan.braviria.ui.journeys.journeys

import com.fenlevan.braviria.data.models.Journey
import com.fenlevan.braviria.data.models.Vehicle
import com.fenlevan.braviria.ui.journeys.journeydetails.journeydetails.JourneyDetailsData
import com.melratec.utils.DateRange
import java.util.Date

interface JourneysContract {

    interface View {

        fun showLoading(fullScreen: Boolean = false)
        fun hideLoading()
        fun showErrorRetrievingJourney()
        fun showJourneys(journeys: List<Journey>)
        fun addJourneys(journeys: List<Journey>)
        fun openJourneyDetails(journey: JourneyDetailsData)
        fun openSelectRange()
    }

    interface Presenter {

        fun journeyPressed(journey: Journey)
        fun selectRangePressed()
        fun loadJourneysNextPage()
        fun rangeSelected(range: DateRange)
        fun filterSelected(vehicle: Vehicle?)
        fun dayHasJourneys(date: Date): Boolean
    }
}
