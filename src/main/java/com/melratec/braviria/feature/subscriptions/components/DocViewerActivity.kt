/*
 * Shows a document from a URI passed in the intent, using a pdfView with the install-certificate
 * title. FLAG_SECURE is set before the content view, which keeps the window out of screenshots and
 * non-secure displays. Both the action-bar up button and the custom back toolbar button take the
 * user to the previous screen.
 */
package com.melratec.braviria.feature.subscriptions.components

import android.net.Uri
import android.os.Bundle
import android.view.WindowManager
import com.braviria.components.views.BaseActivity
import com.braviria.components.views.toolbar.CustomToolbar
import com.braviria.components.views.toolbar.buttons.BackToolbarButton
import com.melratec.braviria.feature.subscriptions.R
import com.melratec.braviria.feature.subscriptions.databinding.DocViewerBinding
import com.melratec.utils.text

class DocViewerActivity : BaseActivity() {
    /**
     * Uses lazy without locking because binding is read only from onCreate on the main thread.
     */
    private val binding by lazy(LazyThreadSafetyMode.NONE) { DocViewerBinding.inflate(layoutInflater) }

    companion object {
        const val URI_KEY = "uri"
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        window.setFlags(
            WindowManager.LayoutParams.FLAG_SECURE,
            WindowManager.LayoutParams.FLAG_SECURE
        )
        setContentView(binding.root)
        supportActionBar?.setDisplayHomeAsUpEnabled(true)
        supportActionBar?.setDisplayShowHomeEnabled(true)
        title = R.string.subscription_details_install_certificate.text
        // The URI_KEY extra is required, so a missing value throws here before the view is given a
        // URI.
        val uriString = intent.getStringExtra(URI_KEY)!!
        val uri = Uri.parse(uriString)
        binding.pdfView.setUri(uri)
    }

    override fun toolbar(): CustomToolbar {
        return CustomToolbar(
            this,
            R.string.subscription_details_install_certificate.text,
            BackToolbarButton(this)
        )
    }

    override fun onSupportNavigateUp(): Boolean {
        // Up navigation behaves like the back button.
        onBackPressed()
        return super.onSupportNavigateUp()
    }
}
