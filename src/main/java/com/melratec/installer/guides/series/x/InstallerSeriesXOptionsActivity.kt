/*
 * Shows the details of one Series X variant and a document action. The model, year and variant
 * arrive in the intent from the variant list, and the year supplies most of the rows. The button
 * either opens the variant's document in the viewer or, when the variant has no download link,
 * asks the API for the document through a confirm dialog. showRequestAlert runs that request, and
 * showRequestSuccess opens only after the request returns without an error.
 */
package com.melratec.installer.guides.series.x

import android.content.Intent
import android.os.Bundle
import androidx.appcompat.app.AlertDialog
import androidx.lifecycle.lifecycleScope
import com.fenlevan.braviria.data.common.APIManagerDataProvider
import com.fenlevan.braviria.data.models.models.seriesx.SeriesXModel
import com.fenlevan.braviria.data.models.models.seriesx.SeriesXVariant
import com.fenlevan.braviria.data.models.models.seriesx.SeriesXYear
import com.melratec.installer.BaseActivity
import com.melratec.installer.R
import com.melratec.installer.databinding.InstallerSeriesXOptionsBinding
import com.melratec.installer.domain.InstallerXSeriesRepository
import com.melratec.installer.extensions.getModel
import com.melratec.utils.fillIntentArguments
import com.melratec.utils.text
import com.melratec.utils.views.DropdownToast
import com.melratec.utils.views.LoadingView
import dagger.hilt.android.AndroidEntryPoint
import javax.inject.Inject
import kotlinx.coroutines.launch

@AndroidEntryPoint(BaseActivity::class)
class InstallerSeriesXOptionsActivity : Hilt_InstallerSeriesXOptionsActivity() {

    @Inject
    lateinit var xSeriesRepository: InstallerXSeriesRepository

    @Inject
    lateinit var apiManagerDataProvider: APIManagerDataProvider

    private val binding by lazy(LazyThreadSafetyMode.NONE) { InstallerSeriesXOptionsBinding.inflate(layoutInflater) }

    lateinit var model: SeriesXModel
    lateinit var year: SeriesXYear
    lateinit var variant: SeriesXVariant

    override fun onCreate(savedInstanceState: Bundle?) {
        // All three objects come from the same intent; getModel picks each one by the type of the
        // property it is assigned to.
        model = intent.getModel()
        variant = intent.getModel()
        year = intent.getModel()

        super.onCreate(savedInstanceState)
        setContentView(binding.root)

        title = R.string.installer_x_series_variant.text

        supportActionBar?.setDisplayHomeAsUpEnabled(true)
        supportActionBar?.setDisplayShowHomeEnabled(true)

        binding.recyclerView.setAdapter({ v, _ -> InstallerSeriesXOptionsViewHolder(v) }, { })

        // saveStopStart of 0 shows No and any other value shows Yes, and null comments show N/A.
        // The inputs are joined with a comma and line break, with a null entry giving an empty
        // string. For example, inputs A and null give "A,\n", and a null input list gives an empty
        // value.
        binding.recyclerView.addItems(listOf(
            R.string.installer_x_series_variant_model.text to model.model,
            R.string.installer_x_series_variant_year.text to year.year,
            R.string.installer_x_series_variant_program_code.text to year.programNumber,
            R.string.installer_x_series_variant_save_stop_start.text to if (year.saveStopStart == 0) "No" else "Yes",
            R.string.installer_x_series_variant_comments.text to (year.comments ?: "N/A"),
            R.string.installer_x_series_variant_buttons.text to (year.input?.joinToString(",\n") { it.input?.input ?: "" } ?: ""),
            R.string.installer_x_series_confirm_indicator.text to year.confirmationIndicator
        ))

        // The label is chosen once here from downloadLink; a null, empty or whitespace-only link
        // selects the request wording.
        binding.viewDoc.text = (if (variant.downloadLink.isNullOrBlank()) R.string.installer_x_series_request else R.string.installer_x_series_view).text

        binding.viewDoc.setOnClickListener {
            // The same blank test runs again at click time. The viewer gets a URL built from the
            // API base URL and the variant id, not the downloadLink string itself.
            if (!variant.downloadLink.isNullOrBlank()) {
                startActivity(Intent(this, InstallerSeriesXDocViewerActivity::class.java).fillIntentArguments(
                    InstallerSeriesXDocViewerActivity.URL_KEY to "https://${apiManagerDataProvider.baseUrl}/v1/x-series/variants/${variant.id}/download"
                ))
            } else {
                showRequestAlert()
            }
        }
    }

    override fun onSupportNavigateUp(): Boolean {
        onBackPressed()
        return super.onSupportNavigateUp()
    }

    fun showRequestAlert() {
        AlertDialog.Builder(this, R.style.AlertDialog)
            .setMessage(R.string.installer_x_series_request_dialog_message.text)
            .setNegativeButton(android.R.string.cancel, null)
            .setPositiveButton(android.R.string.ok) { di, _ ->
                LoadingView.show()
                // The request runs in lifecycleScope, so it is cancelled if the activity is
                // destroyed. The loading view is hidden before the outcome is checked.
                lifecycleScope.launch {
                    val result = xSeriesRepository.requestFile(variant.id)
                    LoadingView.hide()
                    // Only a null error counts as success. Any error shows a generic error toast,
                    // and the success dialog is not opened.
                    if (result.error == null) {
                        showRequestSuccess()
                        di.dismiss()
                    } else {
                        DropdownToast.showGenericError()
                    }
                }
            }
            .setTitle(R.string.installer_x_series_request_dialog_title.text)
            .show()
    }

    fun showRequestSuccess() {
        AlertDialog.Builder(this, R.style.AlertDialog)
            .setMessage(R.string.installer_x_series_request_success_dialog_message.text)
            .setNegativeButton(android.R.string.cancel, null)
            .setPositiveButton(android.R.string.ok, null)
            .setTitle(R.string.installer_x_series_request_success_dialog_title.text)
            .show()
    }
}
