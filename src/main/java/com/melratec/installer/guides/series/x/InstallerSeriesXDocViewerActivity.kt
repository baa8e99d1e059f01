/*
 * Downloads the PDF named by the url extra through the X-series repository and shows it in the
 * layout's pdf view. onCreate sets the secure window flag, inflates the layout, sets the title and
 * shows a loading indicator. The repository callback then moves to the UI thread, hides the
 * indicator, and either displays the file or shows an error toast.
 */
package com.melratec.installer.guides.series.x

import com.melratec.installer.BaseActivity
import android.os.Bundle
import android.view.WindowManager
import com.melratec.installer.R
import com.melratec.installer.databinding.InstallerSeriesXDocViewerBinding
import com.melratec.installer.domain.InstallerXSeriesRepository
import com.melratec.utils.text
import com.melratec.utils.views.DropdownToast
import com.melratec.utils.views.LoadingView
import dagger.hilt.android.AndroidEntryPoint
import javax.inject.Inject

@AndroidEntryPoint(BaseActivity::class)
class InstallerSeriesXDocViewerActivity: Hilt_InstallerSeriesXDocViewerActivity() {

    companion object {
        const val URL_KEY = "url"
    }

    @Inject
    lateinit var xSeriesRepository: InstallerXSeriesRepository

    private val binding: InstallerSeriesXDocViewerBinding by lazy(LazyThreadSafetyMode.NONE) {
        InstallerSeriesXDocViewerBinding.inflate(layoutInflater)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // FLAG_SECURE blocks screenshots and hides the window content in the recent-apps preview.
        window.setFlags(WindowManager.LayoutParams.FLAG_SECURE,
            WindowManager.LayoutParams.FLAG_SECURE)
        setContentView(binding.root)
        title = R.string.installer_x_series.text
        LoadingView.show()

        // The !! throws NullPointerException if the activity is started without the url extra.
        val url = intent.getStringExtra(URL_KEY)!!

        // The callback may arrive off the main thread, so all view work runs inside runOnUiThread.
        xSeriesRepository.downloadPdf(url) { file, errorMessage -> runOnUiThread {
            LoadingView.hide()

            // A null file or a file missing on disk counts as failure; a null error message falls
            // back to the common_error string.
            if(file == null || !file.exists()) {
                DropdownToast.showError(errorMessage ?: R.string.common_error.text)
                return@runOnUiThread
            }

            binding.pdfView.fromFile(file)

        } }
    }
}
