/*
 * Shows a PDF whose URL arrives in the launching intent: a loading indicator covers the download,
 * then the downloaded file opens in the PDF view, or a generic error toast appears if the
 * repository hands back null.
 */
package com.melratec.installer.series.x

import android.os.Bundle

import com.pdfview.PDFView
import com.melratec.installer.BaseActivity
import com.melratec.installer.R
import com.melratec.installer.domain.InstallerXSeriesRepository
import com.melratec.utils.text
import com.melratec.utils.views.DropdownToast
import com.melratec.utils.views.LoadingView

import java.io.File

class InstallerSeriesXDocViewerActivity : BaseActivity() {

    companion object {
        const val URL_KEY = "url"
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.installer_series_x_doc_viewer)

        supportActionBar?.setDisplayHomeAsUpEnabled(true)
        supportActionBar?.setDisplayShowHomeEnabled(true)

        setTitle(R.string.installer_x_series.text)
        LoadingView.show()
        // The !! makes onCreate throw if the activity was started without a URL_KEY extra.
        InstallerXSeriesRepository.downloadPdf(this, intent.getStringExtra(URL_KEY)!!) {
            LoadingView.hide()
            if (it == null) {
                DropdownToast.showGenericError()
            } else {
                findViewById<PDFView>(R.id.pdfView).fromFile(File(it.path)).show()
            }
        }
    }

    override fun onSupportNavigateUp(): Boolean {
        // Up acts like the back button, so the activity closes instead of navigating to a declared
        // parent.
        onBackPressed()
        return super.onSupportNavigateUp()
    }

}
