/*
 * Shows one S-series variant as label and value rows. The variant arrives in the intent as a JSON
 * string and is rebuilt into a SeriesSVariant before super.onCreate. Its year, notes, from, sheet
 * number and features are then paired with localized labels and added to a list that offers no
 * selection.
 */
package com.melratec.installer.series.s

import android.os.Bundle
import com.fenlevan.recyklerview.NoSelectionGenericRecyclerView
import com.fenlevan.braviria.data.models.seriess.SeriesSVariant
import com.melratec.installer.BaseActivity
import com.melratec.installer.R
import com.melratec.utils.text
import org.json.JSONObject

class InstallerSeriesSOptionsActivity : BaseActivity() {

    lateinit var variant: SeriesSVariant

    override fun onCreate(savedInstanceState: Bundle?) {
        // The extra is required: without it the non-null assertion throws, and malformed JSON
        // makes JSONObject throw.
        val stringExtra = intent.getStringExtra(VARIANT_KEY)!!
        val jsonObject = JSONObject(stringExtra)
        variant = SeriesSVariant(jsonObject)

        super.onCreate(savedInstanceState)

        setContentView(R.layout.installer_series_x_options)
        title = R.string.installer_s_series_variant.text

        supportActionBar?.setDisplayHomeAsUpEnabled(true)
        supportActionBar?.setDisplayShowHomeEnabled(true)


        // Rows get no click handling, since the trailing lambda is empty.
        findViewById<NoSelectionGenericRecyclerView>(R.id.recyclerView).setAdapter(R.layout.installer_series_x_options_list_item, { InstallerSeriesXOptionsViewHolder(it) }) {

        }

        // Rows appear in the order of these pairs, each label text first and the variant's value
        // second.
        findViewById<NoSelectionGenericRecyclerView>(R.id.recyclerView).addItems(listOf(
                R.string.installer_s_series_variant_year.text to variant.year,
                R.string.installer_s_series_variant_notes.text to variant.notes,
                R.string.installer_s_series_variant_db.text to variant.from,
                R.string.installer_s_series_variant_sheet_number.text to variant.sheetNumber,
                R.string.installer_s_series_variant_features.text to variant.features))

    }

    /**
     * The toolbar up arrow behaves like the back button and closes this screen.
     */
    override fun onSupportNavigateUp(): Boolean {
        onBackPressed()
        return super.onSupportNavigateUp()
    }

    companion object {
        const val VARIANT_KEY = "variant"
    }
}
