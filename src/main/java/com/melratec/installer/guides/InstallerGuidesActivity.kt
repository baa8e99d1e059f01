/*
 * Shows a fixed list of two guide series, each row holding a title and a description. Tapping a
 * row picks the next screen by comparing the row's title with the same string resources used to
 * build the list. The S series opens its make list and the X series opens its vehicle type list.
 * The search field is hidden on this screen.
 */
package com.melratec.installer.guides

import android.os.Bundle
import androidx.appcompat.widget.SearchView
import com.melratec.installer.BaseListActivity
import com.melratec.installer.R
import com.melratec.installer.guides.series.s.InstallerSeriesSMakeListActivity
import com.melratec.installer.guides.series.x.InstallerSeriesXVehicleTypeListActivity
import com.melratec.installer.views.InstallerViewHolderBig
import com.melratec.utils.text
import com.melratec.utils.isVisible
import com.melratec.utils.startActivity

class InstallerGuidesActivity : BaseListActivity(), SearchView.OnQueryTextListener {

    /**
     * Each pair is title to description; the title also serves as the key for click routing in
     * onCreate.
     */
    val items: List<Pair<String, String>> = listOf(
        R.string.installer_s_series.text to R.string.installer_s_series_description.text,
        R.string.installer_x_series.text to R.string.installer_x_series_description.text
    )

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        recyclerView.setAdapter({ v, _ -> InstallerViewHolderBig(v) }, {
            // The `when` has no else, so a row whose title matches neither resource does nothing
            // when tapped.
            when (it.first) {
                R.string.installer_s_series.text -> startActivity<InstallerSeriesSMakeListActivity>()
                R.string.installer_x_series.text -> startActivity<InstallerSeriesXVehicleTypeListActivity>()
            }
        })
        recyclerView.addItems(items)

        // A list of two fixed entries has nothing to search, so the field is hidden.
        search.isVisible = false
    }

    override fun onQueryTextSubmit(query: String?): Boolean {
        TODO("Not yet implemented")
    }

    override fun onQueryTextChange(newText: String?): Boolean {
        TODO("Not yet implemented")
    }
}
