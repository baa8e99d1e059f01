/*
 * Shows vehicle types from InstallerXSeriesRepository in the inherited list screen and opens the
 * make list for the chosen one. request hands the list callback to the repository, and
 * onItemSelected passes on only the selected id.
 */
package com.melratec.installer.series.x

import android.os.Bundle
import android.util.Log
import com.fenlevan.braviria.data.interfaces.SearchableIdReferenceable
import com.melratec.installer.R
import com.melratec.installer.domain.InstallerXSeriesRepository
import com.melratec.utils.text
import org.jetbrains.anko.startActivity

class InstallerSeriesXVehicleTypeListActivity : InstallerSeriesXBaseListActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        setTitle(R.string.installer_x_series_vehicle_types.text)
    }

    override fun request(function: (List<SearchableIdReferenceable>?) -> Unit) {
        // The second lambda calls the same callback with null, so one callback receives either the
        // list or null.
        InstallerXSeriesRepository.getVehicleTypes(function,{function(null)})
    }

    override fun onItemSelected(selected: SearchableIdReferenceable) {
        Log.e("ERROW", "$selected ${selected.id} ${selected.searchTitle}")
        startActivity<InstallerSeriesXMakeListActivity>("vehicle_type"to selected.id)
    }
}
