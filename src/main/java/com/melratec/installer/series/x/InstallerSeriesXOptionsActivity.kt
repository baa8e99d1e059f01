/*
 * Shows the details of one variant and lets the user open or request its document. onCreate
 * rebuilds model, variant and year from JSON strings in the intent extras and fills a read-only
 * label/value list from them. It then sets up the viewDoc button. When the variant has a download
 * link, the button opens a document viewer. Otherwise it shows a request dialog, which calls the
 * repository and, on success, chains into a confirmation dialog.
 */
package com.melratec.installer.series.x

import android.os.Bundle
import androidx.appcompat.app.AlertDialog
import com.fenlevan.braviria.data.models.seriesx.SeriesXModel
import com.fenlevan.braviria.data.models.seriesx.SeriesXVariant
import com.fenlevan.braviria.data.models.seriesx.SeriesXYear
import com.melratec.installer.BaseActivity
import com.melratec.installer.InstallerApp
import com.melratec.installer.R
import com.melratec.installer.domain.InstallerXSeriesRepository
import com.melratec.utils.text
import com.melratec.utils.views.DropdownToast
import com.melratec.utils.views.LoadingView
import kotlinx.android.synthetic.main.installer_series_x_options.*
import org.jetbrains.anko.startActivity
import org.json.JSONObject

class InstallerSeriesXOptionsActivity : BaseActivity() {

    /**
     * Extra keys under which callers pass each object as a JSON string;
     * InstallerSeriesXVariantListActivity fills all three.
     */
    companion object {
        const val OPTIONS_MODEL_KEY = "model"
        const val OPTIONS_YEAR_KEY = "year"
        const val OPTIONS_VARIANT_KEY = "variant"
    }

    /**
     * Assigned at the start of onCreate; the click listener and showRequestAlert later read
     * variant from here.
     */
    lateinit var model: SeriesXModel
    lateinit var year: SeriesXYear
    lateinit var variant: SeriesXVariant

    override fun onCreate(savedInstanceState: Bundle?) {
        // Each extra must be present and valid JSON: a missing one fails on !!, and malformed text
        // makes JSONObject throw.
        model = SeriesXModel(JSONObject(intent.getStringExtra(OPTIONS_MODEL_KEY)!!))
        variant = SeriesXVariant(JSONObject(intent.getStringExtra(OPTIONS_VARIANT_KEY)!!))
        year = SeriesXYear(JSONObject(intent.getStringExtra(OPTIONS_YEAR_KEY)!!))

        super.onCreate(savedInstanceState)
        setContentView(R.layout.installer_series_x_options)

        title = R.string.installer_x_series_variant.text

        supportActionBar?.setDisplayHomeAsUpEnabled(true)
        supportActionBar?.setDisplayShowHomeEnabled(true)

        // The item click handler does nothing, so the rows only display data.
        recyclerView.setAdapter(
            R.layout.installer_series_x_options_list_item,
            { InstallerSeriesXOptionsViewHolder(it) },
            { }
        )

        // Each row is label to value. saveStopStart 0 shows "No" and any other number shows "Yes".
        // A null comments shows "N/A". The inputs are joined with a comma and a line break, so
        // inputs A and B become "A,\nB"; a null input list leaves that value null.
        recyclerView.addItems(listOf(
            R.string.installer_x_series_variant_model.text to model.model,
            R.string.installer_x_series_variant_year.text to year.year,
            R.string.installer_x_series_variant_program_code.text to year.programNumber,
            R.string.installer_x_series_variant_save_stop_start.text to if(year.saveStopStart == 0) "No" else "Yes",
            R.string.installer_x_series_variant_comments.text to (year.comments ?: "N/A"),
            R.string.installer_x_series_variant_buttons.text to year.input?.joinToString(",\n") { it.input },
            R.string.installer_x_series_confirm_indicator.text to year.confirmationIndicator
        ))

        // Uses the same blank-link test as the click listener, so the label always matches what a
        // tap will do.
        viewDoc.text = ( if(variant.downloadLink.isNullOrBlank()) R.string.installer_x_series_request else R.string.installer_x_series_view ).text

        // The link is checked again at click time rather than captured once.
        viewDoc.setOnClickListener {
            if(!variant.downloadLink.isNullOrBlank()){
                // The URL is built from baseUrl and the variant id; downloadLink only decides
                // whether a document is available, not where it is fetched from.
                startActivity<InstallerSeriesXDocViewerActivity>(
                    "url" to "https://${InstallerApp.baseUrl}/v1/x-series/variants/${variant.id}/download"
                )
            } else {
                showRequestAlert()
            }
        }
    }

    override fun onSupportNavigateUp(): Boolean {
        // Leaves via the back action; the parent result is then returned.
        onBackPressed()
        return super.onSupportNavigateUp()
    }

    fun showRequestAlert(){
        AlertDialog.Builder(this, R.style.AlertDialog)
            .setMessage(R.string.installer_x_series_request_dialog_message.text)
            .setNegativeButton(android.R.string.cancel, null)
            .setPositiveButton(android.R.string.ok) { di, _ ->
                LoadingView.show()
                // The OK handler shows the loading view before the request, and both callbacks
                // hide it. Success opens the success dialog and then dismisses this one. Failure
                // shows a generic error toast instead.
                InstallerXSeriesRepository.requestFile(
                    variant.id,
                    {
                        LoadingView.hide()
                        showRequestSuccess()
                        di.dismiss()
                    },
                    {
                        LoadingView.hide()
                        DropdownToast.showGenericError()
                    }
                )
            }
            .setTitle(R.string.installer_x_series_request_dialog_title.text)
            .show()
    }

    fun showRequestSuccess(){
        // Both buttons have no listener, so either one just closes the dialog.
        AlertDialog.Builder(this, R.style.AlertDialog)
            .setMessage(R.string.installer_x_series_request_success_dialog_message.text)
            .setNegativeButton(android.R.string.cancel, null)
            .setPositiveButton(android.R.string.ok, null)
            .setTitle(R.string.installer_x_series_request_success_dialog_title.text)
            .show()
    }
}
