/*
 * Application class that Hilt injects and that keeps itself in the companion instance, so code
 * without a Context can start screens and the soft key service through static calls. onCreate
 * publishes that instance, lets the superclass run injection, then sets up the installer,
 * subscription and Injector singletons from the injected config and storage and applies the stored
 * night mode. Screen starts add FLAG_ACTIVITY_NEW_TASK because they are made from the application
 * context rather than from an activity.
 */
package com.fenlevan.braviria.ui

import android.app.Activity
import android.content.Intent

import androidx.appcompat.app.AppCompatDelegate
import androidx.biometric.BiometricManager
import androidx.biometric.BiometricManager.Authenticators.BIOMETRIC_STRONG
import androidx.core.content.ContextCompat

import com.braviria.theme.DarkModeProvider
import com.fenlevan.braviria.ui.domain.token.AppLifeCycleHandler
import com.fenlevan.braviria.ui.launch.LaunchActivity
import com.fenlevan.braviria.ui.settings.softkey.service.SoftKeyService
import com.fenlevan.braviria.ui.storage.ResourceProvider
import com.fenlevan.braviria.ui.util.authentication.BiometricAuth
import com.melratec.braviria.config.AppConfig
import com.melratec.braviria.storage.StorageProvider
import com.melratec.braviria.feature.subscriptions.SubscriptionApp
import com.melratec.installer.InstallerApp
import com.melratec.installer.InstallerAppSessionManager
import com.melratec.installer.customer.InstallerCustomerInstallActivity
import com.melratec.utils.BaseApp
import com.melratec.utils.Utils

import dagger.hilt.android.HiltAndroidApp

import javax.inject.Inject

@HiltAndroidApp(BaseApp::class)
class App : Hilt_App(), AppLifeCycleHandler {

    companion object {
        /**
         * Set at the start of onCreate; any companion call made before then throws
         * UninitializedPropertyAccessException.
         */
        lateinit var instance: App
            private set

        fun restart() = instance.restart()

        fun openLaunch() = instance.openLaunch()

        fun startSoftKeyService() = instance.startSoftKeyService()

        fun stopSoftKeyService() = instance.stopSoftKeyService()

        fun openRegisterDNA() = instance.openRegisterDNA()
    }

    @Inject
    lateinit var appConfig: AppConfig

    @Inject
    lateinit var storageProvider: StorageProvider

    @Inject
    lateinit var darkModeProvider: DarkModeProvider

    @Inject
    lateinit var installerAppSessionManager: InstallerAppSessionManager

    val appName: String
        get() = applicationInfo.loadLabel(packageManager).toString()

    val activity: Activity?
        get() = currentActivity

    override var isOnBackground: Boolean
        get() = lifecycleTracker.isOnBackground
        set(value) {
            lifecycleTracker.isOnBackground = value
        }

    override fun onCreate() {
        // instance and Utils are set before super.onCreate so code reached during the superclass
        // setup can already use them; the injected fields are only usable after super.onCreate,
        // which performs the Hilt injection.
        instance = this
        Utils.setApp(this)
        super.onCreate()

        // Only the return to the foreground is broadcast; moving to the background sends nothing.
        lifecycleTracker.setOnAppBackgroundStateListener { onBackground ->
            if (!onBackground) sendBroadcast("broadcast_app_foreground")
        }
        // appConfig is prepared before the setup calls below, which read values such as STRIPE_KEY
        // from it.
        appConfig.copyFromBuildConfig()
        InstallerApp.setup(installerAppSessionManager)
        SubscriptionApp.setup(appConfig.STRIPE_KEY, this)
        Injector.instance.init(storageProvider, ResourceProvider(resources), this)
        reloadTheme()
    }

    override fun openLaunch() {
        startActivity(Intent(this, LaunchActivity::class.java).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK))
    }

    /**
     * Logs out: the launch screen clears the stored session (token, user, PIN, credentials) and
     * shows the login.
     */
    fun restart() {
        // NEW_TASK with CLEAR_TASK removes every activity of the task before the launch screen
        // starts, so Back cannot return to the signed-in screens.
        startActivity(
            Intent(this, LaunchActivity::class.java)
                .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK)
                .putExtra("logout", true)
        )
    }

    fun startSoftKeyService() {
        // On API 26 and later this starts a foreground service, which must call startForeground
        // shortly after starting or the system stops it.
        ContextCompat.startForegroundService(this, Intent(this, SoftKeyService::class.java))
    }

    fun stopSoftKeyService() {
        stopService(Intent(this, SoftKeyService::class.java))
    }

    fun openRegisterDNA() {
        startActivity(Intent(this, InstallerCustomerInstallActivity::class.java).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK))
    }

    /**
     * True only when strong biometrics are both supported and enrolled; weak biometrics or a
     * device credential alone give false.
     */
    fun isFingerprintAvailable(): Boolean =
        BiometricManager.from(this).canAuthenticate(BIOMETRIC_STRONG) == BiometricManager.BIOMETRIC_SUCCESS

    fun isBiometricAvailable(): Boolean = BiometricAuth.isAvailable(this)

    fun reloadTheme() {
        // themeMode selects an entry of themeModes, which is passed on as the AppCompat night
        // mode, so it must match an existing entry.
        AppCompatDelegate.setDefaultNightMode(darkModeProvider.themeModes[darkModeProvider.themeMode])
    }
}
