/*
 * Builds the app settings screen by binding each row of the inflated layout to a stored
 * preference. Each switch or label is first filled from its provider, and then a listener writes
 * the user's change back. Distance units go through UserUpdateHandler with a loading spinner, and
 * map style and theme are picked in single-choice dialogs. The PIN, biometric and lock-on-exit
 * rows share setLockOnExit, so lock on exit is turned on only when biometric login or a PIN
 * exists. The phone id row is shown according to the AppConfig DEBUG flag.
 */
package com.fenlevan.braviria.ui.settings.appsettings

import android.content.DialogInterface
import android.content.Intent
import android.os.Bundle
import android.text.InputType
import android.view.KeyEvent
import android.view.inputmethod.EditorInfo
import android.widget.CompoundButton
import androidx.appcompat.app.AlertDialog
import androidx.appcompat.app.AppCompatDelegate
import androidx.lifecycle.lifecycleScope
import com.fenlevan.braviria.R
import com.fenlevan.braviria.data.models.models.User
import com.fenlevan.braviria.databinding.AppSettingsBinding
import com.fenlevan.braviria.ui.App
import com.fenlevan.braviria.ui.account.privacy.PolicyActivity
import com.fenlevan.braviria.ui.account.setpin.SetPINDialog
import com.fenlevan.braviria.ui.domain.DriverRepository
import com.fenlevan.braviria.ui.domain.UserRepository
import com.fenlevan.braviria.ui.settings.UserUpdateHandler
import com.braviria.components.views.toolbar.CustomToolbar
import com.braviria.components.views.toolbar.buttons.BackToolbarButton
import com.braviria.theme.DarkModeProvider
import com.melratec.braviria.config.AppConfig
import com.melratec.braviria.map.FleetMapType
import com.melratec.braviria.map.MapSettingsManager
import com.melratec.braviria.map.getLocalized
import com.melratec.braviria.settings.DriverProvider
import com.melratec.braviria.settings.LoginSettingsProvider
import com.melratec.braviria.settings.Settings
import com.melratec.braviria.settings.SoftKeyProvider
import com.melratec.braviria.settings.UserProvider
import com.melratec.utils.fillIntentArguments
import com.melratec.utils.color
import com.melratec.utils.text
import com.melratec.utils.isVisible
import dagger.hilt.android.AndroidEntryPoint
import javax.inject.Inject
import kotlin.LazyThreadSafetyMode
import com.braviria.components.views.BaseActivity

@AndroidEntryPoint(BaseActivity::class)
class AppSettingsActivity : Hilt_AppSettingsActivity() {

    /**
     * Hilt fills these fields inside super.onCreate, so nothing may read them before that call;
     * the lazy handler below is built only on first use, after that.
     */
    @Inject lateinit var loginSettingsProvider: LoginSettingsProvider
    @Inject lateinit var softKeyProvider: SoftKeyProvider
    @Inject lateinit var mapSettings: MapSettingsManager
    @Inject lateinit var appConfig: AppConfig
    @Inject lateinit var settings: Settings
    @Inject lateinit var userProvider: UserProvider
    @Inject lateinit var driverProvider: DriverProvider
    @Inject lateinit var driverRepository: DriverRepository
    @Inject lateinit var userRepository: UserRepository
    @Inject lateinit var darkModeProvider: DarkModeProvider

    /**
     * Built on the first units toggle, so it captures the injected fields and lifecycleScope only
     * once they are available.
     */
    private val userUpdateHandler by lazy {
        UserUpdateHandler(
            settings, userRepository, driverRepository, lifecycleScope, userProvider, driverProvider
        )
    }
    /**
     * Unsynchronised lazy; it is only touched by the UI callbacks in this activity.
     */
    internal val binding by lazy(LazyThreadSafetyMode.NONE) { AppSettingsBinding.inflate(layoutInflater) }

    /**
     * The position in this list is the index stored in darkModeProvider.themeMode and the checked
     * row of the theme dialog; only the string of each pair is read.
     */
    val themeModesLocalized = listOf(
        AppCompatDelegate.MODE_NIGHT_NO to R.string.app_settings_dark_theme_light,
        AppCompatDelegate.MODE_NIGHT_YES to R.string.app_settings_dark_theme_dark,
        AppCompatDelegate.MODE_NIGHT_FOLLOW_SYSTEM to R.string.app_settings_dark_theme_system_default,
    )

    override fun toolbar(): CustomToolbar =
        CustomToolbar(this, R.string.app_settings_title.text, BackToolbarButton(this))

    /**
     * Falls back to miles when no user is loaded.
     */
    val units get(): User.DistanceUnits = userProvider.user?.distanceUnits ?: User.DistanceUnits.MILES

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(binding.root)

        // The checked state is set before the listener is attached, so filling the screen does not
        // send a units update.
        binding.units.getSwitch().isChecked = units == User.DistanceUnits.KMS
        binding.units.getSwitch().setOnCheckedChangeListener { _, isKm ->
            val distanceUnits = if (isKm) User.DistanceUnits.KMS else User.DistanceUnits.MILES
            binding.units.showLoading()
            // The lambda turns the row's spinner off again; when it runs is up to
            // UserUpdateHandler.
            userUpdateHandler.updateUnits(distanceUnits) { binding.units.showLoading(false) }
        }

        binding.mapType.label.text = mapSettings.mapStyle.getLocalized()
        binding.mapType.setOnClickListener { openMapSelection() }

        binding.pushNotifications.getSwitch().isChecked = settings.notificationsEnabled
        binding.pushNotifications.getSwitch().setOnCheckedChangeListener { _: CompoundButton, value: Boolean ->
            settings.notificationsEnabled = value
        }

        binding.darkMode.isVisible = appConfig.DARK_MODE
        // themeMode is used as a list position, not as a night-mode constant; for example, 2 shows
        // the system-default string.
        binding.darkMode.label.text = themeModesLocalized[darkModeProvider.themeMode].second.text
        binding.darkMode.setOnClickListener { chooseTheme() }

        binding.lockOnExit.getSwitch().isChecked = loginSettingsProvider.lockOnExit
        binding.lockOnExit.getSwitch()
            .setOnCheckedChangeListener { _, value -> setLockOnExit(value) }
        binding.setPin.getButton().setOnClickListener { setPin() }

        binding.phoneId.isVisible = appConfig.DEBUG
        binding.phoneId.editText.inputType = InputType.TYPE_CLASS_NUMBER
        binding.phoneId.editText.setText(softKeyProvider.phoneId)
        // IME actions can arrive with a null event, so the Shift test treats null as not pressed.
        // Because && binds tighter than ||, Enter counts only on its key-down event.
        binding.phoneId.editText.setOnEditorActionListener { v, actionId, event ->
            // Saves on Done, Search or an Enter key press without Shift
            if (
                (actionId == EditorInfo.IME_ACTION_DONE ||
                    actionId == EditorInfo.IME_ACTION_SEARCH ||
                    event?.keyCode == KeyEvent.KEYCODE_ENTER &&
                    event.action == KeyEvent.ACTION_DOWN) &&
                event?.isShiftPressed != true
            ) {
                val value = v.text.toString()
                softKeyProvider.phoneId = value
                v.text = value
                // Returning true consumes the action; false lets the default editor handling run.
                return@setOnEditorActionListener true
            }
            false
        }

        // Set before the listener below is attached, so loading the screen does not write
        // bioLogin.
        binding.pattern.getSwitch().isChecked = loginSettingsProvider.bioLogin
        binding.pattern.apply {
            // With a fingerprint reader the fingerprint text is shown, otherwise the pattern text.
            if (App.instance.isFingerprintAvailable()) {
                setTitle(R.string.create_pin_fingerprint.text)
            } else {
                setTitle(R.string.create_pin_pattern.text)
            }
        }
        // bioLogin is saved before setLockOnExit runs, so switching on always takes its first
        // branch and turns lock on exit on. Switching off clears lock on exit only when no PIN is
        // stored; with a PIN it stays as it was.
        binding.pattern.getSwitch().setOnCheckedChangeListener { _, value ->
            loginSettingsProvider.bioLogin = value
            if (value) {
                setLockOnExit(value)
            } else if (!value && loginSettingsProvider.pin == null) {
                setLockOnExit(value)
            }
        }
        // The listener above is already attached, so forcing the switch off here also saves
        // bioLogin as false and, without a PIN, clears lock on exit.
        if (!App.instance.isBiometricAvailable()) {
            binding.pattern.getSwitch().isEnabled = false
            binding.pattern.getSwitch().isChecked = false
            binding.pattern.setTextColor(R.color.text_gray.color)
        }

        binding.terms.setOnClickListener {
            // The policyType argument selects the document PolicyActivity shows: "tos" here,
            // "privacy" below.
            startActivity(
                Intent(this, PolicyActivity::class.java).fillIntentArguments("policyType" to "tos")
            )
        }

        binding.policy.setOnClickListener {
            startActivity(
                Intent(this, PolicyActivity::class.java).fillIntentArguments("policyType" to "privacy")
            )
        }

        binding.softKeyDebug.getSwitch().apply {
            isChecked = softKeyProvider.softKeyDebug
            // A click listener fires only on user taps, after the switch has toggled, so isChecked
            // already holds the new value and changes made from code are not saved.
            setOnClickListener {
                softKeyProvider.softKeyDebug = isChecked
            }
        }
    }

    private fun openMapSelection() {
        val values = FleetMapType.values().map { it.getLocalized() }

        // The checked row comes from mapStyle.int, while a pick is mapped back by its position in
        // FleetMapType.values(), so the two must follow the same order.
        val activeItem = mapSettings.mapStyle.int

        val builder = AlertDialog.Builder(this, R.style.AlertDialog)

        // Each tap saves at once; OK and Cancel only close the dialog and undo nothing.
        builder.setSingleChoiceItems(values.toTypedArray(), activeItem) { _, which ->
            mapSettings.mapStyle = FleetMapType.values()[which]
            binding.mapType.label.text = values[which]
        }

        builder.setNegativeButton(getString(android.R.string.cancel), null)
        builder.setPositiveButton(getString(android.R.string.ok), null)
        builder.setTitle(getString(R.string.account_map_type))
        builder.show()
    }

    /**
     * Setting the switch from code calls its listener again only when the state actually changes,
     * so the nested call ends after one pass. With neither biometric login nor a PIN, the switch
     * stays as the user toggled it, and the saved flag is unchanged until the PIN dialog reports
     * back.
     */
    private fun setLockOnExit(enablePin: Boolean) {
        if (enablePin) {
            if (loginSettingsProvider.bioLogin || loginSettingsProvider.pin != null) {
                binding.lockOnExit.getSwitch().isChecked = true
                loginSettingsProvider.lockOnExit = true
            } else {
                setPin()
            }
        } else {
            binding.lockOnExit.getSwitch().isChecked = false
            loginSettingsProvider.lockOnExit = false
        }
    }

    private fun setPin() {
        // The dialog's Boolean result is passed to setLockOnExit, so false unchecks lock on exit
        // and true turns it on once a PIN exists.
        SetPINDialog(loginSettingsProvider) { setLockOnExit(it) }
    }

    private fun chooseTheme() {
        val themeDialog: AlertDialog.Builder = AlertDialog.Builder(this, R.style.AlertDialog)
        themeDialog.setTitle(R.string.app_settings_dark_theme.text)

        val values = themeModesLocalized
            .map { it.second }
            .map { it.text }
        val activeItem: Int = darkModeProvider.themeMode

        // The which value indexes both themeModesLocalized and darkModeProvider.themeModes, so
        // those lists must share an order. The night mode is set globally before the index is
        // saved. Then this activity and the app reload their theme, and the dialog closes.
        themeDialog.setSingleChoiceItems(values.toTypedArray(), activeItem) { dialog: DialogInterface, which: Int ->
            AppCompatDelegate.setDefaultNightMode(darkModeProvider.themeModes[which])
            darkModeProvider.themeMode = which
            binding.darkMode.label.text = themeModesLocalized[which].second.text
            delegate.applyDayNight()
            App.instance.reloadTheme()
            dialog.dismiss()
        }

        val dialog: AlertDialog = themeDialog.create()
        dialog.show()
    }

}
