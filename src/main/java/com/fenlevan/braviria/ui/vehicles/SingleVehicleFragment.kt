/*
 * Hosts a VehicleDetailsFragment declared in the vehicle_details_wrapper layout and points it at
 * the first vehicle from the injected VehicleProvider, under a My vehicle toolbar. The child is
 * looked up once the view exists, and the vehicle is set again each time onShow runs.
 */
package com.fenlevan.braviria.ui.vehicles

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import com.fenlevan.braviria.R
import com.braviria.components.views.toolbar.CustomToolbar
import com.melratec.braviria.data.vehicle.VehicleProvider
import com.melratec.braviria.data.vehicle.VehicleRepository
import com.melratec.braviria.feature.vehicles.details.VehicleDetailsFragment
import com.melratec.utils.text

import com.fenlevan.braviria.ui.BaseDrawerFragment
import dagger.hilt.android.AndroidEntryPoint

import javax.inject.Inject

@AndroidEntryPoint(BaseDrawerFragment::class)
class SingleVehicleFragment : Hilt_SingleVehicleFragment() {

    @Inject lateinit var vehicleProvider: VehicleProvider

    @Inject lateinit var vehicleRepository: VehicleRepository

    /**
     * Assigned in onViewCreated; reading it before then throws, so reloadData depends on that step
     * having run.
     */
    lateinit var fragment: VehicleDetailsFragment


    // region: Lifecycle

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?) =
        inflater.inflate(R.layout.vehicle_details_wrapper, container, false)

    override fun toolbar() =
        CustomToolbar(requireActivity(), title = R.string.menu_my_vehicle.text)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        fragment = childFragmentManager.findFragmentById(R.id.detailsFragment) as VehicleDetailsFragment
        reloadData()
    }

    // endregion


    override fun onShow() {
        super.onShow()
        reloadData()
    }


    // region: Reload

    // Shows the first known vehicle in the embedded details fragment
    private fun reloadData() {
        // With an empty vehicle list firstOrNull yields null and setVehicle is not called.
        vehicleProvider.vehicles.firstOrNull()?.let {
            fragment.setVehicle(it.id)
        }
    }

    // endregion
}
