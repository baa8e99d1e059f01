/*
 * Lists the S series models for one make, with the make id taken from the launching intent. The
 * base list activity loads rows through request and reports picks through onItemSelected, which
 * opens the variant list with the model id under "model".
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
class InstallerSeriesSModelListActivity: Hilt_InstallerSeriesSModelListActivity() {

    @Inject
    lateinit var seriesSRepository: InstallerSSeriesRepository

    var makeId: Long = 0

    override fun onCreate(savedInstanceState: Bundle?) {
        // The id is read before super.onCreate, so it is already set before any base class setup
        // runs. A missing extra gives 0, which is then passed to getModels.
        makeId = intent.getLongExtra(MAKE_KEY, 0)
        super.onCreate(savedInstanceState)
        title = R.string.installer_s_series_models.text
    }

    override suspend fun request(query: String?): List<SearchableIdReferenceable>? {
        // The query is not used; the result is every model for makeId, or null when the response
        // has no data.
        return seriesSRepository.getModels(makeId).data
    }

    override fun onItemSelected(selected: SearchableIdReferenceable) {
        startActivity<InstallerSeriesSVariantListActivity>("model" to selected.id)
    }

    companion object {
        /**
         * Must match the "make" literal that the make list uses when it starts this screen.
         */
        const val MAKE_KEY = "make"
    }
}
