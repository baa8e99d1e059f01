/*
 * Shows the details of one S series variant, passed in through the launching intent. The details
 * appear as label and value rows, using the Series X options layout and view holder.
 */
package com.melratec.installer.guides.series.s

import android.os.Bundle
import com.fenlevan.braviria.data.models.models.seriess.SeriesSVariant
import com.melratec.installer.BaseActivity
import com.melratec.installer.R
import com.melratec.installer.databinding.InstallerSeriesXOptionsBinding
import com.melratec.installer.extensions.getModel
import com.melratec.utils.isVisible
import com.melratec.utils.text

class InstallerSeriesSOptionsActivity : BaseActivity() {

    private val binding by lazy(LazyThreadSafetyMode.NONE) { InstallerSeriesXOptionsBinding.inflate(layoutInflater) }

    lateinit var variant: SeriesSVariant

    override fun onCreate(savedInstanceState: Bundle?) {
        // The variant is read from the intent before super.onCreate, so it is set before the
        // base-class setup runs.
        variant = intent.getModel()

        super.onCreate(savedInstanceState)

        setContentView(binding.root)
        title = R.string.installer_s_series_variant.text

        supportActionBar?.setDisplayHomeAsUpEnabled(true)
        supportActionBar?.setDisplayShowHomeEnabled(true)

        // The document button in the shared layout is hidden, because this screen offers no
        // document action.
        binding.viewDoc.isVisible = false
        binding.recyclerView.setAdapter({ v, _ -> InstallerSeriesXOptionsViewHolder(v) }, { })

        // In each pair the first element is the row label and the second is the variant value;
        // rows appear in this order.
        binding.recyclerView.addItems(listOf(
            R.string.installer_s_series_variant_year.text to variant.year,
            R.string.installer_s_series_variant_notes.text to variant.notes,
            R.string.installer_s_series_variant_db.text to variant.from,
            R.string.installer_s_series_variant_sheet_number.text to variant.sheetNumber,
            R.string.installer_s_series_variant_features.text to variant.features))
    }

    override fun onSupportNavigateUp(): Boolean {
        onBackPressed()
        return super.onSupportNavigateUp()
    }
}
