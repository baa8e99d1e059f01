/*
 * Lists the S series makes fetched from the injected repository. Each selected make opens the
 * model list, with the make's id passed under "make". The base list activity calls request to load
 * the rows and onItemSelected when a row is picked.
 */
package com.melratec.installer.guides.series.s

import com.melratec.installer.InstallerSmallRowListActivity
import android.os.Bundle
import com.fenlevan.braviria.data.models.interfaces.SearchableIdReferenceable
import com.melratec.installer.R
import com.melratec.installer.domain.InstallerSSeriesRepository
import com.melratec.utils.text
import com.melratec.utils.startActivity
import dagger.hilt.android.AndroidEntryPoint
import javax.inject.Inject

@AndroidEntryPoint(InstallerSmallRowListActivity::class)
class InstallerSeriesSMakeListActivity : Hilt_InstallerSeriesSMakeListActivity(){

    @Inject
    lateinit var seriesSRepository: InstallerSSeriesRepository

    var vehicleTypeId: Int = 0

    override fun onCreate(savedInstanceState: Bundle?) {
        // The default is 0 when the intent has no vehicle type extra.
        vehicleTypeId = intent.getIntExtra(VEHICLE_TYPE_KEY, 0)
        super.onCreate(savedInstanceState)
        title = R.string.installer_s_series_makes.text
    }

    override suspend fun request(query: String?): List<SearchableIdReferenceable>? {
        // The query is not used, so every call returns the full make list, or null when the result
        // has no data.
        return seriesSRepository.getMakes().data
    }

    override fun onItemSelected(selected: SearchableIdReferenceable) {
        // The model screen reads this extra with getLongExtra, so the id must be stored as a Long;
        // a value of any other type is read as 0.
        startActivity<InstallerSeriesSModelListActivity>("make" to selected.id)
    }

    companion object {
        const val VEHICLE_TYPE_KEY = "vehicle_type"
    }

}
