/*
 * Lists the installer's vehicles in a searchable small-row list and opens a map view for the
 * vehicle tapped. The list base class calls request to fetch rows and onItemSelected on a tap, so
 * this class only supplies the repository data and the intent for InstallerVehicleMapViewActivity.
 */
package com.melratec.installer.installations

import com.melratec.installer.InstallerSmallRowListActivity
import android.content.Intent
import android.os.Bundle
import com.fenlevan.braviria.data.models.interfaces.SearchableIdReferenceable
import com.fenlevan.braviria.data.models.interfaces.getIntentParam
import com.fenlevan.braviria.data.models.models.installer.InstallerVehicle
import com.melratec.installer.R
import com.melratec.installer.domain.InstallerVehiclesRepository
import com.melratec.utils.fillIntentArguments
import com.melratec.utils.text
import dagger.hilt.android.AndroidEntryPoint
import javax.inject.Inject

@AndroidEntryPoint(InstallerSmallRowListActivity::class)
class InstallerVehiclesActivity : Hilt_InstallerVehiclesActivity() {
    @Inject lateinit var vehiclesRepository: InstallerVehiclesRepository

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        title = R.string.installer_m_series_vehicles.text
        noItemsTextView.text = R.string.installer_vehicles_empty.text
    }

    /**
     * The query is not passed on, so every call fetches the same full vehicle list, and a null
     * data field yields a null result.
     */
    override suspend fun request(query: String?): List<SearchableIdReferenceable>? {
        return vehiclesRepository.getVehicles().data
    }

    override fun onItemSelected(selected: SearchableIdReferenceable) {
        // The cast assumes each row came from request as an InstallerVehicle; any other type
        // throws ClassCastException.
        startActivity(Intent(this, InstallerVehicleMapViewActivity::class.java).fillIntentArguments((selected as InstallerVehicle).getIntentParam()))
    }
}
