/*
 * Wraps a VehiclesFragment from the vehicles_drawer_fragment layout in a drawer screen whose
 * toolbar carries a search view bound to that child's list. The child is found in onViewCreated,
 * and its list is refreshed there and again on each onShow.
 */
package com.fenlevan.braviria.ui.vehicles

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import com.fenlevan.braviria.R
import com.braviria.components.views.toolbar.CustomToolbar
import com.braviria.components.views.toolbar.ToolbarSearchView
import com.melratec.braviria.data.vehicle.VehicleRepository
import com.melratec.braviria.feature.vehicles.VehiclesFragment
import com.melratec.utils.text

import com.fenlevan.braviria.ui.BaseDrawerFragment
import dagger.hilt.android.AndroidEntryPoint

import javax.inject.Inject

@AndroidEntryPoint(BaseDrawerFragment::class)
class VehiclesDrawerFragment : Hilt_VehiclesDrawerFragment() {

    @Inject lateinit var vehicleRepository: VehicleRepository

    lateinit var fragment: VehiclesFragment

    // region: Lifecycle

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?) =
        inflater.inflate(R.layout.vehicles_drawer_fragment, container, false)

    /**
     * Reads fragment.listView, so the toolbar can only be built after onViewCreated has assigned
     * fragment.
     */
    override fun toolbar() =
        CustomToolbar(
            requireActivity(),
            title = R.string.menu_vehicles.text,
            search = ToolbarSearchView(requireActivity(), fragment.listView)
        )

    override fun onShow() {
        super.onShow()
        reloadData()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // This must come before reloadData, which calls refreshList on this lateinit child.
        fragment = childFragmentManager.findFragmentById(R.id.fragment) as VehiclesFragment
        reloadData()
    }

    // endregion


    // region: Reload

    private fun reloadData() {
         fragment.refreshList()
    }

    // endregion
}
