/*
 * Declares the two sides of the driver dashboard. The fragment implements View: it receives values
 * to display and commands to open other screens. The presenter implements Presenter: it is told of
 * user actions and decides what the view shows.
 */
package com.fenlevan.braviria.ui.driver.dashboard

import com.fenlevan.braviria.data.models.models.Journey
import com.fenlevan.braviria.data.models.models.VehicleDetails
import com.fenlevan.braviria.ui.journeys.journeydetails.journeydetails.JourneyDetailsData

/**
 * Contract between the driver's dashboard and its presenter.
 */
interface DriverDashboardContract {

    interface View {
        /**
         * Only the values given are shown; the others keep what the dashboard shows already.
         */
        fun set(
            score: Int? = null,
            journeyCount: String? = null,
            totalTime: String? = null,
            registration: String? = null
        )
        /**
         * The whole list is replaced on each call, and an empty list is how the view knows to show
         * its no-journeys message.
         */
        fun showJourneys(journeys: List<Journey>)
        fun openJourneyDetails(journeyDetailsData: JourneyDetailsData)
        fun openVehicleScreen(vehicle: VehicleDetails)
        fun openPrivacyPopup()
        fun showPrivacyMode(enabled: Boolean)
        fun showGenericError()
        fun showLoading()
        fun hideLoading()
    }

    /**
     * These methods report user actions, though updatePrivacyMode also comes from the privacy
     * popup's result rather than from a tap on this screen.
     */
    interface Presenter {
        fun journeyPressed(journey: Journey)
        fun vehicleLocationPressed()
        fun privacyModePressed()
        fun updatePrivacyMode(enable: Boolean)
    }
}
