/*
 * Lists the years of one Series X model, read from the intent, in the shared small-row list
 * screen. The model and the chosen year are then passed on to the variant list.
 */
package com.melratec.installer.guides.series.x

import android.content.Intent
import android.os.Bundle
import com.fenlevan.braviria.data.models.interfaces.SearchableIdReferenceable
import com.fenlevan.braviria.data.models.interfaces.getIntentParam
import com.fenlevan.braviria.data.models.models.seriesx.SeriesXModel
import com.fenlevan.braviria.data.models.models.seriesx.SeriesXYear
import com.melratec.installer.InstallerSmallRowListActivity
import com.melratec.installer.R
import com.melratec.installer.domain.InstallerXSeriesRepository
import com.melratec.installer.extensions.getModel
import com.melratec.utils.fillIntentArguments
import com.melratec.utils.text
import dagger.hilt.android.AndroidEntryPoint
import javax.inject.Inject

@AndroidEntryPoint(InstallerSmallRowListActivity::class)
class InstallerSeriesXYearListActivity : Hilt_InstallerSeriesXYearListActivity() {

    lateinit var model: SeriesXModel

    @Inject
    lateinit var xSeriesRepository: InstallerXSeriesRepository

    override fun onCreate(savedInstanceState: Bundle?) {
        // model is set before super.onCreate runs.
        model = intent.getModel()
        super.onCreate(savedInstanceState)
        title = R.string.installer_x_series_variant_year.text
    }

    override suspend fun request(query: String?): List<SearchableIdReferenceable>? {
        // The model's id selects the years; the query is not used.
        return xSeriesRepository.getYears(model.id).data
    }

    override fun onItemSelected(selected: SearchableIdReferenceable) {
        // Both model and year must be forwarded, because the variant list reads the two back from
        // its intent before loading.
        startActivity(Intent(this, InstallerSeriesXVariantListActivity::class.java).fillIntentArguments(
            model.getIntentParam(),
            (selected as SeriesXYear).getIntentParam()
        ))
    }
}
