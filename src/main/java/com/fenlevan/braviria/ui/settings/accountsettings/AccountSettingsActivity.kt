/*
 * Shows the account settings screen and lets the user edit name, email, phone, password, timezone
 * and a map speed toggle. onCreate fills the view from the user held by UserUpdateHandler. If that
 * user is null, it fetches the user by id from UserRepository and stores it in UserProvider before
 * calling load. load binds the labels and sets each row's click to open a dialog whose callback
 * passes the new value to UserUpdateHandler and refreshes the label. Timezone names come from a
 * Timezones table fetched asynchronously, and a picked timezone returns through onActivityResult
 * under request code 0.
 */
package com.fenlevan.braviria.ui.settings.accountsettings

import android.content.Intent
import android.os.Bundle
import androidx.lifecycle.lifecycleScope
import com.fenlevan.braviria.R
import com.fenlevan.braviria.data.models.interfaces.AccountHolder
import com.fenlevan.braviria.data.models.interfaces.fullName
import com.fenlevan.braviria.data.models.models.Timezones
import com.fenlevan.braviria.data.models.models.User
import com.fenlevan.braviria.databinding.AccountSettingsBinding
import com.fenlevan.braviria.ui.account.selecttimezone.SelectTimezoneActivity
import com.fenlevan.braviria.ui.account.setpassword.SetPasswordDialog
import com.fenlevan.braviria.ui.domain.ConfigRepository
import com.fenlevan.braviria.ui.domain.DriverRepository
import com.fenlevan.braviria.ui.domain.UserRepository
import com.fenlevan.braviria.ui.settings.UserUpdateHandler
import com.fenlevan.braviria.ui.storage.CredentialsManager
import com.braviria.components.views.BaseActivity
import com.braviria.components.views.toolbar.CustomToolbar
import com.braviria.components.views.toolbar.buttons.BackToolbarButton
import com.melratec.braviria.config.AppConfig
import com.melratec.braviria.data.customer.CustomerRepository
import com.melratec.braviria.settings.DriverProvider
import com.melratec.braviria.settings.Settings
import com.melratec.braviria.settings.UserProvider
import com.melratec.utils.fillIntentArguments
import com.melratec.utils.isVisible
import com.melratec.utils.text
import dagger.hilt.android.AndroidEntryPoint
import java.util.Locale
import javax.inject.Inject
import kotlinx.coroutines.launch

@AndroidEntryPoint(BaseActivity::class)
class AccountSettingsActivity : Hilt_AccountSettingsActivity() {
    @Inject
    lateinit var userProvider: UserProvider
    @Inject
    lateinit var driverRepository: DriverRepository
    @Inject
    lateinit var driverProvider: DriverProvider

    @Inject
    lateinit var userRepository: UserRepository
    @Inject
    lateinit var settings: Settings
    @Inject
    internal lateinit var configRepository: ConfigRepository
    @Inject
    lateinit var customerRepository: CustomerRepository
    @Inject
    lateinit var appConfig: AppConfig
    @Inject
    lateinit var credentialsManager: CredentialsManager

    /**
     * Built on first access, which happens in onCreate after super.onCreate, so the injected
     * fields it takes are already set.
     */
    internal val userUpdateHandler: UserUpdateHandler by lazy { UserUpdateHandler(settings, userRepository, driverRepository, lifecycleScope, userProvider, driverProvider) }
    /**
     * No synchronization is used because the binding is only touched from the activity's callbacks
     * and coroutines on lifecycleScope.
     */
    internal val binding by lazy(LazyThreadSafetyMode.NONE) {
        AccountSettingsBinding.inflate(layoutInflater)
    }
    /**
     * Reads the handler's user again on every access rather than caching it.
     */
    private val currentUser
        get() = userUpdateHandler.user

    /**
     * Set only when getTimezones returns data, so reading it before that throws.
     */
    private lateinit var timezones: Timezones

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(binding.root)
        // Records whether driver mode was on when no user was available, to help diagnose crashes.
        if (currentUser == null) {
            analytics.setCrashKey("user_null", "${settings.isDriverMode}")
        }
        if (currentUser != null) {
            lifecycleScope.launch {
                configRepository.getTimezones().data?.let {
                    timezones = it
                    // Runs only after timezones arrive, because getTimezoneDescription reads the
                    // lateinit timezones; calling it earlier would throw. A user with no timezone
                    // gets an empty label, as an unknown one does.
                    binding.timezone.label.text = getTimezoneDescription(currentUser!!.timezone ?: "")
                }
            }
            // Runs straight away without waiting for the timezone fetch, so the timezone label is
            // filled in later.
            load(currentUser!!)
        } else {
            lifecycleScope.launch {
                // Falls back to id 0 when the provider has no user or no id.
                val userId = userProvider.user?.id?.toInt() ?: 0
                // If the fetch returns no data, the screen stays unfilled.
                userRepository.getUser(userId).data?.let { user ->
                    userProvider.user = user
                    load(user)
                }
            }
        }
    }

    override fun toolbar(): CustomToolbar {
        return CustomToolbar(this, R.string.account_settings.text,
                BackToolbarButton(this)
        )
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        when (requestCode) {
            // Matches the request code passed to startActivityForResult in load.
            0 -> {
                if (resultCode == RESULT_OK && data != null) {
                    // Expects a "result" extra whenever the picker returns RESULT_OK, and throws
                    // if it is missing. The same string is shown and sent to the handler.
                    val label = data.getStringExtra("result")!!
                    binding.timezone.label.text = label
                    userUpdateHandler.selectedTimezone(label)
                }
            }
        }
    }

    fun load(user: AccountHolder) {
        binding.name.label.text = user.fullName
        binding.name.setOnClickListener {
            // Each dialog opens prefilled with the values the user had when load ran.
            UsernameDialog(user.firstName, user.lastName) { firstName, lastName ->
                userUpdateHandler.updateName(firstName, lastName)
                binding.name.label.text = user.fullName
            }
        }
        binding.email.label.text = user.email
        binding.email.setOnClickListener {
            EmailDialog(user.email) {
                userUpdateHandler.updateEmail(it)
                binding.email.label.text = it
            }
        }
        binding.phone.label.text = user.mobilePhone
        binding.phone.setOnClickListener {
            PhoneDialog(user.mobilePhone) {
                userUpdateHandler.updatePhone(it)
                binding.phone.label.text = it
            }
        }
        binding.password.getButton().setOnClickListener { SetPasswordDialog(userRepository, credentialsManager, userProvider) }
        // Only User instances have a type, so any other AccountHolder gets a null label.
        binding.accountType.label.text = (user as? User)?.type

        binding.showSpeed.isVisible = appConfig.SHOW_SPEED_OPTION
        // Defaults to on when there is no customer or no saved flag.
        binding.showSpeed.setValue((user as? User)?.customer?.showMapSpeed?.let { it } ?: true)
        binding.showSpeed.setOnCheckedChangeListener { updateShowSpeed(it) }
        binding.timezone.setOnClickListener {
            // A user in "Europe/London" cannot open the picker, while any other value, including
            // null, opens it.
            if (!isRestrictedTimezone(user.timezone)) {
                startActivityForResult(Intent(this, SelectTimezoneActivity::class.java).fillIntentArguments(), 0)
            }
        }
        binding.language.label.text = Locale.getDefault().displayLanguage
    }

    private fun isRestrictedTimezone(timezone: String?): Boolean {
        return timezone == "Europe/London"
    }

    private fun getTimezoneDescription(timezone: String): String {
        // Looks for an exact key match. For example, a zone missing from the table yields "", and
        // a match yields its mapped description.
        val key = timezones.timezones.keys.firstOrNull { it == timezone } ?: return ""
        return timezones.timezones.getValue(key)
    }

    private fun updateShowSpeed(value: Boolean) {
        // Accounts that are not a User are ignored. The local flag changes first, so in driver
        // mode the change stays local only.
        val user = (currentUser as? User) ?: return
        user.customer?.showMapSpeed = value
        if (!settings.isDriverMode) {
            lifecycleScope.launchWhenCreated {
                val result = customerRepository.updateShowSpeed(value)
                // On error the local flag keeps the new value, and only a generic error is shown.
                if (result.error != null) {
                    showErrorGeneric()
                    return@launchWhenCreated
                }
                // On success the customer is replaced with the server's copy and the user is
                // published again through UserProvider.
                user.customer = result.data
                userProvider.user = user
            }
        }
    }
}
