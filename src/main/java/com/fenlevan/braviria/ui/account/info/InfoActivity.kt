/*
 * Shows a page in a WebView, chosen by the "type" extra of the launching intent. In onCreate the
 * presenter is built with that type and calls back loadUrl with the page for it. The toolbar has a
 * title only for the terms type.
 */
package com.fenlevan.braviria.ui.account.info

import android.os.Bundle
import com.fenlevan.braviria.R
import com.fenlevan.braviria.databinding.AccountInfoBinding
import com.braviria.components.views.BaseActivity
import dagger.hilt.android.AndroidEntryPoint
import com.braviria.components.views.toolbar.CustomToolbar
import com.braviria.components.views.toolbar.buttons.BackToolbarButton
import com.melratec.utils.text
import kotlin.LazyThreadSafetyMode

@AndroidEntryPoint(BaseActivity::class)
class InfoActivity : Hilt_InfoActivity(), InfoContract.View {

    // region Default code

    private val binding: AccountInfoBinding by lazy(LazyThreadSafetyMode.NONE) { AccountInfoBinding.inflate(layoutInflater) }
    /**
     * Set in onCreate; it throws if read before that.
     */
    lateinit var presenter: InfoPresenter

    // endregion

    // region Activity lifecycle

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The content must be set before the presenter is built, because the presenter loads its
        // URL into the WebView at once; a missing "type" extra throws there.
        setContentView(binding.root)

        // Setup webview
        binding.webview.settings.javaScriptEnabled = true

        // Setup presenter
        presenter = InfoPresenter(this, intent.getStringExtra("type")!!)
    }

    // endregion

    // region Toolbar

    override fun toolbar(): CustomToolbar {
        // For any type other than terms, the title is null.
        return CustomToolbar(
            this,
            if (intent.getStringExtra("type") == InfoContract.TYPE_TERMS) R.string.account_terms.text else null,
            BackToolbarButton(this)
        )
    }

    // endregion

    // region Click methods

    override fun onBackPressed() {
        super.onBackPressed()
        finish()
    }

    override fun loadUrl(url: String) {
        binding.webview.loadUrl(url)
    }

    // endregion
}
