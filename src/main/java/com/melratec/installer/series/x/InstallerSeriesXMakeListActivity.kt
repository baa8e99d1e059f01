/*
 * Lists vehicle makes for one vehicle type and, on a selection, opens the model list for that
 * make. It supplies only the request and selection hooks of the shared list base, which does the
 * rest.
 */
package com.melratec.installer.series.x

import android.os.Bundle

import com.fenlevan.braviria.data.interfaces.SearchableIdReferenceable
import com.melratec.installer.R
import com.melratec.installer.domain.InstallerXSeriesRepository
import com.melratec.utils.text

import org.jetbrains.anko.startActivity

class InstallerSeriesXMakeListActivity : InstallerSeriesXBaseListActivity() {
    companion object {
        const val VEHICLE_TYPE_KEY = "vehicle_type"
    }

    var vehicleTypeId: Int = 0

    override fun onCreate(savedInstanceState: Bundle?) {
        // Read before super.onCreate so the id is already set if the base requests data while
        // creating; a missing extra leaves it at 0.
        vehicleTypeId = intent.getIntExtra(VEHICLE_TYPE_KEY, 0)
        super.onCreate(savedInstanceState)

        setTitle(R.string.installer_x_series_makes.text)
    }

    override fun request(request: (List<SearchableIdReferenceable>?) -> Unit) {
        // Failure is passed on as null, so the base gets one callback for both outcomes.
        InstallerXSeriesRepository.getMakes(vehicleTypeId, success = { request(it) }, failure = { request(null) })
    }

    override fun onItemSelected(selected: SearchableIdReferenceable) {
        startActivity<InstallerSeriesXModelListActivity>(InstallerSeriesXModelListActivity.MAKE_KEY to selected.id)
    }
}
