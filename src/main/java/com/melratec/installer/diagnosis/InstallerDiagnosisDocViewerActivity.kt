/*
 * Shows a PDF in a secure window, with up navigation, for a URI string passed in the intent under
 * URI_KEY.
 */
package com.melratec.installer.diagnosis

import com.melratec.utils.text
import com.melratec.installer.BaseActivity
import android.net.Uri
import android.os.Bundle
import android.view.WindowManager
import com.melratec.installer.R
import com.melratec.installer.databinding.InstallerDiagnosisDocViewerBinding
import com.melratec.braviria.analytics.Analytics
import dagger.hilt.android.AndroidEntryPoint
import javax.inject.Inject

@AndroidEntryPoint(BaseActivity::class)
class InstallerDiagnosisDocViewerActivity : Hilt_InstallerDiagnosisDocViewerActivity() {
    companion object {
        /**
         * Callers must set a string extra under this key; onCreate unwraps it with !! and throws
         * if it is missing.
         */
        const val URI_KEY = "uri"
    }

    @Inject
    lateinit var analytics: Analytics

    /**
     * NONE skips locking, and the binding is only read from lifecycle callbacks on the main
     * thread.
     */
    private val binding by lazy(LazyThreadSafetyMode.NONE) {
        InstallerDiagnosisDocViewerBinding.inflate(layoutInflater)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // FLAG_SECURE blocks screenshots and hides the window content in the recent apps list.
        window.setFlags(
            WindowManager.LayoutParams.FLAG_SECURE,
            WindowManager.LayoutParams.FLAG_SECURE
        )

        setContentView(binding.root)

        supportActionBar?.setDisplayHomeAsUpEnabled(true)
        supportActionBar?.setDisplayShowHomeEnabled(true)

        title = R.string.installer_certificate.text
        val uri = Uri.parse(intent.getStringExtra(URI_KEY)!!)
        binding.pdfView.setUri(uri)
    }

    override fun onSupportNavigateUp(): Boolean {
        // The up arrow behaves like back, and the superclass result is still returned.
        onBackPressed()
        return super.onSupportNavigateUp()
    }
}
