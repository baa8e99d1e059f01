/*
 * Hosts VehiclesFragment and delegates the toolbar to it. onCreate reads an optional "vehicles"
 * extra of JSON strings and rebuilds each as a Vehicle. It then hands the result to the fragment
 * as its filter and reloads the list.
 */
package com.fenlevan.braviria.ui.vehicles

import com.fenlevan.braviria.R
import com.fenlevan.braviria.data.models.Vehicle
import com.braviria.components.views.BaseActivity
import com.braviria.components.views.toolbar.CustomToolbar
import android.os.Bundle
import dagger.hilt.android.AndroidEntryPoint
import org.json.JSONObject

@AndroidEntryPoint(BaseActivity::class)
class VehiclesActivity : Hilt_VehiclesActivity() {
    override fun toolbar(): CustomToolbar {
        // The cast throws if no fragment with this id exists or it is not a VehiclesFragment.
        val vehiclesFragment = supportFragmentManager.findFragmentById(R.id.vehiclesFragment) as VehiclesFragment
        return vehiclesFragment.toolbar()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.vehicles)

        // The safe cast yields null when the extra is absent, which leaves the fragment's filter
        // null. A malformed entry makes JSONObject throw.
        val filterListAsStrings     = intent.getSerializableExtra("vehicles") as? List<String>
        val filterVehicles          = filterListAsStrings?.map { entry -> Vehicle(JSONObject(entry)) }

        val fragment = supportFragmentManager.findFragmentById(R.id.vehiclesFragment) as VehiclesFragment

        // The filter is assigned before refreshList, so this reload already applies it.
        fragment.filterVehicles = filterVehicles
        fragment.refreshList()
    }
}
