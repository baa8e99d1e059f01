/*
 * Builds the home map screen. A CustomMapFragment is inserted beneath the layout's buttons and a
 * hidden VehicleTrayFragment goes in the bottom area. HomeViewModel drives the screen: status
 * delivers map items, and focusVehicle decides whether the tray shows; map taps go back through
 * itemClicked. Reloads come from showing the fragment, from group-selected or vehicles-updated
 * broadcasts, and from closing the filters dialog, which first writes to Filter.instance.
 */
package com.fenlevan.braviria.ui.home.home

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.viewModels
import com.braviria.components.views.toolbar.CustomToolbar
import com.fenlevan.braviria.R
import com.fenlevan.braviria.data.models.interfaces.getModel
import com.fenlevan.braviria.data.models.models.VehicleGroup
import com.fenlevan.braviria.data.models.util.jsonOf
import com.fenlevan.braviria.data.models.models.Vehicle
import com.fenlevan.braviria.data.models.resource.Status
import com.fenlevan.braviria.databinding.HomeBinding
import com.fenlevan.braviria.databinding.HomeFiltersBinding
import com.fenlevan.braviria.ui.BaseDrawerFragment
import com.fenlevan.braviria.ui.home.filters.Filter
import com.fenlevan.braviria.ui.settings.groups.GroupsActivity
import com.melratec.braviria.config.AppConfig
import com.melratec.braviria.feature.vehicles.card.vehicletray.VehicleTrayFragment
import com.melratec.braviria.map.CustomMapFragment
import com.melratec.braviria.map.MapItem
import com.melratec.utils.fadeIn
import com.melratec.utils.fillIntentArguments
import com.melratec.utils.isVisible
import com.melratec.utils.registerReceiver
import com.melratec.utils.text
import dagger.hilt.android.AndroidEntryPoint
import javax.inject.Inject

/**
 * The home map: every vehicle that passes the filters as a marker, the tray of the focused
 * vehicle, and the filters and location buttons. HomeViewModel supplies the markers and the
 * focused vehicle.
 */
@AndroidEntryPoint(BaseDrawerFragment::class)
class HomeFragment : Hilt_HomeFragment(), CustomMapFragment.OnMapReadyListener {

    @Inject
    lateinit var appConfig: AppConfig

    private val viewModel: HomeViewModel by viewModels()

    private lateinit var binding: HomeBinding
    private lateinit var map: CustomMapFragment
    private lateinit var vehicleTrayFragment: VehicleTrayFragment
    /**
     * Set and cleared together with the tray, this records which vehicle the tray currently shows.
     */
    private var displayedVehicle: Vehicle? = null
    /**
     * Cleared after the first non-empty load, so later reloads keep the user's camera instead of
     * zooming out to all markers.
     */
    private var justOpened = true

    // The group picked in GroupsActivity's selection mode, and each poll's new positions, reload the map
    private val receiver = object : BroadcastReceiver() {
        override fun onReceive(context: Context, intent: Intent) {
            // A group selection carries the group as JSON under the VehicleGroup class name. A
            // vehicles-updated broadcast has no such extra and only triggers the reload.
            intent.getStringExtra(VehicleGroup::class.java.name)?.let {
                // The group is stored on Filter.instance, which showFilters also reads when it
                // builds the dialog.
                Filter.instance.vehicleGroup = jsonOf(it).getModel<VehicleGroup>()
                binding.filtersButton.isSelected = Filter.instance.isFiltered()
            }
            viewModel.reload()
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = HomeBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        initFragments()
        // Registered here and unregistered in onDestroyView, so broadcasts reach the fragment only
        // while its view exists.
        requireContext().registerReceiver(receiver, listOf("broadcast_group_selected", appConfig.BROADCAST_VEHICLES_UPDATED))

        binding.filtersButton.isSelected = Filter.instance.isFiltered()
        binding.filtersButton.setOnClickListener { showFilters() }
        binding.locationButton.setOnClickListener { map.zoomToCurrentLocation() }

        viewModel.status.observe(viewLifecycleOwner) { resource ->
            binding.loading.isVisible = resource.status == Status.LOADING
            // Loading and error statuses only toggle the spinner; markers already drawn stay until
            // the next success.
            if (resource.status != Status.SUCCESS) return@observe
            val data = resource.data ?: return@observe
            map.showItems(data.mapItems)
            // Only the first load after opening fits every marker in view.
            if (justOpened && data.mapItems.isNotEmpty()) {
                justOpened = false
                // Posting the fit lets it run after the markers from showItems are in place,
                // rather than in the same pass.
                view.postDelayed({ map.moveToShowAllItems() }, 100)
            }
        }

        // A null focus hides the tray; a vehicle opens the tray and may move the camera to that
        // vehicle.
        viewModel.focusVehicle.observe(viewLifecycleOwner) { vehicle ->
            if (vehicle == null) {
                hideVehicleTray()
            } else {
                showVehicleTrayWithVehicle(vehicle)
            }
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        requireContext().unregisterReceiver(receiver)
    }

    override fun onResume() {
        super.onResume()
        // Checked on every resume. When a vehicle comes back, a dialog warns about the
        // subscription, and OK opens that vehicle's tray.
        viewModel.shouldNotifySoonToExpire()?.let { vehicle ->
            AlertDialog.Builder(requireContext())
                .setMessage(R.string.error_subscription_expired)
                .setPositiveButton(R.string.common_ok) { _, _ -> showVehicleTrayWithVehicle(vehicle) }
                .show()
        }
    }

    override fun onShow() {
        super.onShow()
        viewModel.reload()
    }

    override fun reloadView() {
        super.reloadView()
        viewModel.reload()
    }

    override fun toolbar(): CustomToolbar = CustomToolbar(requireActivity(), R.string.menu_map.text)

    override fun onMapReady(customMapFragment: CustomMapFragment) {
        // The ready fragment replaces the reference set in initFragments. The listener's item is
        // nullable and is passed to the view model as it is.
        map = customMapFragment
        map.setOnItemClickListener { item: MapItem? ->
            viewModel.itemClicked(item)
        }
        // The view model is told last, once the click listener is already attached.
        viewModel.mapReady()
    }

    private fun initFragments() {
        // The map goes beneath every button of the layout.
        val mapContainer = FrameLayout(requireContext()).apply { id = View.generateViewId() }
        binding.root.addView(
            mapContainer,
            0,
            ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
        )
        // The generated id is what lets the transaction below add the map into the new container.
        map = CustomMapFragment()
        vehicleTrayFragment = VehicleTrayFragment()
        // commitNow adds both fragments synchronously, so the map and the tray exist before the
        // observers call them. The tray starts hidden until focusVehicle sends a vehicle.
        childFragmentManager.beginTransaction()
            .add(mapContainer.id, map)
            .add(binding.bottomCoordinatorLayout.id, vehicleTrayFragment)
            .hide(vehicleTrayFragment)
            .commitNow()
    }

    private fun showVehicleTrayWithVehicle(vehicle: Vehicle) {
        displayedVehicle = vehicle
        vehicleTrayFragment.fadeIn()
        vehicleTrayFragment.vehicle = vehicle
        // Without both coordinates the tray still opens but the camera stays put. For example,
        // with a default of 15 and the map at 12, the camera moves to zoom 15; at 17 it stays at
        // 17.
        if (vehicle.lat != null && vehicle.lng != null) {
            // Zoom is never below the default: a closer zoom is kept.
            val zoom = maxOf(map.zoomLevel, appConfig.ZOOM_LEVEL_DEFAULT)
            map.moveCamera(vehicle.lat!!, vehicle.lng!!, zoom)
        }
    }

    private fun hideVehicleTray() {
        displayedVehicle = null
        // This only hides the tray; its vehicle property keeps the last vehicle until the next one
        // is set.
        vehicleTrayFragment.hide()
    }

    private fun showFilters() {
        val filters = HomeFiltersBinding.inflate(layoutInflater)
        // The dialog edits the shared filter directly. The checkboxes start from its flags, and
        // the group label from its group name, which is empty when there is none.
        val filter = Filter.instance
        filters.moving.isChecked = filter.moving
        filters.idle.isChecked = filter.idle
        filters.ignition.isChecked = filter.ignition
        filters.parked.isChecked = filter.parked
        filters.group.text = filter.vehicleGroup?.name.orEmpty()
        // Clear only ticks all four state boxes; the group filter is left as it is.
        filters.clear.setOnClickListener {
            filters.moving.isChecked = true
            filters.idle.isChecked = true
            filters.ignition.isChecked = true
            filters.parked.isChecked = true
        }
        val dialog = AlertDialog.Builder(requireContext())
            .setView(filters.root)
            .setOnDismissListener {
                // Any dismissal, including back or a tap outside, writes the checkbox states to
                // the filter and reloads. There is no path that discards the changes.
                filter.setBooleans(
                    filters.moving.isChecked,
                    filters.idle.isChecked,
                    filters.ignition.isChecked,
                    filters.parked.isChecked
                )
                binding.filtersButton.isSelected = filter.isFiltered()
                viewModel.reload()
            }
            .show()
        // Set after show() because the dialog reference is needed to dismiss it. Dismissing first
        // saves the boxes; GroupsActivity then opens in selection mode, and its choice comes back
        // through the receiver's group broadcast.
        filters.groupContainer.setOnClickListener {
            dialog.dismiss()
            startActivity(Intent(requireContext(), GroupsActivity::class.java).fillIntentArguments(GroupsActivity.GROUP_SELECTION_KEY to true))
        }
    }
}
