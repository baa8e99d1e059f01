/*
 * Shows one vehicle on a map, with a tray card that appears when a marker is tapped or when the
 * view model focuses a vehicle. onCreate finds the tray and map fragments in the layout, hides the
 * tray and starts four collectors on the view model's title, error, markers and focusedVehicle
 * flows. Each collector runs only while the activity is at least STARTED. onMapReady installs the
 * marker click handler and starts fetching for the vehicleId extra. Each title emission rebuilds
 * the toolbar.
 */
package com.melratec.braviria.feature.vehicles.vehicle

import android.os.Bundle
import androidx.activity.viewModels
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import com.braviria.components.views.BaseActivity
import com.fenlevan.braviria.data.models.models.Vehicle
import com.braviria.components.views.toolbar.CustomToolbar
import com.braviria.components.views.toolbar.buttons.BackToolbarButton
import com.melratec.braviria.config.AppConfig
import com.melratec.braviria.feature.vehicles.R
import com.melratec.braviria.feature.vehicles.card.vehicletray.VehicleTrayFragment
import com.melratec.braviria.map.CustomMapFragment
import com.melratec.braviria.map.modelextensions.toVehicle
import com.melratec.braviria.settings.Settings
import com.melratec.utils.fadeIn
import com.melratec.utils.views.DropdownToast
import dagger.hilt.android.AndroidEntryPoint
import javax.inject.Inject
import kotlinx.coroutines.launch

@AndroidEntryPoint(BaseActivity::class)
class VehicleActivity : Hilt_VehicleActivity(), CustomMapFragment.OnMapReadyListener {
    /**
     * Assigned in onCreate, so the tray can only be shown or hidden after onCreate has run.
     */
    private lateinit var vehicleTrayFragment: VehicleTrayFragment
    lateinit var map: CustomMapFragment
    private val viewModel: VehicleViewModel by viewModels()

    @Inject lateinit var appConfig: AppConfig
    @Inject
    lateinit var settingsV2: Settings

    /**
     * Read from the intent on every access. The `!!` throws if the activity was started without
     * extras, and getLong gives 0 when the key is absent.
     */
    private val vehicleId: Long
        get() = intent.extras!!.getLong("vehicleId")

    fun showVehicleTrayWithVehicle(vehicle: Vehicle) {
        // The tray is faded in first, then given the vehicle to show.
        vehicleTrayFragment.fadeIn()
        vehicleTrayFragment.vehicle = vehicle
    }

    override fun onMapReady(customMapFragment: CustomMapFragment) {
        map = customMapFragment

        // A null argument means no item was hit, so the tray is hidden. Otherwise the item data is
        // cast to Vehicle, and that cast throws if a marker carries other data.
        map.setOnItemClickListener {
            if (it != null) {
                val vehicle = it.data as Vehicle
                showVehicleTrayWithVehicle(vehicle)
            } else {
                vehicleTrayFragment.hide()
            }
        }
        // Fetching starts here rather than in onCreate, so it begins only once the map fragment
        // reports ready.
        viewModel.startFetchingVehicles(vehicleId)
    }

    /** START LIFECYCLE ------------------------------------------- **/
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        setContentView(R.layout.vehicle_map)

        vehicleTrayFragment =
            supportFragmentManager.findFragmentById(R.id.vehicle_tray_fragment) as VehicleTrayFragment
        // The tray stays hidden until a marker click or a focused vehicle shows it.
        vehicleTrayFragment.hide()

        map = supportFragmentManager.findFragmentById(R.id.map) as CustomMapFragment

        // repeatOnLifecycle cancels this collection when the activity stops and restarts it on the
        // next start, so the other three collectors behave the same way.
        lifecycleScope.launch {
            repeatOnLifecycle(Lifecycle.State.STARTED) {
                viewModel.title.collect {
                    title = it
                    // The toolbar reads the title, so it is rebuilt after each new title.
                    reloadToolbar()
                }
            }
        }

        lifecycleScope.launch {
            repeatOnLifecycle(Lifecycle.State.STARTED) {
                viewModel.error.collect {
                    // Any other error value is ignored, and no toast is shown.
                    when (it) {
                        VehicleViewError.NO_SUBSCRIPTION -> {
                            DropdownToast.showLong(
                                2,
                                getString(R.string.error_subscription_expired)
                            )
                        }
                        VehicleViewError.NO_POSITION -> {
                            DropdownToast.showLong(
                                2,
                                getString(R.string.vehicle_details_error_no_position)
                            )
                        }
                        VehicleViewError.PRIVACY -> {
                            DropdownToast.showLong(
                                2,
                                getString(R.string.error_privacy_mode_enabled)
                            )
                        }
                        else -> {
                            // no-op
                        }
                    }
                }
            }
        }

        lifecycleScope.launch {
            repeatOnLifecycle(Lifecycle.State.STARTED) {
                viewModel.markers.collect {
                    map.showItems(it)
                }
            }
        }

        lifecycleScope.launch {
            repeatOnLifecycle(Lifecycle.State.STARTED) {
                viewModel.focusedVehicle.collect {
                    // Null emissions change nothing, so the tray keeps whatever it last showed.
                    if (it != null) {
                        showVehicleTrayWithVehicle(it.toVehicle())

                        // Focus on the vehicle
                        it.position?.let { vehiclePosition ->
                            map.moveCamera(
                                vehiclePosition.lat,
                                vehiclePosition.lng,
                                appConfig.ZOOM_LEVEL_DEFAULT
                            )
                        }
                    }
                }
            }
        }

        // Falls back to 0 only when extras are null. This runs at the end of onCreate, before the
        // activity reaches STARTED and the collectors begin.
        viewModel.groupId = intent.extras?.getLong("groupId") ?: 0
    }

    override fun toolbar(): CustomToolbar {
        // In driver mode the toolbar gets a null title, so the title from the view model is not
        // shown.
        if (settingsV2.isDriverMode) {
            return CustomToolbar(this, null, BackToolbarButton(this))
        }

        return CustomToolbar(
            this,
            title.toString(),
            BackToolbarButton(this),
        )
    }
}
