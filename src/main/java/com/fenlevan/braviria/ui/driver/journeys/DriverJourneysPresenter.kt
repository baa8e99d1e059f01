/*
 * Keeps per-day journey counts for one month and drives journey loading through a
 * DriverJourneyManager, reporting every result back to the view. Construction fetches the current
 * month's counts. The first successful fetch also selects today and loads its journeys, and
 * dateIsSelected makes sure only that first fetch does so. Date, range, scroll and tap events
 * become repository or manager calls, and each success or failure path hides the loading
 * indicator.
 */
package com.fenlevan.braviria.ui.driver.journeys

import com.fenlevan.braviria.data.models.models.Journey
import com.fenlevan.braviria.data.models.models.JourneyCalendarDay
import com.fenlevan.braviria.ui.domain.DriverRepository
import com.fenlevan.braviria.ui.domain.modelextensions.reduce
import com.fenlevan.braviria.ui.journeys.journeydetails.journeydetails.JourneyDetailsData
import com.melratec.braviria.analytics.Analytics
import com.melratec.utils.endOfDayTimestamp
import com.melratec.utils.calendar
import com.melratec.utils.sameMonth
import com.melratec.utils.startOfDayTimestamp
import java.util.Calendar
import java.util.Date

class DriverJourneysPresenter(private val view: DriverJourneysContract.View, val driverRepository: DriverRepository, val analytics: Analytics) :
    DriverJourneysContract.Presenter
{
    // Holds the counts of the last fetched month only. It is null until a fetch succeeds and is
    // replaced on each month change.
    private var journeyCalendarDays: List<JourneyCalendarDay>? = null
    private var dateIsSelected: Boolean = false

    // Properties initialize in declaration order, so journeyManager is assigned after this block
    // runs. It is used here only inside the repository success callback.
    init
    {
        getJourneyCalendarDates(Date().calendar)
    }

    // Each callback hides loading except onLoading; a first page replaces the list while later
    // pages append to it.
    private var journeyManager = DriverJourneyManager(
        driverRepository,
        onJourneysLoaded = {
            view.hideLoading()
            view.showJourneys(it)
        },
        onNextPageLoaded = {
            view.hideLoading()
            view.addJourneys(it)
        },
        onLoading = {
            view.showLoading()
        },
        onError = {
            view.hideLoading()
            view.showErrorRetrievingJourney()
        }
    )

    /**
     * Returns whether the given date has any journeys
     */
    override fun dayHasJourneys(date: Date): Boolean
    {
        // Stored days all belong to one month, so a date in another month returns false without a
        // scan. For example, March counts return false for any April date.
        if(journeyCalendarDays.isNullOrEmpty()) return false
        else if(!sameMonth(date, journeyCalendarDays!![0].getDate())) return false
        else
        {
            // Date equality compares exact milliseconds, so the date must equal getDate() exactly
            // to match.
            val day = journeyCalendarDays!!.firstOrNull { it.getDate() == date }
            return (day?.getCount() ?: 0) > 0
        }
    }

    override fun dateSelected(date: Date)
    {
        // Loads the whole day, from its start-of-day to its end-of-day timestamp.
        journeyManager.getJourneys(date.startOfDayTimestamp, date.endOfDayTimestamp)
    }

    override fun changedMonth(month: Int, year: Int)
    {
        // Starts from today with the day-of-month moved to the first so the month does not roll
        // over; then month and year are overwritten before the fetch.
        val calendar = Date().calendar
        calendar.set(Calendar.DAY_OF_MONTH, 1)
        // Calendar.MONTH is zero-based; getJourneyCalendarDates adds 1 back, so month 0 is
        // requested as "1".
        calendar.set(Calendar.MONTH, month)
        calendar.set(Calendar.YEAR, year)
        getJourneyCalendarDates(calendar)
    }

    override fun journeyPressed(journey: Journey)
    {
        getJourneyDetails(journey)
    }

    override fun loadJourneysNextPage()
    {
        if (journeyManager.hasNext())
            journeyManager.getNextPage()
    }

    override fun selectRangePressed()
    {
        view.openSelectRange()
    }

    override fun rangeSelected(start: Long?, end: Long?)
    {
        // Nothing is loaded when neither bound is given.
        if(start == null && end == null) return
        
        val startDate = Date(start!!)
        val endDate = Date(end!!)
        view.selectRange(startDate, endDate)

        // The raw timestamps are passed straight through as the range bounds.
        journeyManager.getJourneys(start, end)
    }

    private fun getJourneyCalendarDates(calendar: Calendar)
    {
        this.view.showLoading()
        // Converts the zero-based month into the 1 to 12 form sent to the repository as text.
        val month = calendar.get(Calendar.MONTH) + 1
        val year = calendar.get(Calendar.YEAR)

        driverRepository.getJourneyCalendarDays(year.toString(), month.toString(), {
            this.view.hideLoading()
            journeyCalendarDays = it
            this.view.refreshCalendar()
            // From the second fetch on, month changes refresh only the calendar counts and leave
            // the selected date and list as they are.
            if(!dateIsSelected)
            {
                dateIsSelected = true //Today is selected only on the first load
                val date = Date()
                this.view.selectDate(date)
                journeyManager.getJourneys(date.startOfDayTimestamp, date.endOfDayTimestamp)
            }
        }, {
            this.view.hideLoading()
            this.view.showErrorRetrievingJourney()
        })
    }

    private fun getJourneyDetails(journey: Journey)
    {
        view.showLoading()
        // The full journey is fetched by its start and end times; the callback's journey parameter
        // shadows the pressed one.
        driverRepository.getJourney(
            journey.startTime.toString(),
            journey.endTime.toString(),
            { journey ->
                view.hideLoading()
                journey.reduce(30)
                // Records which vehicle and times were open, so crash reports carry that journey.
                analytics.setCrashKey("journey_details", "" +
                    "${journey.vehicleId} ${journey.startTime} ${journey.endTime}")
                // The details screen gets only the vehicle id and times; the !! calls assert that
                // both times are present.
                view.openJourneyDetails(JourneyDetailsData(
                    journey.vehicleId,
                    journey.startTime!!,
                    journey.endTime!!)
                )
            },
            {
                    view.hideLoading()
                    view.showErrorRetrievingJourney()
            })
    }
}
