/*
 * Lists the variants of one S-series model and opens the options screen for the variant the user
 * picks. onCreate reads the model id from the intent before calling super, so the id is already
 * set if the base list activity loads rows during its own onCreate. request fetches that model's
 * variants from the repository, and onItemSelected forwards the chosen variant's intent
 * parameters.
 */
package com.melratec.installer.guides.series.s

import com.melratec.installer.InstallerSmallRowListActivity
import android.content.Intent
import android.os.Bundle
import com.fenlevan.braviria.data.models.interfaces.SearchableIdReferenceable
import com.fenlevan.braviria.data.models.interfaces.getIntentParam
import com.fenlevan.braviria.data.models.models.seriess.SeriesSVariant
import com.melratec.installer.R
import com.melratec.installer.domain.InstallerSSeriesRepository
import com.melratec.utils.fillIntentArguments
import com.melratec.utils.text
import dagger.hilt.android.AndroidEntryPoint
import javax.inject.Inject

@AndroidEntryPoint(InstallerSmallRowListActivity::class)
class InstallerSeriesSVariantListActivity : Hilt_InstallerSeriesSVariantListActivity() {

    companion object {
        const val VARIANT_KEY = "model"
    }

    var modelId: Long = 0

    @Inject
    lateinit var seriesSRepository: InstallerSSeriesRepository

    override fun onCreate(savedInstanceState: Bundle?) {
        // Reads the literal "model" key, which is the same string as VARIANT_KEY; a missing extra
        // leaves modelId at 0.
        modelId = intent.getLongExtra("model", 0)
        super.onCreate(savedInstanceState)
        title = R.string.installer_s_series_variants.text
    }

    override suspend fun request(query: String?): List<SearchableIdReferenceable>? {
        val task = seriesSRepository.getVariants(modelId)
        // The query argument is never used, so every search returns the same variant list for
        // modelId.
        return task.data
    }

    override fun onItemSelected(selected: SearchableIdReferenceable) {
        startActivity(Intent(this, InstallerSeriesSOptionsActivity::class.java).fillIntentArguments(
            selected.let { it as SeriesSVariant }.getIntentParam()))
    }
}
