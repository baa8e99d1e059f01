/*
 * Registers one AppLifecycleTracker in onCreate and reads its state through getters, so each read
 * is live, not a snapshot. Broadcasts are built with createIntent and pinned to this app's package
 * before sending.
 */
package com.melratec.braviria.feature.vehicles

import android.app.Activity
import android.app.Application
import android.content.Context
import android.content.Intent
import com.melratec.utils.BroadcastSender
import com.melratec.utils.createIntent

/**
 * A customised 'Application' that tracks the current activity and sends broadcasts
 * restricted to the app's own package
 */
open class VehiclesApp: Application(), BroadcastSender {

    /**
     * Replacing this after onCreate would leave the callbacks on the old instance, so the getters
     * would stop updating.
     */
    var lifecycleTracker: AppLifecycleTracker = AppLifecycleTracker()

    override fun onCreate() {
        super.onCreate()
        this.registerActivityLifecycleCallbacks(lifecycleTracker)
    }

    val isOnBackground: Boolean get() { return lifecycleTracker.isOnBackground }
    val currentActivity: Activity? get() { return lifecycleTracker.currentActivity }

    /**
     * Falls back to applicationContext when no activity is current, such as between a pause and
     * the next resume.
     */
    val context: Context get() { return currentActivity ?: applicationContext }

    /**
     * Both branches pin the intent to the same package; the only difference is whether params are
     * added to it.
     */
    override fun sendBroadcast(key: String, params: Pair<String, Any>?) {
        if(params != null) {
            sendBroadcast(createIntent(key, params).apply {
                setPackage(context.packageName)
            })
        } else {
            sendBroadcast(createIntent(key).apply {
                setPackage(context.packageName)
            })
        }
    }
}
