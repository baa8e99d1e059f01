/*
 * Lists the variants of one Series X year in the shared small-row list screen. The model and year
 * come in through the intent, and the year's id selects the variants. Picking a variant opens the
 * options screen with the model, year and chosen variant all in its intent.
 */
package com.melratec.installer.guides.series.x

import android.content.Intent
import android.os.Bundle
import com.fenlevan.braviria.data.models.interfaces.SearchableIdReferenceable
import com.fenlevan.braviria.data.models.interfaces.getIntentParam
import com.fenlevan.braviria.data.models.models.seriesx.SeriesXModel
import com.fenlevan.braviria.data.models.models.seriesx.SeriesXVariant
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
class InstallerSeriesXVariantListActivity : Hilt_InstallerSeriesXVariantListActivity() {

    lateinit var model: SeriesXModel
    lateinit var year: SeriesXYear

    @Inject
    lateinit var xSeriesRepository: InstallerXSeriesRepository

    override fun onCreate(savedInstanceState: Bundle?) {
        // Both objects are read before super.onCreate and are told apart by their declared types.
        model = intent.getModel()
        year = intent.getModel()
        super.onCreate(savedInstanceState)
        title = R.string.installer_x_series_variants.text
    }

    override suspend fun request(query: String?): List<SearchableIdReferenceable>? {
        return xSeriesRepository.getVariants(year.id).data
    }

    override fun onItemSelected(selected: SearchableIdReferenceable) {
        // The options screen reads all three back from its intent, so none of them can be left
        // out.
        startActivity(Intent(this, InstallerSeriesXOptionsActivity::class.java).fillIntentArguments(
            model.getIntentParam(),
            year.getIntentParam(),
            (selected as SeriesXVariant).getIntentParam()
        ))
    }
}
