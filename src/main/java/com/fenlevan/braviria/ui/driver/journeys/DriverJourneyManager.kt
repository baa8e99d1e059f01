/*
 * Pages through the driver's journeys for one time range: getJourneys(start, end) stores the range
 * and asks for page 0. getNextPage reuses that range with the page after the last one received,
 * and each success replaces journeyList, whose meta drives hasNext.
 */
package com.fenlevan.braviria.ui.driver.journeys

import com.fenlevan.braviria.data.models.models.Journey
import com.fenlevan.braviria.data.models.models.JourneyList
import com.fenlevan.braviria.ui.domain.DriverRepository

class DriverJourneyManager(
    private var driverRepository: DriverRepository,
    private var onJourneysLoaded: (List<Journey>) -> Unit,
    private var onNextPageLoaded: (List<Journey>) -> Unit,
    private var onLoading: () -> Unit,
    private var onError: () -> Unit
) {

    private var journeyList: JourneyList? = null
    private var currentRangeStart: Long = 0
    private var currentRangeEnd: Long = 0

    fun getJourneys(start: Long, end: Long) {
        currentRangeStart = start
        currentRangeEnd = end
        getJourneys(start, end, 0)
    }

    fun getNextPage() {
        getJourneys(
            start = currentRangeStart,
            end = currentRangeEnd,
            page = journeyList?.let { it.meta!!.currentPage + 1 } ?: 0
        )
    }

    /**
     * With currentPage 2 and totalPages 3 this is true and getNextPage asks for page 3; once page
     * 3 arrives it turns false. Before any page loads it is false.
     */
    fun hasNext(): Boolean = (journeyList?.let {
        it.meta!!.currentPage < it.meta!!.totalPages
    } ?: false)

    private fun getJourneys(start: Long, end: Long, page: Int) {
        driverRepository.getJourneys(
            from = start.toString(),
            to = end.toString(),
            page = page,
            success = {
                manageSuccess(it)
            },
            error = {
                onError()
            })
    }

    private fun manageSuccess(journeys: JourneyList) {
        journeyList = journeys

        // A response reporting currentPage 1 goes to onJourneysLoaded; any other page goes to
        // onNextPageLoaded.
        if (journeys.meta!!.currentPage == 1) {
            onJourneysLoaded(journeys.journeys!!)
        } else
            onNextPageLoaded(journeys.journeys!!)
    }


}
