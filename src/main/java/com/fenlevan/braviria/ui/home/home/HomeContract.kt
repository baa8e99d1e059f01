/*
 * Defines the two sides of the home map screen. The presenter receives map, search, filter and
 * group events and reacts by calling back into the view. The view draws markers, moves the camera,
 * shows the vehicle tray and reports errors.
 */
package com.fenlevan.braviria.ui.home.home

import com.fenlevan.braviria.data.models.interfaces.Searchable
import com.fenlevan.braviria.data.models.Vehicle
import com.fenlevan.braviria.data.models.models.VehicleGroup
import com.fenlevan.braviria.ui.map.MapItem

interface HomeContract {

    interface View {

        fun sendUnreadBroadcast(unread: String)

        fun setSearchVehicles(vehicles: List<Searchable>)

        fun hideVehicleTray()

        fun showSearchVehicleList(show: Boolean)

        fun setFiltersButtonState(selected: Boolean)

        fun resetCamera()

        fun initFragments()

        fun showItems(items: List<MapItem>)

        /**
         * Used by the focus action with the vehicle's coordinates and a zoom of at least 16.
         */
        fun moveCamera(lat: Double, lng: Double, zoom: Float)

        fun moveToShowAll()

        fun showGenericError()

        fun showNoPositionError()

        fun showPrivacyError()

        fun unfocusSearch()

        /**
         * A non-null result is the vehicle currently in the tray. The presenter then refreshes the
         * tray with the reloaded vehicle of the same id.
         */
        fun isVehicleTrayDisplayed() : Vehicle?

        fun showVehicleTrayWithVehicle(vehicle: Vehicle)

        fun showVehiclesError()

        fun showNoSubscriptionError()

        fun showNewUserNoSubsError()

        fun showLoadingIndicator(show: Boolean)

        fun hideDriverBehaviourMenuItem(hide: Boolean)

        /**
         * Read by the focus action so that focusing a vehicle never zooms the map out.
         */
        fun getZoomLevel() : Float

        fun showSingleVehicleMode()

        fun logout()

    }

    interface Presenter {

        fun countryCode(countryCode: String?)

        fun searchVehicleSelected(vehicle: Vehicle)

        fun filterSelected()

        fun viewReloaded()

        fun groupSelected(group: VehicleGroup?)

        fun mapReady()

        fun mapClicked()

        fun itemClicked(item: MapItem)

        /**
         * Makes the presenter reload vehicles, as filter and group changes also do.
         */
        fun modesUpdatedNotificationReceived()
    }
}
