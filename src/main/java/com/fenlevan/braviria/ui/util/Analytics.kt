/*
 * Singleton that forwards login, screen and custom events to Firebase Analytics and sends error
 * strings to Crashlytics as non-fatal exceptions. It also implements the installer library's
 * delegate, so that library's events and errors reach the same two sinks. Settings supply the user
 * fields attached to the login event.
 */
package com.fenlevan.braviria.ui.util

import android.content.Context
import com.google.firebase.analytics.FirebaseAnalytics
import com.google.firebase.analytics.ktx.logEvent
import com.google.firebase.crashlytics.FirebaseCrashlytics
import com.fenlevan.braviria.ui.App
import com.fenlevan.braviria.ui.Injector
import com.fenlevan.braviria.ui.storage.SettingsManager
import com.melratec.installer.InstallerAppAnalyticsEventDelegate

class Analytics : InstallerAppAnalyticsEventDelegate {

    /**
     * Read once when the singleton is built, so Injector.instance must already be set up by then.
     */
    val settings: SettingsManager = Injector.instance.settings

    companion object {
        private val instance = Analytics()
        fun getInstance() = instance
    }

    /**
     * App.instance must exist before the singleton is first touched.
     */
    val firebaseAnalytics: FirebaseAnalytics = FirebaseAnalytics.getInstance(App.instance)

    fun initialize(context: Context) {
        FirebaseCrashlytics.getInstance().setCrashlyticsCollectionEnabled(true)
        firebaseAnalytics.setAnalyticsCollectionEnabled(true)
    }

    fun login() {
        firebaseAnalytics.logEvent(FirebaseAnalytics.Event.LOGIN) {
            param(FirebaseAnalytics.Param.METHOD, "email")
            // Falls back to "Driver" when there is no user or the user has no type.
            param("userType", settings.user?.type ?: "Driver")
            param("userId", settings.userId)
        }
    }

    fun screen(name: String) {
        firebaseAnalytics.logEvent(FirebaseAnalytics.Event.SCREEN_VIEW) {
            param(FirebaseAnalytics.Param.SCREEN_NAME, name)
        }
    }

    fun setCrashKey(name: String, value: String) {
        FirebaseCrashlytics.getInstance().setCustomKey(name, value)
    }

    fun recordError(error: String) {
        FirebaseCrashlytics.getInstance().recordException(Exception(error))
    }

    /**
     * Each map entry becomes one string parameter, and an empty map logs the event with no
     * parameters.
     */
    fun log(event: String, params: Map<String, String>) {
        firebaseAnalytics.logEvent(event) {
            for (p in params) {
                param(p.key, p.value)
            }
        }
    }

    override fun installerApp(event: String, params: MutableMap<String, String>) {
        firebaseAnalytics.logEvent(event) {
            for (p in params) {
                param(p.key, p.value)
            }
        }
    }

    /**
     * The message is wrapped in a new Exception, so the recorded stack trace is the one from this
     * call.
     */
    override fun installerApp(error: String) {
        FirebaseCrashlytics.getInstance().recordException(Exception(error))
    }

}
