/*
 * Declares the two sides of the vehicle score list screen. The presenter takes score taps, date
 * range choices and next-page requests. The view shows the scores, appends more of them or reports
 * that they could not be loaded.
 */
package com.fenlevan.braviria.ui.driverbehaviour.driverbehaviour

import com.fenlevan.braviria.data.models.BehaviourVehicleScore
import com.melratec.utils.DateRange

interface DriverBehaviourContract {
    interface View {

        fun showVehicleScores(vehicleScores: List<BehaviourVehicleScore>)
        fun addVehicleScores(vehicleScores: List<BehaviourVehicleScore>)
        fun showErrorRetrievingVehicleScore()

        fun showGenericError()
        fun showLoading()
        fun hideLoading()
    }

    interface Presenter {
        fun scorePressed()
        fun rangeSelected(range: DateRange)
        fun loadVehicleScoresNextPage()
    }
}
