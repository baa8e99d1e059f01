/*
 * Decides where the app goes at launch. Credentials come from a deep link or, in mock mode, from
 * intent extras, and are handed to the view model before loading starts. The activity then follows
 * the view model's nextScreen stream to the menu, PIN, login or installer screen. It also shows
 * the brand logo, passes results from the privacy and terms screens back to the view model, and
 * offers a forced-update dialog that links to the store.
 */
package com.fenlevan.braviria.ui.launch

import android.app.Activity
import android.app.AlertDialog
import android.content.ActivityNotFoundException
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import androidx.activity.viewModels
import androidx.lifecycle.lifecycleScope
import com.fenlevan.braviria.R
import com.fenlevan.braviria.data.common.APIManagerDataProvider
import com.fenlevan.braviria.databinding.LaunchBinding
import com.fenlevan.braviria.ui.domain.mock.Mock
import com.fenlevan.braviria.ui.login.login.LoginActivity
import com.fenlevan.braviria.ui.login.pin.PINActivity
import com.fenlevan.braviria.ui.menu.MenuActivity
import com.braviria.components.views.BaseActivity
import com.braviria.components.views.toolbar.CustomToolbar
import com.melratec.installer.landing.InstallerLandingActivity
import com.melratec.braviria.config.AppConfig
import com.melratec.braviria.settings.LoginSettingsProvider
import com.melratec.braviria.settings.Settings
import com.melratec.braviria.settings.UserProvider
import com.melratec.utils.fillIntentArguments
import com.melratec.utils.l
import com.melratec.utils.load
import com.melratec.utils.isVisible
import dagger.hilt.android.AndroidEntryPoint
import java.util.Locale
import javax.inject.Inject
import kotlinx.coroutines.launch

@AndroidEntryPoint(BaseActivity::class)
class LaunchActivity : Hilt_LaunchActivity() {

    companion object {
        /**
         * Both codes lead to the same policyClosed call in onActivityResult, so they only need to
         * differ from any other request codes this activity uses.
         */
        const val PRIVACY_REQUEST_CODE = 0
        const val TERMS_REQUEST_CODE = 1
    }

    private val viewModel: LandingViewModel by viewModels()
    /**
     * No synchronization is needed because the binding is only touched on the main thread. It is
     * first inflated by setContentView in onCreate.
     */
    private val binding by lazy(LazyThreadSafetyMode.NONE) { LaunchBinding.inflate(layoutInflater) }

    override fun toolbar(): CustomToolbar? = null

    @Inject
    lateinit var apiManagerDataProvider: APIManagerDataProvider
    @Inject
    lateinit var appConfig: AppConfig
    @Inject
    lateinit var loginSettingsProvider: LoginSettingsProvider
    @Inject
    lateinit var settings: Settings
    @Inject
    lateinit var userProvider: UserProvider

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(binding.root)

        // Both stay null unless the deep link carries both parameters or mock mode is on.
        var token: String? = null
        var userId: String? = null

        // Credentials passed in via deep link, used only when both are present
        intent?.data?.let { uri ->
            if (!uri.queryParameterNames.contains("token") || !uri.queryParameterNames.contains("userId")) return@let
            token = uri.getQueryParameter("token")
            userId = uri.getQueryParameter("userId")
        }

        // Mock mode replaces any deep-link values. Extras win if present, otherwise "mock" and
        // "123" are used.
        if (intent.getBooleanExtra("mocked", false)
            || appConfig.MOCK_API
        ) {
            appConfig.API_HOST_SHORT = "mock-api.example"
            appConfig.SHOW_REQUEST_PERMISSIONS = false
            token = intent.getStringExtra("token") ?: "mock"
            userId = intent.getStringExtra("userId") ?: "123"

            // userId cannot be null here because of the elvis default, but a non-numeric "userId"
            // extra makes toLong throw NumberFormatException.
            userProvider.user = Mock.user(userId!!.toLong())
        }

        // A logout (App.restart) clears the stored session before the start routes on it
        if (intent.getBooleanExtra("logout", false)) viewModel.clearStorageManager.clearData()

        // These must be assigned before startLoading is called in the coroutine below.
        viewModel.apply {
            this.token = token
            this.userId = userId
        }

        // collect keeps this coroutine suspended for as long as the flow emits, and lifecycleScope
        // cancels it when the activity is destroyed. The logo code after launch runs without
        // waiting for it.
        lifecycleScope.launch {
            viewModel.startLoading()

            viewModel.nextScreen.collect {
                l { "LANDING NEXT ${it.name}" }

                when (it) {
                    LandingNextScreen.HOME -> {
                        openScreen(MenuActivity::class.java)
                        // openScreen has already called finish. The PIN screen is started on top
                        // of the menu only when lock-on-exit is set and a PIN or biometric login
                        // is configured.
                        if (loginSettingsProvider.lockOnExit && (loginSettingsProvider.pin != null || loginSettingsProvider.bioLogin)) {
                            openScreen(PINActivity::class.java)
                        }
                    }
                    LandingNextScreen.INSTALLER -> {
                        // Unlike the other branches this does not call finish, so the launch
                        // screen stays on the back stack.
                        openInstaller()
                    }
                    LandingNextScreen.LOGIN -> openScreen(LoginActivity::class.java)
                    else -> {
                    }
                }
            }
        }

        // A set brand takes priority. Without one, a non-empty override logo is used, and
        // otherwise the layout's own image stays.
        if (settings.brand != null)
            binding.logo.load(settings.logoUrl)
        else if (appConfig.SSO_OVERRIDE_LOGO.isNotEmpty())
            binding.logo.load(appConfig.SSO_OVERRIDE_LOGO)

        binding.poweredBy.isVisible = false
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)

        when (requestCode) {
            // Only RESULT_OK counts as accepted, so a cancel or any other result passes false.
            // Other request codes are ignored.
            PRIVACY_REQUEST_CODE, TERMS_REQUEST_CODE -> viewModel.policyClosed(resultCode == Activity.RESULT_OK)
        }
    }

    fun showNewVersionDialog() {
        val messageId = R.string.must_update
        val titleId = R.string.must_update_title

        // The "_name" placeholder is replaced with BRAND in title case, for example "ACME" becomes
        // "Acme". An empty BRAND makes substring(0, 1) throw.
        val builder = AlertDialog.Builder(this, R.style.AlertDialog)
            .setMessage(
                getString(messageId).replace(
                    "_name",
                    appConfig.BRAND.lowercase(Locale.getDefault()).substring(0, 1).uppercase(Locale.getDefault()) + appConfig.BRAND.lowercase(Locale.getDefault()).substring(
                        1
                    )
                )
            )
            .setTitle(getString(titleId))
            .setNeutralButton(android.R.string.ok) { _, _ ->
                val appPackageName = packageName

                // The market: URI is tried first. If no app can handle it, the store web page is
                // opened instead.
                try {
                    startActivity(
                        Intent(
                            Intent.ACTION_VIEW,
                            Uri.parse("market://details?id=$appPackageName")
                        )
                    )
                } catch (anfe: ActivityNotFoundException) {
                    startActivity(
                        Intent(
                            Intent.ACTION_VIEW,
                            Uri.parse("https://play.google.com/store/apps/details?id=$appPackageName")
                        )
                    )
                }
            }

        builder.create().show()
    }

    fun openInstaller() {
        startActivity(
            Intent(
                this,
                InstallerLandingActivity::class.java
            ).fillIntentArguments()
        )
    }

    private fun openScreen(screen: Class<*>) {
        // The fade transition replaces the default animation, and finish removes this screen from
        // the back stack.
        startActivity(Intent(this, screen))
        overridePendingTransition(R.anim.fade_in, R.anim.fade_out)
        finish()
    }
}
