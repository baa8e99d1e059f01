/*
 * Lists two brand choices as large rows. Tapping either one opens the same M-series menu, and no
 * brand-specific arguments are added, so the choice does not change the next screen.
 */
package com.melratec.installer.installations

import android.content.Intent
import android.os.Bundle
import com.melratec.installer.BaseListActivity
import com.melratec.installer.R
import com.melratec.installer.views.InstallerViewHolderBig
import com.melratec.utils.fillIntentArguments
import com.melratec.utils.text

class InstallerSeriesMBrandActivity : BaseListActivity() {

    /**
     * Pairs are title to description, shown in list order. brands is a var, but only onCreate
     * reads it, so reassigning it later does not refresh the list.
     */
    var brands = listOf(
        R.string.installer_m_series_scorpiontrack.text to R.string.installer_m_series_scorpiontrack_description.text,
        R.string.installer_m_series_datatool.text to R.string.installer_m_series_datatool_description.text
    )

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        setTitle(R.string.installer_m_series_brand.text)
        // The click listener ignores which row was tapped.
        recyclerView.setAdapter(
            viewHolder = { v, _ -> InstallerViewHolderBig(v) },
            onItemClickListener = {
                startActivity(
                    Intent(this, InstallerSeriesMActivity::class.java)
                        .fillIntentArguments()
                )
            })
        recyclerView.addItems(brands)
    }
}
