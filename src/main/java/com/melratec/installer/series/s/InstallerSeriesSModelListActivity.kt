/*
 * Lists the models of one make, whose id comes from the launching intent. A chosen model's id is
 * forwarded to the variant list.
 */
package com.melratec.installer.series.s

import android.os.Bundle
import android.util.Log
import com.fenlevan.braviria.data.interfaces.SearchableIdReferenceable
import com.melratec.installer.R
import com.melratec.installer.domain.InstallerSSeriesRepository
import com.melratec.installer.series.x.InstallerSeriesXBaseListActivity
import com.melratec.utils.text
import org.jetbrains.anko.startActivity

class InstallerSeriesSModelListActivity : InstallerSeriesXBaseListActivity() {
    var makeId: Int = 0

    override fun onCreate(savedInstanceState: Bundle?) {
        // Set before super.onCreate, so getModels sees the right make if the base onCreate
        // triggers request. With no extra, 0 is sent on unchanged.
        makeId = intent.getIntExtra(MAKE_KEY, 0)
        super.onCreate(savedInstanceState)
        title = R.string.installer_s_series_models.text
    }

    override fun request(request: (List<SearchableIdReferenceable>?) -> Unit) {
        Log.e("ERROW", "REQUEST")
        InstallerSSeriesRepository.getModels(makeId, {
            request(it)
        }, {
            request(null)
        })
    }

    companion object {
        const val MAKE_KEY = "make"
    }

    override fun onItemSelected(selected: SearchableIdReferenceable) {
        // The selected model's id goes under VARIANT_KEY, which the variant list reads back as
        // modelId.
        startActivity<InstallerSeriesSVariantListActivity>(InstallerSeriesSVariantListActivity.VARIANT_KEY to selected.id)
    }

}
