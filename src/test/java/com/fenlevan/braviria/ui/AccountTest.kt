package com.fenlevan.braviria.ui

import android.app.Activity
import android.app.KeyguardManager
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.webkit.WebView
import android.widget.EditText
import com.braviria.components.views.rows.SettingsButtonRow
import com.fenlevan.braviria.data.models.models.User
import com.melratec.braviria.map.FleetMapType
import androidx.appcompat.app.AlertDialog
import androidx.appcompat.app.AppCompatDelegate
import com.braviria.components.views.rows.SettingsSwitchRow
import com.fenlevan.braviria.R
import com.fenlevan.braviria.Screens
import com.fenlevan.braviria.Screens.composeTexts
import com.fenlevan.braviria.Screens.next
import com.fenlevan.braviria.Screens.logIn
import com.fenlevan.braviria.Screens.openLogin
import com.fenlevan.braviria.Screens.returnTo
import com.fenlevan.braviria.Screens.record
import com.fenlevan.braviria.Screens.tap
import com.fenlevan.braviria.Screens.tapText
import com.fenlevan.braviria.Screens.texts
import com.fenlevan.braviria.Screens.waitFor
import com.fenlevan.braviria.StandIn
import com.fenlevan.braviria.ui.launch.LaunchActivity
import com.fenlevan.braviria.ui.login.login.LoginActivity
import com.fenlevan.braviria.ui.login.pin.PINActivity
import com.fenlevan.braviria.ui.menu.MenuActivity
import com.fenlevan.braviria.ui.settings.appsettings.AppSettingsActivity
import com.melratec.utils.ExpandableLinearLayout
import android.content.Intent
import android.hardware.biometrics.BiometricManager
import com.braviria.components.views.rows.SettingsLabelRow
import com.fenlevan.braviria.ui.account.privacy.PolicyActivity
import com.fenlevan.braviria.ui.account.selecttimezone.SelectTimezoneActivity
import com.fenlevan.braviria.ui.login.ForgottenPasswordActivity
import com.fenlevan.braviria.ui.settings.accountsettings.AccountSettingsActivity
import com.fenlevan.braviria.ui.settings.sos.SOSActivity
import com.fenlevan.braviria.ui.vehicles.SingleVehicleFragment
import com.melratec.braviria.settings.LoginSettingsProviderImpl
import com.melratec.installer.landing.InstallerLandingActivity
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode
import org.robolectric.shadow.api.Shadow
import org.robolectric.shadows.ShadowBiometricManager
import org.robolectric.shadows.ShadowBiometricPrompt
import org.robolectric.shadows.ShadowDialog
import java.time.Duration

// Logging in and out, the PIN lock, the menu and the settings screens, each from LaunchActivity
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class AccountTest {

    @Before
    fun startTheStandIn() {
        // StandIn.start returns at once when its system property is already set, so calling it
        // before every test starts the server only once per JVM.
        StandIn.start()
        Screens.startProviders()
    }

    /**
     * Passwords, names and emails changed here go back to the data file's for the next test; the screens close, so
     * that a night mode switched later recreates only that test's own.
     */
    @After
    fun resetTheStandIn() {
        Screens.closeAll()
        // A frame still due as the screens closed (a screen recomposing) runs now, so the next test's screens get theirs
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))
        StandIn.reset()
    }

    /**
     * The newest dialog, cast to AppCompat's AlertDialog: a platform dialog, or none shown yet,
     * makes the cast throw instead of returning.
     */
    private fun dialog() = ShadowDialog.getLatestDialog() as AlertDialog

    /** The menu's tab [tab], then its row [row]: the screen that row opens. */
    private fun MenuActivity.openSettings(row: Int): Activity {
        // The Settings tab is found and tapped by its label, then the row titled by the string
        // resource [row]; each waitFor gives the text time to render before its tap.
        val settings = getString(R.string.menu_settings)
        waitFor { settings in texts(this) }
        tapText(settings)
        waitFor { getString(row) in texts(this) }
        tapText(getString(row))
        // The screen the row started; !! fails the test when the tap started none.
        return next(this)!!
    }

    /**
     * Taps tab [tab] by its label and reports whether [text] then appears.
     */
    private fun MenuActivity.shows(tab: Int, text: String): Boolean {
        waitFor { getString(tab) in texts(this) }
        tapText(getString(tab))
        // also records the screen before the result is returned, so a false result still leaves
        // its picture.
        return waitFor { text in texts(this) }.also { record(this) }
    }

    /** The fields shown in [activity] (a form dialog's, once it is open), in order. */
    private fun fields(activity: Activity): List<EditText> {
        val found = mutableListOf<EditText>()
        fun collect(view: View) {
            // A hidden view prunes its whole subtree, so fields inside collapsed containers are
            // skipped.
            if (!view.isShown) return
            if (view is EditText) found += view
            // Children are visited in index order, depth first, so the list follows the view
            // tree's order: form fields come in the order the form lays them out.
            if (view is ViewGroup) for (i in 0 until view.childCount) collect(view.getChildAt(i))
        }
        collect(activity.window.decorView)
        return found
    }

    @Test
    @Config(qualifiers = "w400dp-h1200dp")
    fun locksWithAPinAcrossAColdStartAndLogsOutAndInAgain() {
        // logIn hands back the screen shown after logging in; the cast fails if this account lands
        // anywhere but the menu.
        val menu = logIn("demo@example.com", "demo1234") as MenuActivity
        val appSettings = menu.openSettings(R.string.account_app_settings) as AppSettingsActivity
        record(appSettings)
        // Switching lock-on-exit on opens the set-PIN form, whose two fields are the PIN and its
        // repeat.
        appSettings.findViewById<SettingsSwitchRow>(R.id.lockOnExit).getSwitch().tap()
        // The wait's result is asserted only after the record below, so a form that never opened
        // is still recorded.
        val pinDialog = waitFor { fields(appSettings).size == 2 }
        record(appSettings)
        assertTrue(pinDialog)
        fields(appSettings)[0].setText("1234")
        fields(appSettings)[1].setText("4321")
        // 1234 against 4321 must be refused with the different-PIN error, leaving the form open.
        appSettings.tapText(appSettings.getString(R.string.set_pin_save_hint))
        assertTrue(waitFor { appSettings.getString(R.string.set_pin_different_pin_error) in texts(appSettings) })
        fields(appSettings)[1].setText("1234")
        appSettings.tapText(appSettings.getString(R.string.set_pin_save_hint))
        // Success needs both the stored lockOnExit flag and the form's fields gone from the
        // screen.
        assertTrue(waitFor { appSettings.loginSettingsProvider.lockOnExit && fields(appSettings).isEmpty() })

        // A cold start: the launch screen opens the menu with the PIN screen over it
        StandIn.expireTokens()
        // With its tokens expired, a newly built LaunchActivity plays the cold start; setup runs
        // it through create, start and resume.
        val launch = Robolectric.buildActivity(LaunchActivity::class.java).setup().get()
        // Robolectric hands the started screens back newest first
        val pin = next(launch) as PINActivity
        // The older of the two started screens: the menu, left under the PIN screen.
        val lockedMenu = next(launch) as MenuActivity
        record(pin)
        // 9999 is not the stored 1234, so the PIN screen must stay.
        pin.findViewById<EditText>(R.id.pin).setText("9999")
        pin.findViewById<View>(R.id.okButton).tap()
        assertFalse(pin.isFinishing)
        record(pin)
        pin.findViewById<EditText>(R.id.pin).setText("1234")
        pin.findViewById<View>(R.id.okButton).tap()
        assertTrue(pin.isFinishing)
        assertTrue(lockedMenu.shows(R.string.menu_vehicles, "Sales Car"))

        // Logging out shows the login screen; logging in again gives a working menu
        lockedMenu.tapText(lockedMenu.getString(R.string.menu_settings))
        waitFor { lockedMenu.getString(R.string.menu_logout) in texts(lockedMenu) }
        lockedMenu.tapText(lockedMenu.getString(R.string.menu_logout))
        // Tapping Log out shows this confirmation.
        val confirm = ShadowDialog.getLatestDialog() as AlertDialog
        // OK and Cancel in the app's red on the white dialog
        assertEquals(List(2) { lockedMenu.getColor(R.color.fleet_red) }, listOf(AlertDialog.BUTTON_POSITIVE, AlertDialog.BUTTON_NEGATIVE).map { confirm.getButton(it).currentTextColor })
        confirm.getButton(AlertDialog.BUTTON_POSITIVE).tap()
        // Confirming starts a screen which itself starts the login, so the login is two launches
        // from the menu.
        val login = next(next(lockedMenu)!!) as LoginActivity
        record(login)
        // Logging out leaves the email field empty rather than filled with the last account.
        assertEquals("", login.findViewById<EditText>(R.id.email).text.toString())
        login.logIn("demo@example.com", "demo1234")
        // As after logging out, the menu is two launches away from the login.
        val again = next(next(login)!!) as MenuActivity
        assertTrue(again.shows(R.string.menu_vehicles, "Delivery Van"))
    }

    @Test
    fun startsAStoredFittersSessionAtTheInstaller() {
        // logIn stores the fitter's session; the LaunchActivity built below must pick it up and
        // open the installer landing screen.
        logIn("fitter@example.com", "fitter1234")
        assertTrue(next(Robolectric.buildActivity(LaunchActivity::class.java).setup().get()) is InstallerLandingActivity)
    }

    @Test
    @Config(qualifiers = "w400dp-h1200dp")
    fun opensSOSAndDialsSupport() {
        val menu = logIn("demo@example.com", "demo1234") as MenuActivity
        val sos = menu.openSettings(R.string.menu_sos) as SOSActivity
        record(sos)
        // The support number is found by its shown text; tapping it starts an ACTION_DIAL intent,
        // which opens the dialer without placing a call.
        sos.tapText(sos.appConfig.PHONE_SUPPORT)
        val dial = shadowOf(sos).nextStartedActivity
        assertEquals(Intent.ACTION_DIAL, dial.action)
        assertEquals("tel:" + sos.appConfig.PHONE_SUPPORT, dial.data.toString())
    }

    @Test
    fun loadsTheUsersAccessRightsAtLogin() {
        val menu = logIn("demo@example.com", "demo1234") as MenuActivity
        // containsAll lets the account hold further rights: only these three ids are required.
        assertTrue(menu.userProvider.accessRights.map { it.id }.containsAll(listOf(115, 170, 218)))
    }

    @Test
    fun keepsTheUsersPinForAColdStart() {
        val launch = Robolectric.buildActivity(LaunchActivity::class.java).setup().get()
        val login = next(launch) as LoginActivity
        login.logIn("demo@example.com", "demo1234")
        val menu = next(next(login)!!) as MenuActivity
        // The PIN is written through the launch screen's provider, after the login has stored the
        // user.
        launch.loginSettingsProvider.pin = "2468"
        // The provider a cold start makes, with the user already stored
        assertEquals("2468", LoginSettingsProviderImpl(App.instance.storageProvider, menu.userProvider).pin)
    }

    @Test
    fun aForgottenPinClearsTheSessionBackToTheLogin() {
        val launch = Robolectric.buildActivity(LaunchActivity::class.java).setup().get()
        val login = next(launch) as LoginActivity
        login.logIn("demo@example.com", "demo1234")
        next(next(login)!!)
        // Storing a PIN and the lock flag directly makes the next LaunchActivity open the PIN
        // screen first, with no settings screens involved.
        launch.loginSettingsProvider.pin = "1234"
        launch.loginSettingsProvider.lockOnExit = true
        val pin = next(Robolectric.buildActivity(LaunchActivity::class.java).setup().get()) as PINActivity
        pin.findViewById<View>(R.id.forgotPin).tap()
        // Forgot PIN must end two launches later at the login.
        assertTrue(next(next(pin)!!) is LoginActivity)
    }

    @Test
    fun locksWithTheFingerprintAcrossAColdStart() {
        val app = RuntimeEnvironment.getApplication()
        // Biometrics available and a secure device are both set before logging in, so the settings
        // offer the fingerprint row checked below.
        Shadow.extract<ShadowBiometricManager>(app.getSystemService(BiometricManager::class.java)).setCanAuthenticate(true)
        shadowOf(app.getSystemService(KeyguardManager::class.java)).setIsDeviceSecure(true)
        val menu = logIn("demo@example.com", "demo1234") as MenuActivity
        val settings = menu.openSettings(R.string.account_app_settings) as AppSettingsActivity
        val fingerprint = settings.findViewById<SettingsSwitchRow>(R.id.pattern)
        assertEquals(settings.getString(R.string.create_pin_fingerprint), fingerprint.getTitle())
        fingerprint.getSwitch().tap()
        assertTrue(waitFor { settings.loginSettingsProvider.lockOnExit })

        // A cold start asks for the finger: one the reader doesn't know leaves the PIN screen up, a known one opens the menu
        StandIn.expireTokens()
        val launch = Robolectric.buildActivity(LaunchActivity::class.java).setup().get()
        val pin = next(launch) as PINActivity
        // The prompt appears asynchronously, after the PIN screen is up.
        assertTrue(waitFor { ShadowBiometricPrompt.getCurrentPrompt() != null })
        record(pin)
        // One unknown finger; idling the main looper delivers that failure before the check.
        ShadowBiometricPrompt.failCurrentSessionOnce()
        shadowOf(Looper.getMainLooper()).idle()
        assertFalse(pin.isFinishing)
        ShadowBiometricPrompt.authenticateCurrentSessionSuccessfully()
        assertTrue(waitFor { pin.isFinishing })
    }

    /** Logs other@example.com in on its fleet site, chosen in the site chooser below its installer site. */
    private fun logInThroughTheSiteChooser(login: LoginActivity): MenuActivity {
        login.findViewById<EditText>(R.id.email).setText("other@example.com")
        login.findViewById<View>(R.id.login).tap()
        // Tapping login with only the email filled shows the site chooser dialog for this account.
        waitFor { ShadowDialog.getLatestDialog()?.isShowing == true }
        val sites = dialog()
        record(login)
        // Picks the second site, then waits for the list to mark it checked before confirming.
        sites.listView.getChildAt(1).tap()
        waitFor { sites.listView.checkedItemPosition == 1 }
        sites.getButton(AlertDialog.BUTTON_POSITIVE).tap()
        // Once a site is confirmed the password container expands for the password.
        assertTrue(waitFor { !login.findViewById<ExpandableLinearLayout>(R.id.passwordContainer).isCollapsed })
        login.findViewById<EditText>(R.id.password).setText("other1234")
        login.findViewById<View>(R.id.login).tap()
        return next(next(login)!!) as MenuActivity
    }

    @Test
    @Config(qualifiers = "w400dp-h1200dp")
    fun opensTheForgottenPasswordPageAndLogsInThroughTheSiteChooser() {
        val login = openLogin()
        login.findViewById<View>(R.id.forgotPassword).tap()
        val forgotten = next(login) as ForgottenPasswordActivity
        // The forgotten-password screen loads a web page whose URL ends in /home/forgotpassword.
        assertTrue(shadowOf(forgotten.findViewById<WebView>(R.id.webview)).lastLoadedUrl.endsWith("/home/forgotpassword"))
        // The login screen stays usable behind the forgotten-password screen, so the same one logs
        // in here.
        val menu = logInThroughTheSiteChooser(login)
        // A one-vehicle account's menu shows that vehicle's details under My vehicle
        assertTrue(menu.shows(R.string.menu_my_vehicle, menu.getString(R.string.menu_my_vehicle)))
        // single throws unless exactly one SingleVehicleFragment exists, and it must be the
        // visible one.
        assertTrue(menu.supportFragmentManager.fragments.single { it is SingleVehicleFragment }.isVisible)
        // its odometer in the user's kilometres, as the stand-in holds it
        assertTrue(waitFor { "100.0" in composeTexts(menu.window.decorView) })
    }

    @Test
    @Config(qualifiers = "w400dp-h1200dp")
    fun changesTheAccountsNameEmailPhonePasswordAndTimezone() {
        val account = logInThroughTheSiteChooser(openLogin()).openSettings(R.string.account_title) as AccountSettingsActivity
        record(account)
        // Taps a row to open its form dialog, waits until as many visible fields as values are
        // shown, fills them in order and taps the button titled by string resource [button].
        fun fill(row: View, button: Int, vararg values: String) {
            row.tap()
            waitFor { fields(account).size == values.size }
            values.forEachIndexed { i, value -> fields(account)[i].setText(value) }
            account.tapText(account.getString(button))
        }
        // The name form takes the first and last names in two fields.
        fill(account.findViewById(R.id.name), R.string.vehicle_details_update, "Olive", "Other")
        fill(account.findViewById(R.id.email), R.string.vehicle_details_update, "olive@example.com")
        // The phone number, after the country code that the picker offers first
        fill(account.findViewById(R.id.phone), R.string.common_save, "7700900123")
        // A wrong current password is refused, and the dialog stays for the right one
        fill(account.findViewById<SettingsButtonRow>(R.id.password).getButton(), R.string.set_password_save_hint, "wrong1", "olive5678", "olive5678")
        // The refused password keeps the dialog up; its first field, the current password, is
        // corrected below.
        assertTrue(waitFor { account.getString(R.string.set_password_wrong_password_error) in texts(account) })
        fields(account)[0].setText("other1234")
        account.tapText(account.getString(R.string.set_password_save_hint))
        // The stand-in took the right one: the dialog closes only on its success
        assertTrue(waitFor { fields(account).isEmpty() })
        account.findViewById<View>(R.id.timezone).tap()
        // The timezone chooser the row starts; returnTo goes back to the account screen after the
        // pick.
        val timezones = next(account)!!
        waitFor { "America/New_York" in texts(timezones) }
        timezones.tapText("America/New_York")
        timezones.returnTo(account)
        record(account)
        val user = StandIn.await { account.userRepository.getUser(3) }.data!!
        assertEquals(listOf("Olive Other", "olive@example.com", "+17700900123", "America/New_York"),
            listOf("${user.firstName} ${user.lastName}", user.email, user.mobilePhone, user.timezone))
    }

    @Test
    @Config(qualifiers = "w400dp-h1200dp")
    fun setsUnitsMapTypeAndPushNotificationsAndOpensThePolicies() {
        val menu = logIn("demo@example.com", "demo1234") as MenuActivity
        val settings = menu.openSettings(R.string.account_app_settings) as AppSettingsActivity
        record(settings)
        settings.findViewById<SettingsSwitchRow>(R.id.units).getSwitch().tap()
        assertTrue(waitFor { StandIn.await { settings.userRepository.getUser(1) }.data?.distanceUnits == User.DistanceUnits.KMS })
        settings.findViewById<View>(R.id.mapType).tap()
        // The second map type in the dialog must become the stored style,
        // FleetMapType.values()[1].
        dialog().listView.getChildAt(1).tap()
        assertTrue(waitFor { settings.mapSettings.mapStyle == FleetMapType.values()[1] })
        dialog().getButton(AlertDialog.BUTTON_POSITIVE).tap()
        settings.findViewById<SettingsSwitchRow>(R.id.pushNotifications).getSwitch().tap()
        // Checked straight after the tap, with no wait: the flag must change at once.
        assertFalse(settings.settings.notificationsEnabled)
        // Each policy row opens PolicyActivity with its type as the policyType extra: tos for the
        // terms, privacy for the policy.
        for ((row, type) in listOf(R.id.terms to "tos", R.id.policy to "privacy")) {
            settings.findViewById<View>(row).tap()
            val policy = next(settings) as PolicyActivity
            record(policy)
            assertEquals(type, policy.intent.getStringExtra("policyType"))
        }
        // The dark theme, picked from its list, recreates the screens in it
        settings.findViewById<View>(R.id.darkMode).tap()
        // The second entry of the dark mode list sets MODE_NIGHT_YES, and the recreation destroys
        // this settings screen.
        dialog().listView.getChildAt(1).tap()
        assertTrue(waitFor { AppCompatDelegate.getDefaultNightMode() == AppCompatDelegate.MODE_NIGHT_YES && settings.isDestroyed })
        // The night mode is AppCompat's static: the next test's app starts in the light one again
        AppCompatDelegate.setDefaultNightMode(AppCompatDelegate.MODE_NIGHT_NO)
        // Idling lets the recreation that the light mode causes finish inside this test, before
        // teardown closes the screens.
        shadowOf(Looper.getMainLooper()).idle()
    }
}
