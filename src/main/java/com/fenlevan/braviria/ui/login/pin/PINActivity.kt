/*
 * Runs the PIN unlock screen: it passes the entered PIN and the "forgot PIN" tap to PINPresenter,
 * and the presenter calls back through PINContract.View to decide what happens. A correct PIN or a
 * successful biometric check finishes this activity. A forgotten PIN clears stored data and starts
 * LaunchActivity on a fresh task.
 */
package com.fenlevan.braviria.ui.login.pin

import android.content.Intent
import android.os.Bundle
import androidx.core.app.ActivityCompat
import com.fenlevan.braviria.R
import com.fenlevan.braviria.databinding.LoginPinBinding
import com.fenlevan.braviria.ui.launch.LaunchActivity
import com.fenlevan.braviria.ui.storage.ClearStorageManager
import com.fenlevan.braviria.ui.util.authentication.BiometricAuth
import com.braviria.components.views.BaseActivity
import com.braviria.components.views.toolbar.CustomToolbar
import com.melratec.braviria.config.AppConfig
import com.melratec.braviria.settings.LoginSettingsProvider
import com.melratec.utils.fillIntentArguments
import com.melratec.utils.isDeviceSecure
import com.melratec.utils.views.DropdownToast
import com.melratec.utils.views.LoadingView
import dagger.hilt.android.AndroidEntryPoint
import javax.inject.Inject

@AndroidEntryPoint(BaseActivity::class)
class PINActivity : Hilt_PINActivity(), PINContract.View {

    /**
     * NONE skips locking because the binding is only touched on the main thread; it is inflated on
     * first use in setContentView.
     */
    private val binding by lazy(LazyThreadSafetyMode.NONE) { LoginPinBinding.inflate(layoutInflater) }

    @Inject
    lateinit var loginSettingsProvider: LoginSettingsProvider

    @Inject
    lateinit var clearStorageManager: ClearStorageManager

    @Inject
    lateinit var appConfig: AppConfig

    private lateinit var presenter: PINContract.Presenter
    private lateinit var loading: LoadingView

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(binding.root)

        loading = LoadingView(this@PINActivity)
        // The presenter's init may call openBiometric straight away, so it is created after the
        // content view is set and after Hilt has filled the injected fields in super.onCreate.
        presenter = PINPresenter(this@PINActivity, loginSettingsProvider, clearStorageManager)

        binding.okButton.setOnClickListener {
            // Nothing reaches the presenter unless the field's own validation passes.
            if (binding.pin.validate()) {
                presenter.submit(binding.pin.value())
            }
        }

        binding.forgotPin.setOnClickListener {
            presenter.forgotPin()
        }

        // getIdentifier returns 0 when no drawable has that name, and the layout's default
        // background then stays.
        val resId = resources.getIdentifier(appConfig.LOGIN_BACKGROUND_IMAGE, "drawable", packageName)
        if (resId != 0) {
            binding.backgroundImage.setImageDrawable(getDrawable(resId))
        }
    }

    override fun showDifferentPinsError() {
        DropdownToast.show(2, getString(R.string.pin_error_wrong_pin))
    }

    override fun openHome() {
        finish()
    }

    override fun openLogin() {
        // Closes this activity and those below it in the task before LaunchActivity starts, so
        // Back cannot return to the cleared session.
        ActivityCompat.finishAffinity(this)

        startActivity(Intent(this, LaunchActivity::class.java).fillIntentArguments())
    }

    override fun openBiometric() {
        // Success goes through openHome and finishes the screen; an error only shows a toast and
        // leaves PIN entry open.
        BiometricAuth(this)
            .authenticate(
                onSuccess = { openHome() },
                onError = { DropdownToast.showLong(2, getString(R.string.fingerprint_error)) },
            )
    }

    override fun isBiometricAvailable(): Boolean = isDeviceSecure()

    /**
     * Empty on purpose: Back is ignored, so the screen can't be left without unlocking or
     * resetting.
     */
    override fun onBackPressed() {}

    override fun toolbar(): CustomToolbar? = null
}
