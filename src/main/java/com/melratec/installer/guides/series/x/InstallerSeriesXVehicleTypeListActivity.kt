/*
 * Shows the vehicle types from the X-series repository as a searchable small-row list and, when
 * one is picked, opens the make list for that type. The base list activity calls request to fill
 * the rows and onItemSelected when a row is tapped.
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
class InstallerSeriesXVehicleTypeListActivity : Hilt_InstallerSeriesXVehicleTypeListActivity() {

    @Inject
    lateinit var xSeriesRepository: InstallerXSeriesRepository

    /**
     * The query is ignored, so every search returns the same full list; a null data value is
     * passed on to the base class unchanged.
     */
    override suspend fun request(query: String?): List<SearchableIdReferenceable>? {
        return xSeriesRepository.getVehicleTypes().data
    }

    override fun onItemSelected(selected: SearchableIdReferenceable) {
        // The picked type's id travels as the "vehicle_type" extra, so the make list must read
        // that same key.
        startActivity(
            Intent(
                this,
                InstallerSeriesXMakeListActivity::class.java
            ).fillIntentArguments(
                "vehicle_type" to selected.id
            )
        )
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        setTitle(R.string.installer_x_series_vehicle_types.text)
    }
}
