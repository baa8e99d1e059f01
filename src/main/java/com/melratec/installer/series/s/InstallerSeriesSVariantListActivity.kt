/*
 * Lists the variants of one model, fetched by its id. A chosen variant is serialized to JSON and
 * passed to the options screen, which rebuilds it from that string.
 */
package com.melratec.installer.series.s

import android.os.Bundle
import android.util.Log
import com.fenlevan.braviria.data.interfaces.SearchableIdReferenceable
import com.fenlevan.braviria.data.models.seriess.SeriesSVariant
import com.melratec.installer.R
import com.melratec.installer.domain.InstallerSSeriesRepository
import com.melratec.installer.series.x.InstallerSeriesXBaseListActivity
import com.melratec.utils.text
import org.jetbrains.anko.startActivity

class InstallerSeriesSVariantListActivity : InstallerSeriesXBaseListActivity() {

    var modelId: Int = 0

    override fun onCreate(savedInstanceState: Bundle?) {
        // The id is read under VARIANT_KEY before super.onCreate, so it is in place should the
        // base onCreate issue the first request. If the extra is absent, it is 0.
        modelId = intent.getIntExtra(VARIANT_KEY, 0)
        super.onCreate(savedInstanceState)
        title = R.string.installer_s_series_variants.text
    }

    override fun request(request: (List<SearchableIdReferenceable>?) -> Unit) {
        Log.e("ERROW", "REQUEST")
        InstallerSSeriesRepository.getVariants(modelId, {
            request(it)
        }, {
            request(null)
        })
    }


    companion object {
        // Extra key carrying the id of the model whose variants are listed
        const val VARIANT_KEY = "model"
    }

    override fun onItemSelected(selected: SearchableIdReferenceable) {
        // The cast assumes the listed items are SeriesSVariant, and the !! throws if toJSONString
        // returns null.
        val variant = selected as SeriesSVariant
        startActivity<InstallerSeriesSOptionsActivity>(InstallerSeriesSOptionsActivity.VARIANT_KEY to variant.toJSONString()!!)
    }
}
