/*
 * Centres the map on one vehicle, or shows an error when it has no position or is in privacy mode,
 * and in every case opens the vehicle tray for it.
 */
package com.fenlevan.braviria.ui.home.home

import com.fenlevan.braviria.data.models.Vehicle

internal class FocusVehicleAction(private val vehicle: Vehicle,
                                  private val presenter: HomePresenter): (HomePresenter) -> Unit {
    override fun invoke(p1: HomePresenter) {

        if(vehicle.position == null) {
            presenter.view.showNoPositionError()
        } else if(vehicle.privacyMode == true){
            presenter.view.showPrivacyError()
        } else {
            // Zoom never drops below 16: a view at 12 moves to 16, one at 18 stays at 18.
            val zoom = if(presenter.view.getZoomLevel() > 16f) presenter.view.getZoomLevel() else 16f
            vehicle.position?.let { presenter.view.moveCamera(it.lat, it.lng, zoom) }
        }

        presenter.view.showVehicleTrayWithVehicle(vehicle)
    }
}
