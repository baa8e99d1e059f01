/*
 * Lists installer vehicles fetched from InstallerRepository in the shared base list screen.
 * Picking one opens InstallerVehicleMapView for that vehicle.
 */
package com.melratec.installer.series.m

import android.os.Bundle
import com.fenlevan.braviria.data.interfaces.SearchableIdReferenceable
import com.fenlevan.braviria.data.interfaces.getIntentParam
import com.fenlevan.braviria.data.models.installer.InstallerVehicle
import com.melratec.installer.R
import com.melratec.installer.domain.InstallerRepository
import com.melratec.installer.series.x.InstallerSeriesXBaseListActivity
import com.melratec.utils.text
import com.melratec.utils.views.DropdownToast
import org.jetbrains.anko.startActivity

class InstallerVehiclesActivity : InstallerSeriesXBaseListActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        title = R.string.installer_m_series_vehicles.text
    }

    /**
     * On success the fetched list goes to the base class callback. On failure the callback gets
     * null and the generic dropdown error is also shown.
     */
    override fun request(request: (List<SearchableIdReferenceable>?) -> Unit) {

        InstallerRepository.getVehicles({
            request(it)
        }, {
            request(null)
            DropdownToast.showGenericError()
        })

    }

    override fun onItemSelected(selected: SearchableIdReferenceable) {
        // The cast assumes every listed item is an InstallerVehicle, and any other type throws;
        // the extras passed on are built by getIntentParam from that vehicle.
        startActivity<InstallerVehicleMapView>(getIntentParam(selected as InstallerVehicle))
    }

}
