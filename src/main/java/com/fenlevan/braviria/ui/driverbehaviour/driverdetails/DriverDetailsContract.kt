/*
 * Declares the two sides of a single vehicle's journey screen. The presenter handles journey taps,
 * score taps, range choices and paging. The view shows a summary header, shows or appends
 * journeys, and opens journey details.
 */
package com.fenlevan.braviria.ui.driverbehaviour.driverdetails

import com.fenlevan.braviria.data.models.BehaviourVehicleJourney
import com.fenlevan.braviria.ui.journeys.journeydetails.journeydetails.JourneyDetailsData
import com.melratec.utils.DateRange

interface DriverDetailsContract {
    interface View {
        /**
         * The presenter formats every header value as a string, except score, which it passes as
         * an Int.
         */
        fun showMainInfo(
            driver: String,
            registration: String,
            journeysCount: String,
            totalJourneyTime: String,
            score: Int
        )

        fun showVehicleJourneys(vehicleScores: List<BehaviourVehicleJourney>)
        fun addVehicleJourneys(vehicleScores: List<BehaviourVehicleJourney>)
        fun showErrorRetrievingVehicleScore()

        fun showGenericError()
        fun showLoading()
        fun hideLoading()
        fun openJourneyDetails(journeyDetails: JourneyDetailsData)
    }

    interface Presenter {
        fun vehicleJourneyPressed(vehicleScore: BehaviourVehicleJourney)
        fun scorePressed()
        fun rangeSelected(range: DateRange)
        fun loadVehicleJourneysNextPage()
    }
}
