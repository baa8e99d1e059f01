/*
 * Loads one vehicle and keeps the vehicle map current. In driver mode the constructor fetches the
 * driver's vehicle and its position once, then draws and focuses only that vehicle; otherwise it
 * fetches the vehicle by id for the toolbar title, and mapReady starts a poll that redraws all
 * eligible vehicles and refocuses the stored one. The activity's resume, pause and destroy calls
 * resume, pause and stop that poll.
 */
package com.fenlevan.braviria.ui.vehicles.vehicle

import com.fenlevan.braviria.data.models.Vehicle
import com.fenlevan.braviria.data.models.VehiclePosition
import com.fenlevan.braviria.data.models.interfaces.encode
import com.fenlevan.braviria.data.models.interfaces.modelJson
import com.fenlevan.braviria.ui.Injector
import com.fenlevan.braviria.ui.domain.DriverRepository
import com.fenlevan.braviria.ui.domain.VehicleRepository
import com.fenlevan.braviria.ui.domain.modelextensions.fullAlias
import com.fenlevan.braviria.ui.domain.modelextensions.findGroup
import com.fenlevan.braviria.ui.domain.modelextensions.isNull
import com.fenlevan.braviria.ui.domain.modelextensions.isSubscriptionValid
import com.fenlevan.braviria.ui.domain.polling.PollObject
import com.fenlevan.braviria.ui.domain.polling.PollRepository
import com.fenlevan.braviria.ui.domain.polling.vehicle.VehiclePoll
import com.fenlevan.braviria.ui.map.markers.VehicleMapItem
import org.jetbrains.anko.doAsync
import org.jetbrains.anko.uiThread
import kotlinx.serialization.encodeToString
import org.json.JSONObject

class VehiclePresenter(private val view: VehicleContract.View,
                       private val driverRepository: DriverRepository,
                       vehicleId: Int,
                       private val groupId: Int) : VehicleContract.Presenter {

    /**
     * Null until a constructor fetch returns; reloadVehicles never replaces it, so each refocus
     * uses the object loaded at start.
     */
    private var vehicle: Vehicle? = null
    /**
     * Stays null in driver mode and before mapReady, hence the null-safe calls in the lifecycle
     * methods.
     */
    private var pollManager: PollObject? = null

    init {
        // Called first so the tray fragment is found and hidden before any fetch result can show
        // it.
        view.initFragments()
        if (Injector.instance.settings.isDriverMode) {
            // The vehicle details are re-encoded to JSON to build a Vehicle; its position is then
            // fetched by id and converted the same way before this single vehicle is drawn and
            // focused.
            driverRepository.getVehicle({ vehicleDetails ->
                val vehicle = Vehicle(JSONObject(vehicleDetails.encode()))
                this.vehicle = vehicle
                if (vehicle != null) {
                    driverRepository.getVehiclePosition(this.vehicle!!.id.toInt(), { position ->
                        this.vehicle!!.timestamp = position.timestamp
                        this.vehicle!!.position = VehiclePosition(JSONObject(modelJson.encodeToString(position)))

                        drawMarkers(listOf(this.vehicle!!))
                        focusVehicle(this.vehicle)
                    }, null)
                }
            }, null)
        } else {
            // Only the toolbar title comes from this fetch; markers wait for the first poll after
            // mapReady, and a null fullAlias gives an empty title.
            VehicleRepository.getVehicle(vehicleId, true, {
                this.vehicle = it
                val name = it.fullAlias
                view.setToolbarTitle(name ?: "")
            }, null)
        }
    }

    override fun mapReady() {
        // Driver mode has no poll, so the constructor's single fetch is all its map shows.
        if (Injector.instance.settings.isDriverMode) return

        // Each poll reloads all markers and refocuses the chosen vehicle; focusVehicle does
        // nothing while the first load has not set it.
        // Polling every 30 starts once the map is ready.
        pollManager = PollObject(object : PollRepository {
            // VehiclePoll().poll() finishes before the redraw and refocus are posted to the UI
            // thread through doAsync and uiThread.
            override suspend fun poll() {
                VehiclePoll().poll()
                doAsync {
                    uiThread {
                        reloadVehicles()
                        focusVehicle(this@VehiclePresenter.vehicle)
                    }
                }
            }
        }, 30).start()
    }

    override fun onResume() {
        pollManager?.resume()
    }

    override fun onPause() {
        pollManager?.pause()
    }

    override fun onDestroy() {
        pollManager?.stop()
    }

    private fun reloadVehicles() {
        // Keeps only vehicles with a position, a valid subscription and privacyMode exactly false,
        // so a null privacyMode is dropped too.
        VehicleRepository.getVehicles({
            var vehicles = it
                    .filter { it.position != null && it.isSubscriptionValid() && it.privacyMode == false }

            // A group id of 0 means no group restriction
            if (groupId != 0) {
                // With groupId 5, a vehicle in groups 3 and 5 stays while one with null groups is
                // removed; the message gets an empty name when settings lack the group.
                val group = Injector.instance.settings.groups.findGroup(groupId.toLong())
                view.showOnlyGroupVehiclesMessage(group?.name ?: "")
                vehicles = vehicles.filter { it.groups?.any { group -> group.id == groupId } == true }
            }
            drawMarkers(vehicles)
        }, null)
    }

    private fun drawMarkers(vehicles: List<Vehicle>) {
        val items = vehicles
                .map { VehicleMapItem(it) }
        view.drawItems(items)
    }

    /**
     * Does nothing for null; otherwise, on the UI thread, it either moves the camera to zoom 16 or
     * shows one error.
     */
    private fun focusVehicle(vehicle: Vehicle?) {
        if (vehicle != null) {
            doAsync {
                uiThread {
                    if (Injector.instance.settings.isDriverMode) {
                        // A null position, or one that isNull, reports an error.
                        if (vehicle.position == null || vehicle.position!!.isNull) {
                            view.showNoPositionError()
                        } else {
                            val vehicleData = vehicle.position!!
                            view.moveMap(vehicleData.lat, vehicleData.lng, 16f)
                        }
                    } else {
                        // Checks run in order, subscription, position, then privacy, and only the
                        // first failure is reported; a null privacyMode counts as not private.
                        if (!vehicle.isSubscriptionValid()) {
                            view.showNoSubscriptionError()
                        } else if (vehicle.position == null) {
                            view.showNoPositionError()
                        } else if (vehicle.privacyMode == true) {
                            view.showPrivacyError()
                        } else {
                            vehicle.position?.run {
                                view.moveMap(lat, lng, 16f)
                            }
                        }
                    }
                    // Reached after an error as well, so the tray shows the vehicle even when the
                    // camera did not move.
                    view.showVehicleTrayWithVehicle(vehicle)
                }
            }
        }
    }
}
