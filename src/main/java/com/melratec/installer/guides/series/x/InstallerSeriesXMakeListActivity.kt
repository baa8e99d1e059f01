/*
 * Lists the X-series makes for one vehicle type and opens the model list for the make the user
 * picks. onCreate reads the vehicle type id from the intent before super.onCreate runs. request
 * loads that type's makes from the repository, and onItemSelected passes the selected row's id on
 * under the "make" key.
 */
package com.melratec.installer.guides.series.x

import com.melratec.installer.InstallerSmallRowListActivity
import android.content.Intent
import android.os.Bundle
import com.fenlevan.braviria.data.models.interfaces.SearchableIdReferenceable
import com.melratec.installer.R
import com.melratec.installer.domain.InstallerXSeriesRepository
import com.melratec.utils.fillIntentArguments
import com.melratec.utils.text
import dagger.hilt.android.AndroidEntryPoint
import javax.inject.Inject

@AndroidEntryPoint(InstallerSmallRowListActivity::class)
class InstallerSeriesXMakeListActivity : Hilt_InstallerSeriesXMakeListActivity() {

    companion object {
        const val VEHICLE_TYPE_KEY = "vehicle_type"
    }

    var vehicleTypeId: Long = 0
    @Inject
    lateinit var xSeriesRepository: InstallerXSeriesRepository

    override fun onCreate(savedInstanceState: Bundle?) {
        // A missing extra leaves vehicleTypeId at 0, and that 0 is still passed to getMakes.
        vehicleTypeId = intent.getLongExtra(VEHICLE_TYPE_KEY, 0)
        super.onCreate(savedInstanceState)
        title = R.string.installer_x_series_makes.text
    }

    override suspend fun request(query: String?): List<SearchableIdReferenceable>? {
        // The query is ignored, so every request returns the full make list for the type.
        val task = xSeriesRepository.getMakes(vehicleTypeId)
        return task.data
    }

    override fun onItemSelected(selected: SearchableIdReferenceable) {
        // The model list receives only the make id, not the vehicle type id.
        startActivity(Intent(this, InstallerSeriesXModelListActivity::class.java).fillIntentArguments(
            "make" to selected.id
        ))
    }
}
