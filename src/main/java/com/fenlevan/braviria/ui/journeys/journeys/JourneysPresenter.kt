/*
 * Feeds the journey list from a JourneyManager and asks for the range from yesterday to today as
 * soon as the presenter is built. Of the four callbacks given to the manager, the first replaces
 * the view's list, the second appends a page, the third shows the non-fullscreen spinner and the
 * fourth shows the error. All but the third hide the spinner first.
 */
package com.fenlevan.braviria.ui.journeys.journeys

import com.fenlevan.braviria.data.models.Journey
import com.fenlevan.braviria.data.models.JourneyCalendarDay
import com.fenlevan.braviria.data.models.Vehicle
import com.fenlevan.braviria.ui.journeys.journeydetails.journeydetails.JourneyDetailsData
import com.melratec.utils.DateRange
import com.melratec.utils.timestamp
import com.melratec.utils.sameDay
import com.melratec.utils.sameMonth
import com.melratec.utils.timestampAddDays
import java.util.Date

class JourneysPresenter(private val view: JourneysContract.View) : JourneysContract.Presenter {

    private var journeyManager: JourneyManager
    private var journeyCalendarDays: List<JourneyCalendarDay>? = null

    init {

        journeyManager = JourneyManager({
            view.hideLoading()

            view.showJourneys(it)
        }, {
            view.hideLoading()
            view.addJourneys(it)
        }, {
            view.showLoading(false)
        }, {
            view.hideLoading()
            view.showErrorRetrievingJourney()
        })

        val currentDate = Date()
        val todayTimestamp = currentDate.timestamp
        val yesterdayTimestamp = todayTimestamp.timestampAddDays(-1)

        rangeSelected(DateRange(yesterdayTimestamp, todayTimestamp))
    }

    override fun dayHasJourneys(date: Date): Boolean {

        // Returns false when there is no calendar data, when the date's month differs from the
        // first entry's month, or when no entry falls on the same day.
        if (journeyCalendarDays == null || journeyCalendarDays!!.isEmpty()) {
            return false
        }

        if (!sameMonth(date, journeyCalendarDays!![0].date)) {
            return false
        }

        return journeyCalendarDays!!.firstOrNull { it.date.sameDay(date) } != null
    }

    override fun journeyPressed(journey: Journey) {

        // A missing start or end time is sent as 0.
        val detailsData = JourneyDetailsData(journey.vehicleId, journey.startTime ?: 0L, journey.endTime ?: 0L)
        view.openJourneyDetails(detailsData)
    }

    override fun loadJourneysNextPage() {

        if (journeyManager.hasNext()) {
            journeyManager.getNextPage()
        }
    }

    override fun selectRangePressed() {
        view.openSelectRange()
    }

    override fun rangeSelected(range: DateRange) {

        try {
            journeyManager.getJourneys(range.from, range.to)
        } catch(e: Exception) {
            view.showErrorRetrievingJourney()
        }
    }

    override fun filterSelected(vehicle: Vehicle?) {
        // A null vehicle passes a null id.
        journeyManager.getJourneys(vehicle?.id)
    }
}
