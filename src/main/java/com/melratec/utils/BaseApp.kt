package com.melratec.utils

import android.app.Activity
import android.app.Application
import android.content.Context

/**
 * Application that tracks the current activity and sends broadcasts restricted to the app's own
 * package.
 */
open class BaseApp : Application(), BroadcastSender {

    val lifecycleTracker: AppLifecycleTracker = AppLifecycleTracker()

    override fun onCreate() {
        super.onCreate()
        // Registered at startup, so the tracker sees every activity the app creates.
        registerActivityLifecycleCallbacks(lifecycleTracker)
    }

    open val isOnBackground: Boolean get() = lifecycleTracker.isOnBackground
    val currentActivity: Activity? get() = lifecycleTracker.currentActivity

    /**
     * The current activity, or the application context while no activity is shown.
     */
    val context: Context get() = currentActivity ?: applicationContext

    override fun sendBroadcast(key: String, params: Pair<String, Any>?) {
        // Without params, the intent carries only the action.
        val intent = if (params != null) createIntent(key, params) else createIntent(key)
        sendBroadcast(intent.apply { setPackage(packageName) })
    }
}
