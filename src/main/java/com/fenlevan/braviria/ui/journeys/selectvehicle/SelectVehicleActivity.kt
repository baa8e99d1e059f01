/*
 * Shows the vehicles from the injected VehicleProvider as a searchable list and hands the tapped
 * one back. The chosen vehicle leaves by two paths: as the activity result for the caller and as
 * an app-wide broadcast for screens waiting on a selection. The activity then closes.
 */
package com.fenlevan.braviria.ui.journeys.selectvehicle

import android.app.Activity
import android.os.Bundle

import com.fenlevan.braviria.R
import com.fenlevan.braviria.data.models.interfaces.getIntentParam
import com.fenlevan.braviria.data.models.models.Vehicle
import com.fenlevan.braviria.ui.App
import com.braviria.components.views.ListActivity
import com.braviria.components.views.SearchableViewHolder
import com.braviria.components.views.toolbar.CustomToolbar
import com.braviria.components.views.toolbar.ToolbarSearchView
import com.braviria.components.views.toolbar.buttons.BackToolbarButton
import com.melratec.braviria.data.vehicle.VehicleProvider
import com.melratec.utils.createIntent

import dagger.hilt.android.AndroidEntryPoint

import javax.inject.Inject

@AndroidEntryPoint(ListActivity::class)
class SelectVehicleActivity: Hilt_SelectVehicleActivity<Vehicle>() {

    @Inject
    lateinit var vehicleProvider: VehicleProvider

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        viewHolder = SearchableViewHolder::class
        items = vehicleProvider.vehicles
        binding.listView.recyclerView!!.tag = "Vehicles"
    }

    override fun toolbar(): CustomToolbar {
        val leftButton = BackToolbarButton(this)
        val title = getString(R.string.select_vehicle_title)
        // The search view is given this screen's listView as the list it works on.
        val rightButton = ToolbarSearchView(context = this, listView = listView)
        return CustomToolbar(this, title, leftButton, null, search = rightButton)
    }

    override fun onItemSelected(item: Vehicle) {

        // The result intent carries the vehicle's intent parameter, the same value the broadcast
        // below sends.
        val i = createIntent(null, item.getIntentParam())
        setResult(Activity.RESULT_OK, i)

        // send to activity that waiting for selection
        App.instance.sendBroadcast("broadcast_vehicle_selected", item.getIntentParam() as Pair<String, Any>)

        // Closing only after both setResult and the broadcast lets the result reach the caller.
        finish()
    }
}
