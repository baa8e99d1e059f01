/*
 * Lists the years of one model and passes the chosen year and that model on to the variant list.
 * The model arrives as a JSON string extra under MODEL_KEY and is rebuilt in onCreate, and its id
 * is what request asks for. On selection, both objects are sent on again as JSON strings.
 */
package com.melratec.installer.series.x

import android.os.Bundle
import com.fenlevan.braviria.data.interfaces.SearchableIdReferenceable
import com.fenlevan.braviria.data.models.seriesx.SeriesXModel
import com.fenlevan.braviria.data.models.seriesx.SeriesXYear
import com.melratec.installer.R
import com.melratec.installer.domain.InstallerXSeriesRepository
import com.melratec.utils.text
import org.jetbrains.anko.startActivity
import org.json.JSONObject

class InstallerSeriesXYearListActivity : InstallerSeriesXBaseListActivity() {

    companion object {
        const val MODEL_KEY = "model"
    }

    lateinit var model: SeriesXModel

    override fun onCreate(savedInstanceState: Bundle?) {

        val modelJsonString = intent.getStringExtra(MODEL_KEY)!!
        val modelJsonObject = JSONObject(modelJsonString)
        model = SeriesXModel(modelJsonObject)

        // The model is set before super.onCreate, so a request made during that call can already
        // read model.id; a missing extra throws at the !! above.
        super.onCreate(savedInstanceState)
        setTitle(R.string.installer_x_series_variant_year.text)
    }

    override fun request(function: (List<SearchableIdReferenceable>?) -> Unit) {
        InstallerXSeriesRepository.getYears(model.id, function, {function(null) })
    }

    override fun onItemSelected(selected: SearchableIdReferenceable) {
        // Throws if the item is not a SeriesXYear or if its JSON string is null.
        val year = (selected as SeriesXYear).toJSONString()!!
        val model = model.toJSONString()!!
        startActivity<InstallerSeriesXVariantListActivity>("year" to year,
                                                           "model" to model)
    }
}
