/*
 * Declares the calls between the driver journeys screen and its presenter: the view reports range,
 * month, date, journey and paging actions through Presenter, and receives journeys, loading state
 * and errors through View.
 */
package com.fenlevan.braviria.ui.driver.journeys

import com.fenlevan.braviria.data.models.models.Journey
import com.fenlevan.braviria.ui.journeys.journeydetails.journeydetails.JourneyDetailsData
import java.util.Date

interface DriverJourneysContract {

    interface View {
        fun selectRange(first: Date, last: Date)

        fun openSelectRange()

        fun refreshCalendar()

        fun showLoading()
        fun hideLoading()
        fun openJourneyDetails(journey: JourneyDetailsData)

        fun showJourneys(journeys: List<Journey>)
        fun addJourneys(journeys: List<Journey>)
        fun selectDate(date: Date)

        fun showErrorRetrievingJourney()
    }

    interface Presenter {
        fun rangeSelected(start: Long?, end: Long?)
        fun selectRangePressed()
        fun journeyPressed(journey: Journey)
        fun changedMonth(month: Int, year: Int)
        fun dateSelected(date: Date)
        /**
         * Answers synchronously, so it can only consult journey data the presenter already holds.
         */
        fun dayHasJourneys(date: Date): Boolean
        fun loadJourneysNextPage()
    }

}
