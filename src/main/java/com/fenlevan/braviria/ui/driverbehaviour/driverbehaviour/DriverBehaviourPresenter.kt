/*
 * Connects the score list view to a VehicleScoresManager. User actions are forwarded to the
 * manager. Its callbacks show or hide the loading indicator and then replace the list, append to
 * it or report an error.
 */
package com.fenlevan.braviria.ui.driverbehaviour.driverbehaviour

import com.melratec.utils.DateRange

class DriverBehaviourPresenter(private val view: DriverBehaviourContract.View) :
    DriverBehaviourContract.Presenter {

    private var vehicleScoresManager: VehicleScoresManager = VehicleScoresManager(
        onShow = {
            view.hideLoading()
            view.showVehicleScores(it)
        },
        onAdd = {
            view.hideLoading()
            view.addVehicleScores(it)
        },
        onLoading = {
            view.showLoading()
        },
        onError = {
            view.hideLoading()
            view.showErrorRetrievingVehicleScore()
        }
    )

    override fun scorePressed() {

        vehicleScoresManager.updateOrder()
    }

    override fun rangeSelected(range: DateRange) {
        vehicleScoresManager.getVehicles(range.from, range.to)

    }

    /**
     * A next-page request is dropped when hasNext is false, so asking again after the last page
     * changes nothing.
     */
    override fun loadVehicleScoresNextPage() {

        if (vehicleScoresManager.hasNext()) {
            vehicleScoresManager.getNextPage()
        }
    }


}
