/*
 * Lists S-series makes from InstallerSSeriesRepository in the shared base list screen. Picking a
 * make opens the model list with that make's id.
 */
package com.melratec.installer.series.s

import android.os.Bundle
import com.fenlevan.braviria.data.interfaces.SearchableIdReferenceable
import com.melratec.installer.R
import com.melratec.installer.domain.InstallerSSeriesRepository
import com.melratec.installer.series.x.InstallerSeriesXBaseListActivity
import com.melratec.utils.text
import org.jetbrains.anko.startActivity

class InstallerSeriesSMakeListActivity : InstallerSeriesXBaseListActivity() {

    var vehicleTypeId: Int = 0

    override fun onCreate(savedInstanceState: Bundle?) {
        // Read before super.onCreate, so the value is already set should the base onCreate start a
        // request. A missing extra gives 0.
        vehicleTypeId = intent.getIntExtra(VEHICLE_TYPE_KEY, 0)
        super.onCreate(savedInstanceState)
        title = R.string.installer_s_series_makes.text
    }

    /**
     * A failed fetch hands null to the callback, with no error toast here.
     */
    override fun request(request: (List<SearchableIdReferenceable>?) -> Unit) {
        InstallerSSeriesRepository.getMakes({
            request(it)
        }, {
            request(null)
        })

    }

    companion object {
        const val VEHICLE_TYPE_KEY = "vehicle_type"
    }

    override fun onItemSelected(selected: SearchableIdReferenceable) {
        // The make id travels under MAKE_KEY, which the model list reads into makeId.
        startActivity<InstallerSeriesSModelListActivity>(InstallerSeriesSModelListActivity.MAKE_KEY to selected.id)
    }

}
