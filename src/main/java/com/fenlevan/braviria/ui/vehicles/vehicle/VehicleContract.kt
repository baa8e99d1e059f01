/*
 * Defines the two-way contract for the single-vehicle screen: VehicleActivity implements View to
 * draw items, move the camera and show the tray or errors, and VehiclePresenter implements
 * Presenter to receive map-readiness and lifecycle calls.
 */
package com.fenlevan.braviria.ui.vehicles.vehicle

import com.fenlevan.braviria.data.models.Vehicle
import com.fenlevan.braviria.ui.map.MapItem

interface VehicleContract {

    interface View {
        fun initFragments()
        fun showVehicleTrayWithVehicle(vehicle: Vehicle)
        fun showOnlyGroupVehiclesMessage(groupName: String)
        fun drawItems(items: List<MapItem>)
        fun moveMap(lat: Double, lng: Double, zoom: Float)
        fun showNoSubscriptionError()
        fun showNoPositionError()
        fun showPrivacyError()
        fun setToolbarTitle(title: String)
    }

    interface Presenter {
        fun mapReady()
        fun onResume()
        fun onPause()
        fun onDestroy()
    }
}
