/*
 * Lists two brand rows as title/description pairs from string resources. Tapping either one opens
 * the M-series menu, because the click handler never looks at which row was chosen. The screen
 * sets its title and enables the up arrow, then fills the list once in onCreate.
 */
package com.melratec.installer.series.m

import android.os.Bundle
import com.fenlevan.recyklerview.NoSelectionGenericRecyclerView
import com.melratec.installer.BaseListActivity
import com.melratec.installer.R
import com.melratec.installer.views.InstallerViewHolderBig
import com.melratec.utils.text
import org.jetbrains.anko.startActivity

class InstallerSeriesMBrandActivity : BaseListActivity() {
    var brands = listOf(
         R.string.installer_m_series_scorpiontrack.text to R.string.installer_m_series_scorpiontrack_description.text,
         R.string.installer_m_series_datatool.text to R.string.installer_m_series_datatool_description.text
    )

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        title = R.string.installer_m_series_brand.text

        supportActionBar?.setDisplayHomeAsUpEnabled(true)
        supportActionBar?.setDisplayShowHomeEnabled(true)

        // The third lambda receives the tapped pair but does not read it, so every row leads to
        // the same activity.
        findViewById<NoSelectionGenericRecyclerView>(R.id.recyclerView).setAdapter(R.layout.installer_list_item_big,
            { view ->
                InstallerViewHolderBig(view)
            }, {
                startActivity<InstallerSeriesMActivity>()
            })
        findViewById<NoSelectionGenericRecyclerView>(R.id.recyclerView).addItems(brands)
    }
}
