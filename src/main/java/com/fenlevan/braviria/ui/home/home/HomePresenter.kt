/*
 * Drives the home map from the vehicle repository. The constructor prepares the view, and nothing
 * loads until mapReady. After that, each reload fetches all vehicles to draw markers, fill search
 * and refresh the tray. It then fetches the followed vehicle uncached and focuses it. Shared
 * settings hold the followed vehicle id, the first-login flag and crash detection.
 */
package com.fenlevan.braviria.ui.home.home

import android.os.Handler
import com.fenlevan.braviria.data.models.Vehicle
import com.fenlevan.braviria.data.models.models.VehicleGroup
import com.fenlevan.braviria.ui.Injector
import com.fenlevan.braviria.ui.domain.VehicleRepository
import com.fenlevan.braviria.ui.domain.modelextensions.isNull
import com.fenlevan.braviria.ui.domain.modelextensions.isSubscriptionValid
import com.melratec.braviria.modelextensions.isSuperUser
import com.fenlevan.braviria.ui.home.filters.Filter
import com.fenlevan.braviria.ui.map.MapItem
import com.fenlevan.braviria.ui.map.markers.VehicleMapItem
import org.jetbrains.anko.doAsync
import org.jetbrains.anko.uiThread

class HomePresenter(internal val view: HomeContract.View) : HomeContract.Presenter {

    private val settings = Injector.instance.settings

    private var isMapReady = false
    private var singleVehicleMode = false
    private var justOpened = true

    /**
     * Clears any group left in the shared filter and keeps the spinner on until mapReady hides it.
     */
    init {
        view.initFragments()
        view.hideVehicleTray()
        Filter.instance.vehicleGroup = null
        view.showLoadingIndicator(true)
        // With user null, the comparison is false, so the item stays visible even without the
        // permission.
        val hideDriverBehaviour = !settings.userHasPermissionFor(215) && settings.user?.isSuperUser == false
        view.hideDriverBehaviourMenuItem(hideDriverBehaviour)
    }

    override fun itemClicked(item: MapItem) {
        // The cast throws if a map item's data is not a Vehicle.
        focusVehicle(item.data as Vehicle)
    }

    override fun mapClicked() {
        view.showSearchVehicleList(false)
        view.hideVehicleTray()
        view.resetCamera()
    }

    override fun mapReady() {
        isMapReady = true
        view.showLoadingIndicator(false)
        reloadVehicles()
    }

    override fun groupSelected(group: VehicleGroup?) {
        Filter.instance.vehicleGroup = group
        reloadVehicles()
    }

    override fun viewReloaded() {
        // Before mapReady there is no map to draw on, so reloads wait for it.
        if(isMapReady) {
            reloadVehicles()
        }
    }

    override fun filterSelected() {
        view.setFiltersButtonState(Filter.instance.isFiltered())
        reloadVehicles()
    }

    override fun searchVehicleSelected(vehicle: Vehicle) {
        view.showSearchVehicleList(false)
        view.unfocusSearch()
        focusVehicle(vehicle)
    }

    override fun countryCode(countryCode: String?) {
        // A null country code counts as not "GB" and turns crash detection off.
        if (settings.showCrashDetection && countryCode != "GB") {
            settings.showCrashDetection = false
        }
    }

    override fun modesUpdatedNotificationReceived() {
        reloadVehicles()
    }

    private fun reloadVehicles() {
        VehicleRepository.getVehicles({ vehicles ->
            if (vehicles.size == 1) {
                singleVehicleMode = true
                view.showSingleVehicleMode()
                settings.followedVehicleId = vehicles.first().id.toInt()
                view.showVehicleTrayWithVehicle(vehicles.first())
            }
            // The map gets only vehicles passing the filter with a position and a valid
            // subscription, while search below gets the full list.
            showVehicles(Filter.instance.filter(vehicles).filter { it.position?.isNull == false && it.isSubscriptionValid() })
            view.setSearchVehicles(vehicles)

            // Runs on the first load only, since the flag is cleared even when the error is not
            // shown.
            if (settings.isUserFirstLogin) {
                val hasNoSubscriptions = vehicles.none {
                    it.vehicleUnit?.subscription != null
                }
                if (hasNoSubscriptions) {
                    view.showNewUserNoSubsError()
                }
                settings.isUserFirstLogin = false
            }

            view.isVehicleTrayDisplayed()?.let {
                // If the tray's vehicle is no longer returned, the tray is left as it was.
                val currentSelected = vehicles.firstOrNull { vehicle ->
                    vehicle.id == it.id
                } ?: return@getVehicles
                view.showVehicleTrayWithVehicle(currentSelected)

                return@getVehicles
            }
        }, null)

        // This runs alongside the list request, so focusing may happen before or after markers are
        // drawn.
        VehicleRepository.getVehicle(settings.followedVehicleId, cached = false, success = {
            focusVehicle(it)
        }, error = null)
    }

    private fun showVehicles(vehicles: List<Vehicle>) {
        val mapItems = vehicles.filter { it.position != null }.map { VehicleMapItem(it) }

        view.showItems(mapItems)

        // The flag is cleared even for an empty list, so a later non-empty load never fits all
        // markers.
        if (justOpened) {
            justOpened = false
            if (mapItems.isEmpty()) return
            // The 100 ms delay lets the markers just passed to showItems be placed before fitting
            // them.
            Handler().postDelayed({

                view.moveToShowAll()

            }, 100)
        }
    }

    private fun focusVehicle(vehicle: Vehicle) {
        // Hands the focus action to the UI thread, where it reads and moves the map.
        doAsync {
            uiThread(FocusVehicleAction(vehicle, this@HomePresenter))
        }
    }
}
