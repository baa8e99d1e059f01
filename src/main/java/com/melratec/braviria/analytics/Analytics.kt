/*
 * Wraps Firebase Analytics and Crashlytics behind small methods for login, screen views, free-form
 * events and error reports. Collection is switched on or off once, when the object is built, from
 * the config's DEBUG flag. Every later event goes through that same FirebaseAnalytics instance.
 */
package com.melratec.braviria.analytics

import com.google.firebase.analytics.FirebaseAnalytics
import com.google.firebase.analytics.ktx.logEvent
import com.google.firebase.crashlytics.FirebaseCrashlytics
import com.melratec.braviria.config.AppConfig

class Analytics(val firebaseAnalytics: FirebaseAnalytics, val appConfig: AppConfig) {
    init {
        // Collection is off when DEBUG is true and on otherwise.
        firebaseAnalytics.setAnalyticsCollectionEnabled(!appConfig.DEBUG)
    }

    fun login(userId: Long, userType: String?) {
        // The key is set before the event, so later crash reports carry the user id.
        setCrashKey("userId", "${userId}")

        firebaseAnalytics.logEvent(FirebaseAnalytics.Event.LOGIN) {
            param(FirebaseAnalytics.Param.METHOD, "email")
            // A null userType is logged as "Driver".
            param("userType", userType ?: "Driver")
            param("userId", userId)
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
        // The message is wrapped in a new Exception, so its stack trace starts here rather than at
        // the caller.
        FirebaseCrashlytics.getInstance().recordException(Exception(error))
    }

    fun log(event: String, params: Map<String, String> = emptyMap()) {
        firebaseAnalytics.logEvent(event) {
            // Each map entry becomes one string parameter; with the default empty map, the event
            // is logged with no parameters.
            for (param in params) {
                param(param.key, param.value)
            }
        }
    }
}
