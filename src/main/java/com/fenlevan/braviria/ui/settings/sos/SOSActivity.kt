/*
 * Shows the support phone, support email and emergency phone from the injected AppConfig. Tapping
 * a phone number opens the dialer and tapping the email opens an email app. All views are set up
 * once in onCreate.
 */
package com.fenlevan.braviria.ui.settings.sos

import android.content.Intent
import android.net.Uri
import android.os.Bundle
import com.fenlevan.braviria.R
import com.fenlevan.braviria.databinding.SosBinding
import com.braviria.components.views.toolbar.CustomToolbar
import com.braviria.components.views.toolbar.buttons.BackToolbarButton
import com.melratec.braviria.config.AppConfig
import com.melratec.utils.email
import com.melratec.utils.text
import com.melratec.utils.isVisible
import com.melratec.utils.views.DropdownToast
import dagger.hilt.android.AndroidEntryPoint
import javax.inject.Inject
import com.braviria.components.views.BaseActivity

@AndroidEntryPoint(BaseActivity::class)
class SOSActivity : Hilt_SOSActivity() {

    /**
     * Built on first access. The NONE mode skips locking, so the binding must only be touched from
     * the UI thread, as onCreate does here.
     */
    private val binding by lazy(LazyThreadSafetyMode.NONE) { SosBinding.inflate(layoutInflater) }

    @Inject
    lateinit var appConfig: AppConfig

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(binding.root)

        binding.support.text = appConfig.PHONE_SUPPORT
        binding.support.setOnClickListener {
            // ACTION_DIAL only pre-fills the dialer and does not place the call, so no call
            // permission is needed.
            startActivity(Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + appConfig.PHONE_SUPPORT)))
        }

        // The email row is hidden when no support address is configured.
        binding.supportEmail.isVisible = appConfig.EMAIL_SUPPORT.isNotEmpty()
        binding.supportEmail.text = appConfig.EMAIL_SUPPORT
        binding.supportEmail.setOnClickListener {
            // When email returns false, the user gets an error toast instead of nothing happening.
            if (!email(appConfig.EMAIL_SUPPORT, "Support request")) {
                DropdownToast
                    .showError("No valid email App found")
            }
        }


        binding.emergency.text = appConfig.PHONE_EMERGENCY
        binding.emergency.setOnClickListener {
            startActivity(Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + appConfig.PHONE_EMERGENCY)))
        }

    }

    /**
     * Titles the toolbar from the SOS menu string and gives it a back button.
     */
    override fun toolbar(): CustomToolbar {
        return CustomToolbar(this, R.string.menu_sos.text, BackToolbarButton(this))
    }
}
