/*
 * Lists the models of one make and, on a selection, opens the year list with the chosen model
 * passed as a JSON string. Like the make list, it fills only the request and selection hooks of
 * the shared list base.
 */
package com.melratec.installer.series.x

import android.os.Bundle

import com.fenlevan.braviria.data.interfaces.SearchableIdReferenceable
import com.fenlevan.braviria.data.models.seriesx.SeriesXModel
import com.melratec.installer.R
import com.melratec.installer.domain.InstallerXSeriesRepository
import com.melratec.utils.text

import org.jetbrains.anko.startActivity

class InstallerSeriesXModelListActivity : InstallerSeriesXBaseListActivity() {

    companion object {
        const val MAKE_KEY = "make"
    }

    var makeId: Int = 0

    override fun onCreate(savedInstanceState: Bundle?) {
        // Set before super.onCreate so the id is ready if the base requests data while creating; 0
        // when the extra is missing.
        makeId = intent.getIntExtra(MAKE_KEY, 0)
        super.onCreate(savedInstanceState)

        setTitle(R.string.installer_x_series_models.text)
    }

    override fun request(request: (List<SearchableIdReferenceable>?) -> Unit) {
        InstallerXSeriesRepository.getModels(makeId, success = { request(it) }, failure = { request(null) })
    }

    override fun onItemSelected(selected: SearchableIdReferenceable) {
        // The cast expects every listed item to be a SeriesXModel; the whole model is serialized,
        // not just its id.
        startActivity<InstallerSeriesXYearListActivity>(
                "model" to (selected as SeriesXModel).toJSONString()!!
        )
    }
}
