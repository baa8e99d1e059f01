/*
 * Shows the password-reset web page inside this activity: onCreate inflates the view binding, sets
 * up the WebView and loads a page on the host given by the injected AppConfig.
 */
package com.fenlevan.braviria.ui.login

import android.os.Bundle
import android.webkit.WebViewClient
import com.fenlevan.braviria.databinding.LoginForgottenPasswordBinding
import com.braviria.components.views.BaseActivity
import com.braviria.components.views.toolbar.CustomToolbar
import com.melratec.braviria.config.AppConfig
import dagger.hilt.android.AndroidEntryPoint
import javax.inject.Inject

@AndroidEntryPoint(BaseActivity::class)
class ForgottenPasswordActivity : Hilt_ForgottenPasswordActivity() {

    @Inject lateinit var appConfig: AppConfig

    private val binding by lazy(LazyThreadSafetyMode.NONE) { LoginForgottenPasswordBinding.inflate(layoutInflater) }

    override fun toolbar(): CustomToolbar? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(binding.root)

        // A plain WebViewClient keeps link navigation inside this WebView instead of handing it to
        // an external browser.
        binding.webview.webViewClient = WebViewClient()
        binding.webview.settings.javaScriptEnabled = true

        // appConfig is readable here because Hilt injects it during super.onCreate.
        binding.webview.loadUrl("https://${appConfig.BASE_WEB_URL}/home/forgotpassword")
    }
}
