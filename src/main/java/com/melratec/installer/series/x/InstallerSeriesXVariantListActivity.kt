/*
 * Lists the variants for one year and opens the details of the chosen one. It reads model and year
 * from the intent extras, and its request override fetches variants for year.id on behalf of the
 * base list activity. A selection forwards model, year and the chosen variant as JSON strings to
 * InstallerSeriesXOptionsActivity.
 */
package com.melratec.installer.series.x

import android.os.Bundle
import android.util.Log
import com.fenlevan.braviria.data.interfaces.SearchableIdReferenceable
import com.fenlevan.braviria.data.models.seriesx.SeriesXModel
import com.fenlevan.braviria.data.models.seriesx.SeriesXVariant
import com.fenlevan.braviria.data.models.seriesx.SeriesXYear
import com.melratec.installer.R
import com.melratec.installer.domain.InstallerXSeriesRepository
import com.melratec.utils.text
import org.jetbrains.anko.startActivity
import org.json.JSONObject

class InstallerSeriesXVariantListActivity : InstallerSeriesXBaseListActivity() {

    companion object {
        const val VARIANT_MODEL_KEY = "model"
        const val VARIANT_YEAR_KEY = "year"
    }

    lateinit var model: SeriesXModel
    lateinit var year: SeriesXYear

    override fun onCreate(savedInstanceState: Bundle?) {
        // Both are parsed before super.onCreate, so they are set before the base class's onCreate
        // runs. A missing extra fails on !!.
        model = SeriesXModel(JSONObject(intent.getStringExtra(VARIANT_MODEL_KEY)!!))
        year = SeriesXYear(JSONObject(intent.getStringExtra(VARIANT_YEAR_KEY)!!))
        super.onCreate(savedInstanceState)
        title = R.string.installer_x_series_variants.text
    }

    /**
     * The repository's success result is passed through unchanged, while failure calls function
     * with null so the base list gets a single callback either way.
     */
    override fun request(function: (List<SearchableIdReferenceable>?) -> Unit) {
        Log.e("ERROW", "REQUEST")
        InstallerXSeriesRepository.getVariants(year.id, { function(it) }, { function(null) })
    }

    /**
     * Assumes every list item is a SeriesXVariant; any other type fails the cast. The keys used
     * here are the ones InstallerSeriesXOptionsActivity reads, and a null from toJSONString fails
     * on !!.
     */
    override fun onItemSelected(selected: SearchableIdReferenceable) {
        startActivity<InstallerSeriesXOptionsActivity>(
            InstallerSeriesXOptionsActivity.OPTIONS_MODEL_KEY to model.toJSONString()!!,
            InstallerSeriesXOptionsActivity.OPTIONS_YEAR_KEY to year.toJSONString()!!,
            InstallerSeriesXOptionsActivity.OPTIONS_VARIANT_KEY to (selected as SeriesXVariant).toJSONString()!!
        )
    }
}
