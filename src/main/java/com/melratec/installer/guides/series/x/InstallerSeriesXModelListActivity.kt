/*
 * Lists the Series X models of one make, taken from the intent, in the shared small-row list
 * screen. Picking a model opens the year list with that model in the intent.
 */
package com.melratec.installer.guides.series.x

import android.content.Intent
import android.os.Bundle
import com.fenlevan.braviria.data.models.interfaces.SearchableIdReferenceable
import com.fenlevan.braviria.data.models.interfaces.getIntentParam
import com.fenlevan.braviria.data.models.models.seriesx.SeriesXModel
import com.melratec.installer.InstallerSmallRowListActivity
import com.melratec.installer.R
import com.melratec.installer.domain.InstallerXSeriesRepository
import com.melratec.utils.fillIntentArguments
import com.melratec.utils.text
import dagger.hilt.android.AndroidEntryPoint
import javax.inject.Inject

@AndroidEntryPoint(InstallerSmallRowListActivity::class)
class InstallerSeriesXModelListActivity : Hilt_InstallerSeriesXModelListActivity() {

    companion object {
        const val MAKE_KEY = "make"
    }

    var makeId: Long = 0

    @Inject
    lateinit var xSeriesRepository: InstallerXSeriesRepository

    override fun onCreate(savedInstanceState: Bundle?) {
        // A missing make extra leaves makeId at 0, and that value is still sent to getModels.
        makeId = intent.getLongExtra(MAKE_KEY, 0)
        super.onCreate(savedInstanceState)
        title = R.string.installer_x_series_models.text
    }

    /**
     * The search query is ignored, and a null data result from the repository is passed on as
     * null.
     */
    override suspend fun request(query: String?): List<SearchableIdReferenceable>? {
        return xSeriesRepository.getModels(makeId).data
    }

    /**
     * The cast assumes that every row returned by request is a SeriesXModel.
     */
    override fun onItemSelected(selected: SearchableIdReferenceable) {
        startActivity(Intent(this, InstallerSeriesXYearListActivity::class.java).fillIntentArguments(
            (selected as SeriesXModel).getIntentParam()
        ))
    }
}
