package com.melratec.installer.guides

import android.os.Bundle
import androidx.appcompat.widget.SearchView
import com.melratec.installer.BaseListActivity
import com.melratec.installer.R
import com.melratec.installer.guides.series.s.InstallerSeriesSMakeListActivity
import com.melratec.installer.guides.series.x.InstallerSeriesXVehicleTypeListActivity
import com.melratec.installer.views.InstallerViewHolderBig
import com.melratec.utils.getText
import com.melratec.utils.setVisible
import com.melratec.utils.startActivity

class InstallerGuidesActivity : BaseListActivity(), SearchView.OnQueryTextListener {

    /**
     * Built at construction using getText, so that helper must work before onCreate.
     */
    val items: List<Pair<String, String>> = listOf(
        getText(R.string.installer_s_series) to getText(R.string.installer_s_series_description),
        getText(R.string.installer_x_series) to getText(R.string.installer_x_series_description)
    )

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        recyclerView.setAdapter({ v, _ -> InstallerViewHolderBig(v) }) {
            // Dispatches on the title string, so item titles must stay equal to these resources;
            // an unmatched title does nothing.
            when (it.first) {
                getText(R.string.installer_s_series) -> startActivity<InstallerSeriesSMakeListActivity>()
                getText(R.string.installer_x_series) -> startActivity<InstallerSeriesXVehicleTypeListActivity>()
            }
        }
        recyclerView.addItems(items)

        // Search is hidden because the query callbacks below throw if ever invoked.
        search.setVisible(false)
    }

    override fun onQueryTextSubmit(query: String?): Boolean {
        TODO("Not yet implemented")
    }

    override fun onQueryTextChange(newText: String?): Boolean {
        TODO("Not yet implemented")
    }
}
