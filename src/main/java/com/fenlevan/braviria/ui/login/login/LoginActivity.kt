/*
 * Runs the login screen. The user enters an email, the presenter checks it, then a password field
 * is revealed and the presenter is asked to log in. onCreate builds a LoginPresenter from the
 * injected repositories and config, then wires the views to it. The activity implements
 * LoginContract.View so the presenter can call back to reveal the password field, show progress,
 * errors or a site picker, and open the menu, launch or installer screens. Whether the password
 * container is collapsed decides if a submit checks the email or logs in.
 */
package com.fenlevan.braviria.ui.login.login

import android.os.Bundle
import android.text.InputType
import android.text.SpannableStringBuilder
import android.view.WindowManager
import androidx.appcompat.app.AlertDialog
import androidx.lifecycle.lifecycleScope
import com.fenlevan.braviria.R
import com.fenlevan.braviria.data.common.APIManagerDataProvider
import com.fenlevan.braviria.data.models.models.Site
import com.fenlevan.braviria.databinding.LoginBinding
import com.fenlevan.braviria.ui.domain.AuthRepository
import com.fenlevan.braviria.ui.domain.ConfigRepository
import com.fenlevan.braviria.ui.launch.LaunchActivity
import com.fenlevan.braviria.ui.login.ForgottenPasswordActivity
import com.fenlevan.braviria.ui.menu.MenuActivity
import com.fenlevan.braviria.ui.storage.CredentialsManager
import com.braviria.components.views.BaseActivity
import com.braviria.components.views.toolbar.CustomToolbar
import com.melratec.installer.customer.InstallerCustomerInstallActivity
import com.melratec.installer.landing.InstallerLandingActivity
import com.melratec.braviria.config.AppConfig
import com.melratec.braviria.settings.Settings
import com.melratec.braviria.settings.UserProvider
import com.melratec.utils.clicks
import com.melratec.utils.collapse
import com.melratec.utils.closeKeyboard
import com.melratec.utils.color
import com.melratec.utils.drawable
import com.melratec.utils.isVisible
import com.melratec.utils.load
import com.melratec.utils.startActivity
import com.melratec.utils.tint
import com.melratec.utils.views.DropdownToast
import dagger.hilt.android.AndroidEntryPoint
import javax.inject.Inject
import kotlin.LazyThreadSafetyMode.NONE
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach

@AndroidEntryPoint(BaseActivity::class)
class LoginActivity : Hilt_LoginActivity(), LoginContract.View {

    @Inject
    lateinit var appConfig: AppConfig

    @Inject
    lateinit var configRepository: ConfigRepository

    @Inject
    lateinit var authRepository: AuthRepository

    @Inject
    lateinit var credentials: CredentialsManager

    @Inject
    lateinit var settings: Settings

    @Inject
    lateinit var apiManagerDataProvider: APIManagerDataProvider

    @Inject
    lateinit var userProvider: UserProvider

    /**
     * Lazy with NONE skips locking, so the binding must only be touched on the main thread. The
     * first access is in setContentView, and that access inflates the layout.
     */
    private val binding by lazy(NONE) {
        LoginBinding.inflate(layoutInflater)
    }

    override fun toolbar(): CustomToolbar? = null

    /**
     * Assigned in onCreate before any listener is set, so every view callback below finds it
     * initialised.
     */
    private lateinit var presenter: LoginContract.Presenter

    override fun initFragments() {
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(binding.root)

        // Passing this as the view lets the presenter drive the screen through the overridden
        // callbacks further down.
        presenter = LoginPresenter(
            this,
            configRepository,
            authRepository,
            credentials,
            settings,
            appConfig
        )

        // Keep the keyboard hidden when the screen opens
        window.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN)

        // Use the configured background image if that drawable exists
        resources.getIdentifier(appConfig.LOGIN_BACKGROUND_IMAGE, "drawable", packageName).takeIf { it != 0 }?.let {
            // getIdentifier returns 0 for a missing name, so takeIf drops that case and the
            // layout's default image stays.
            binding.backgroundImage.setImageDrawable(it.drawable)
        }

        // Prefer the brand logo from Settings, then the SSO override logo
        when {
            // Brand presence gates the choice, but settings.logoUrl is what gets loaded. If
            // neither branch matches, the layout's own logo stays.
            settings.brand != null -> binding.logo.load(settings.logoUrl)
            appConfig.SSO_OVERRIDE_LOGO.isNotEmpty() -> binding.logo.load(appConfig.SSO_OVERRIDE_LOGO)
        }

        binding.email.setAutofillHints("emailAddress")
        binding.password.setAutofillHints("password")

        // Starting collapsed means the first submit can only check the email.
        binding.passwordContainer.collapse(0)

        binding.email.setOnDonePressed {
            if (binding.email.validate()) {
                // launchWhenStarted holds the call while the activity is below STARTED, so the
                // presenter is not driven while the screen is stopped.
                lifecycleScope.launchWhenStarted {
                    presenter.checkEmail(it)
                }
            }
        }

        // Refocusing the email field collapses the password again, which forces a fresh email
        // check before the next login.
        binding.email.setOnFocusChangeListener { _, hasFocus ->
            if (hasFocus && !binding.passwordContainer.isCollapsed) {
                binding.passwordContainer.collapse()
            }
        }

        binding.password.setOnDonePressed {
            if (binding.password.validate()) {
                lifecycleScope.launchWhenStarted {
                    presenter.login(it)
                }
            }
        }

        // A visible progress indicator blocks repeat submits. If the password is collapsed, or is
        // open but fails validation, the email is checked again. Only an open, valid password
        // leads to login.
        binding.login.clicks().onEach {
            if (binding.email.validate() && !binding.loading.isVisible) {
                if (binding.passwordContainer.isCollapsed || !binding.password.validate()) {
                    presenter.checkEmail(binding.email.value())
                } else {
                    presenter.login(binding.password.value())
                }
            }
        }.launchIn(lifecycleScope)

        // Sign Up is only shown when the config enables it
        binding.signUp.isVisible = appConfig.SHOW_DNA_REGISTER
        binding.signUp.setOnClickListener {
            startActivity<InstallerCustomerInstallActivity>()
        }

        binding.showPassword.background = R.drawable.show_icon.drawable.tint(R.color.fleet_red.color)
        binding.forgotPassword.setOnClickListener {
            startActivity<ForgottenPasswordActivity>()
        }
        binding.showPassword.setOnClickListener {
            // The value 1 is InputType.TYPE_CLASS_TEXT with no password variation, meaning the
            // text is currently shown. The branch switches it back to masked and sets the show
            // icon.
            if (binding.password.inputType == 1) {
                binding.showPassword.background = R.drawable.show_icon.drawable.tint(R.color.fleet_red.color)
                binding.password.inputType = InputType.TYPE_CLASS_TEXT or InputType.TYPE_TEXT_VARIATION_PASSWORD
                // Changing inputType can move the cursor, so it is put back at the end of the
                // text. A null text counts as length 0.
                binding.password.setSelection(binding.password.text?.length ?: 0)
            } else {
                binding.showPassword.background = R.drawable.hide_icon.drawable.tint(R.color.fleet_red.color)
                binding.password.inputType = InputType.TYPE_CLASS_TEXT
                binding.password.setSelection(binding.password.text?.length ?: 0)
            }
        }
        binding.version.text = appConfig.getVersionString()
    }

    override fun showEmail() {
    }

    /**
     * Called once the presenter accepts the email. The site logo replaces the current one unless
     * KEEP_SPLASH_LOGO is set.
     */
    override fun showPassword(site: Site) {
        if (!appConfig.KEEP_SPLASH_LOGO) {
            binding.logo.load(site.logoUrl)
        }
        if (binding.passwordContainer.isCollapsed) {
            binding.passwordContainer.expand()
        }
        binding.password.requestFocus()
    }

    override fun openHome() {
        startActivity<MenuActivity>()
    }

    override fun openLaunch() {
        startActivity<LaunchActivity>()
    }

    override fun openInstaller() {
        startActivity<InstallerLandingActivity>()
    }

    /**
     * Focuses the password field and shows a fixed localised message.
     */
    override fun showPasswordError(error: String) {
        binding.password.requestFocus()
        DropdownToast.show(2, getString(R.string.login_error_password))
    }

    override fun showProgress(show: Boolean) {
        binding.loading.isVisible = show
    }

    override fun hideKeyboard() {
        // closeKeyboard is only called when a view holds focus.
        if (currentFocus != null) closeKeyboard()
    }

    override fun setEmailText(text: String) {
        binding.email.setText(SpannableStringBuilder(text))
    }

    override fun setPasswordText(text: String) {
        binding.password.setText(SpannableStringBuilder(text))
    }

    override fun showUnableToLogin() {
        DropdownToast.show(2, getString(R.string.unable_to_login))
    }

    override fun showNoSitesFoundError() {
        DropdownToast.showLong(2, getString(R.string.login_error_no_sites_found))
    }

    override fun showErrorRetrievingSites() {
        DropdownToast.showLong(2, getString(R.string.login_error_retrieving_sites))
    }

    /**
     * Index 0 is reported before the dialog opens, matching the preselected item. Dismissing with
     * OK without a tap therefore keeps the first site. For sites [A, B], tapping B calls
     * selectedSite(1).
     */
    override fun showSites(sites: List<Site>) {
        presenter.selectedSite(0)
        val builder = AlertDialog.Builder(this, R.style.AlertDialog)
        builder.setSingleChoiceItems(
            sites.map(Site::name).toTypedArray(),
            0
        ) { _, which ->
            presenter.selectedSite(which)
        }
        // A null listener means OK only dismisses the dialog, because each tap has already
        // reported the choice.
        builder.setPositiveButton(getString(android.R.string.ok), null)
        builder.setTitle(getString(R.string.login_account_access))
        builder.show()
    }

    override fun showGenericError() {
        DropdownToast.show(2, getString(R.string.login_error_generic))
    }
}
