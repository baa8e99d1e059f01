/*
 * Shows the provider's vehicles as a searchable list whose rows are bound by
 * VehicleDetailsViewHolder. Selecting a vehicle opens its details screen for a result. An OK
 * result reloads the list from the provider so edits show up. Hilt injects the provider before
 * onViewCreated runs.
 */
package com.melratec.braviria.feature.vehicles

import android.app.Activity.RESULT_OK
import android.content.Intent
import android.os.Bundle
import android.view.View
import com.fenlevan.braviria.data.models.interfaces.getIntentParam
import com.fenlevan.braviria.data.models.models.Vehicle
import com.melratec.braviria.data.vehicle.VehicleProvider
import com.melratec.braviria.feature.vehicles.details.VehicleDetailsActivity
import com.melratec.braviria.map.modelextensions.filter
import com.melratec.utils.fillIntentArguments
import dagger.hilt.android.AndroidEntryPoint
import javax.inject.Inject

@AndroidEntryPoint(BaseSearchableFragment::class)
class VehiclesFragment: Hilt_VehiclesFragment<Vehicle>() {

    @Inject
    lateinit var provider: VehicleProvider

    /**
     * Changing this has no effect until refreshList runs again.
     */
    var filterVehicles: List<Vehicle>? = null

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setViewHolder(VehicleDetailsViewHolder::class)
        refreshList()
    }

    override fun onItemSelected(item: Vehicle) {
        // Request code 0 is never checked in onActivityResult, so an OK result from any launched
        // activity refreshes the list.
        startActivityForResult(Intent(requireContext(), VehicleDetailsActivity::class.java).fillIntentArguments(item.getIntentParam()), 0)
    }

    /**
     * Touches binding, so it may be called only while the fragment's view exists; the !! throws if
     * the list has no recycler view.
     */
    fun refreshList() {
        setItems(provider.vehicles.filter(filterVehicles))
        binding.listView.recyclerView!!.tag = "Vehicles"
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // A cancelled or other result keeps the list as it is.
        if(resultCode == RESULT_OK) { refreshList() }
    }

}
