/*
 * Shows the privacy policy or the terms of service in a WebView and, on request, asks the user to
 * accept. onCreate reads the policy type from the intent, loads the matching page and hides the
 * site's navigation once each page loads. The agree buttons appear only when the promptAgreement
 * extra is true. Agreeing calls the repository, stores the returned user and closes with
 * RESULT_OK, while declining or going back leaves the screen.
 */
package com.fenlevan.braviria.ui.account.privacy

import android.app.Activity
import android.os.Bundle
import android.webkit.WebView
import android.webkit.WebViewClient
import com.fenlevan.braviria.databinding.AccountPrivacyBinding
import com.fenlevan.braviria.ui.domain.UserRepository
import com.braviria.components.views.toolbar.CustomToolbar
import com.braviria.components.views.toolbar.buttons.BackToolbarButton
import com.melratec.braviria.config.AppConfig
import com.melratec.braviria.settings.UserProvider
import androidx.lifecycle.lifecycleScope
import com.melratec.utils.text
import com.melratec.utils.isVisible
import com.melratec.utils.views.DropdownToast
import com.melratec.utils.views.LoadingView
import dagger.hilt.android.AndroidEntryPoint
import javax.inject.Inject
import com.fenlevan.braviria.R
import com.braviria.components.views.BaseActivity

@AndroidEntryPoint(BaseActivity::class)
class PolicyActivity: Hilt_PolicyActivity() {

    /**
     * Intent extra keys and values that callers use to open this screen.
     */
    companion object {
        const val policyTypeKey = "policyType"
        const val policyTypePrivacy = "privacy"
        const val policyTypeTOs = "tos"

        const val promptAgreementKey = "promptAgreement"
    }

    private val binding by lazy(LazyThreadSafetyMode.NONE) { AccountPrivacyBinding.inflate(layoutInflater) }

    private lateinit var loading: LoadingView

    @Inject
    lateinit var userProvider: UserProvider

    @Inject
    lateinit var userRepository: UserRepository

    @Inject
    lateinit var appConfig: AppConfig

    /**
     * Holds privacy until onCreate reads the extra. toolbar() reads this field, so reloadToolbar
     * has to run after it is assigned.
     */
    var policyType = policyTypePrivacy

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(binding.root)
        loading = LoadingView(this)

        // JavaScript is needed for the style injection in onPageFinished.
        binding.webview.settings.javaScriptEnabled = true
        binding.webview.webViewClient = object: WebViewClient() {
            override fun onPageFinished(view: WebView, url: String) {
                // Post-loading inject: hide the site's navigation elements
                binding.webview.evaluateJavascript(
                    "var style = document.createElement('style'); style.innerHTML = '.navbar-main{visibility:hidden;}.sidebar-toggler{visibility:hidden;}'; document.head.appendChild(style);",
                    null
                )
                super.onPageFinished(view, url)
            }
        }

        // Throws if the caller leaves out the extra. Any value other than the two constants loads
        // no page, and the toolbar then shows the terms title.
        policyType = intent.getStringExtra(policyTypeKey)!!

        if (policyType == policyTypePrivacy)
            binding.webview.loadUrl("https://${appConfig.BASE_WEB_URL}/policies/privacy")
        if (policyType == policyTypeTOs)
            binding.webview.loadUrl("https://${appConfig.BASE_WEB_URL}/policies/terms")
        reloadToolbar()

        // The agree and decline buttons stay hidden unless the caller passes promptAgreement as
        // true.
        binding.buttons.isVisible = intent.getBooleanExtra(promptAgreementKey, false)

        binding.agree.setOnClickListener {
            if (policyType == policyTypePrivacy)
                agreePrivacy()
            if (policyType == policyTypeTOs)
                agreeTOs()
        }
        binding.notAgree.setOnClickListener { onBackPressed() }
    }

    override fun toolbar() = CustomToolbar(this,
        (if (policyType == policyTypePrivacy) R.string.account_privacy else R.string.account_terms).text,
        BackToolbarButton(this))

    override fun onBackPressed() {
        super.onBackPressed()
        setResult(Activity.RESULT_CANCELED)
        finish()
    }

    /**
     * The loading view covers the network call. On error a generic message shows and the screen
     * stays open, so the user can tap agree again. On success the returned user replaces the
     * stored one before the screen closes with RESULT_OK.
     */
    private fun agreePrivacy() = lifecycleScope.launchWhenCreated {
        loading.show()
        val result = userRepository.acceptPrivacy()
        loading.hide()
        if (result.error != null) {
            DropdownToast.show(2, R.string.login_error_generic)
            return@launchWhenCreated
        }
        userProvider.user = result.data

        setResult(Activity.RESULT_OK)
        finish()
    }

    /**
     * Same flow as agreePrivacy, but it accepts the terms of service instead.
     */
    private fun agreeTOs() = lifecycleScope.launchWhenCreated {
        loading.show()
        val result = userRepository.acceptTerms()
        loading.hide()
        if (result.error != null) {
            DropdownToast.show(2, R.string.login_error_generic)
            return@launchWhenCreated
        }
        userProvider.user = result.data

        setResult(Activity.RESULT_OK)
        finish()
    }

}
