/*
 * Hosts the single-vehicle map screen: onCreate builds a VehiclePresenter, the lifecycle callbacks
 * are forwarded to it, and the View methods carry out its requests by drawing items, moving the
 * camera, showing the tray or posting dropdown errors. The presenter's constructor calls back into
 * initFragments, so the layout must be set before it is built, and once the map reports ready the
 * activity notifies the presenter and wires item clicks to the tray.
 */
package com.fenlevan.braviria.ui.vehicles.vehicle

import android.os.Bundle
import com.fenlevan.braviria.R
import com.fenlevan.braviria.data.models.Vehicle
import com.fenlevan.braviria.ui.BaseActivity
import com.fenlevan.braviria.ui.Injector
import com.fenlevan.braviria.ui.domain.DriverRepository
import com.fenlevan.braviria.ui.home.vehicle.vehicletray.VehicleTrayFragment
import com.fenlevan.braviria.ui.map.CustomMapFragment
import com.fenlevan.braviria.ui.map.MapItem
import com.fenlevan.braviria.ui.util.views.toolbar.CustomToolbar
import com.fenlevan.braviria.ui.util.views.toolbar.buttons.BackToolbarButton
import com.melratec.utils.fadeIn
import com.melratec.utils.views.DropdownToast
import dagger.hilt.android.AndroidEntryPoint
import javax.inject.Inject

@AndroidEntryPoint(BaseActivity::class)
class VehicleActivity : Hilt_VehicleActivity(), CustomMapFragment.OnMapReadyListener, VehicleContract.View {
    @Inject lateinit var driverRepository: DriverRepository
    private lateinit var map: CustomMapFragment
    private lateinit var vehicleTrayFragment: VehicleTrayFragment
    private lateinit var presenter: VehiclePresenter

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        setContentView(R.layout.search_vehicle)
        // Bundle.getInt yields 0 for a missing key, so the driver's vehicleId and the final 0 are
        // used only when the intent has no extras at all.
        val vehicleId = intent.extras?.getInt("vehicleId") ?: Injector.instance.settings.driver?.vehicleId ?: 0

        // Cleared before the presenter exists, since its constructor's fetch may set the title
        // through setToolbarTitle.
        title = ""

        presenter = VehiclePresenter(this, driverRepository, vehicleId, intent.extras?.getInt("groupId") ?: 0)

        // Assigned only after the presenter is built, so no View call that touches map may run
        // before this line.
        map = supportFragmentManager.findFragmentById(R.id.map) as CustomMapFragment
    }

    override fun toolbar(): CustomToolbar {
        // In driver mode the toolbar carries no title; otherwise it shows the activity title that
        // setToolbarTitle stores.
        return if (Injector.instance.settings.isDriverMode) {
            CustomToolbar(this, leftButton = BackToolbarButton(this))
        } else {
            CustomToolbar(this, title.toString(), leftButton = BackToolbarButton(this))
        }
    }

    override fun onResume() {
        super.onResume()

        presenter.onResume()
    }

    override fun onPause() {
        super.onPause()

        presenter.onPause()
    }

    override fun onDestroy() {
        super.onDestroy()

        presenter.onDestroy()
    }

    override fun onBackPressed() {
        finish()
    }

    /**
     * Replaces the map reference with the fragment that reported ready, then lets the presenter
     * start polling; clicking an item opens the tray with its data, which must be a Vehicle, and a
     * null click hides the tray.
     */
    override fun onMapReady(customMapFragment: CustomMapFragment) {
        map = customMapFragment
        presenter.mapReady()
        customMapFragment.setOnItemClickListener {
            if (it != null) {
                showVehicleTrayWithVehicle(it.data as Vehicle)
            } else {
                vehicleTrayFragment.hide()
            }
        }
    }

    override fun initFragments() {
        // Runs from the presenter's constructor, so the tray stays hidden until a vehicle is
        // focused or clicked.
        vehicleTrayFragment = supportFragmentManager.findFragmentById(R.id.vehicle_tray_fragment) as VehicleTrayFragment
        vehicleTrayFragment.hide()
    }

    override fun showVehicleTrayWithVehicle(vehicle: Vehicle) {
        vehicleTrayFragment.fadeIn()
        vehicleTrayFragment.setVehicle(vehicle)
    }


    override fun showOnlyGroupVehiclesMessage(groupName: String) {
    }

    override fun drawItems(items: List<MapItem>) {
        map.showItems(items)
    }

    override fun moveMap(lat: Double, lng: Double, zoom: Float) {
        map.moveCamera(lat, lng, zoom)
    }

    override fun showNoSubscriptionError() {
        val msg = getString(R.string.error_subscription_expired)
        DropdownToast.showLong(2, msg)
    }

    override fun showNoPositionError() {
        val msg = getString(R.string.vehicle_details_error_no_position)
        DropdownToast.showLong(2, msg)
    }

    override fun showPrivacyError() {
        val msg = getString(R.string.error_privacy_mode_enabled)
        DropdownToast.showLong(2, msg)
    }

    override fun setToolbarTitle(title: String) {
        // Stored before reloadToolbar because toolbar() reads title outside driver mode.
        this.title = title
        reloadToolbar()
    }
}
