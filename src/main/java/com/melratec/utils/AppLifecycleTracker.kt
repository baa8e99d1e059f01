/*
 * Tracks, once registered through Application.registerActivityLifecycleCallbacks, whether any
 * activity of the app is started and which activity is in front. A counter of started activities
 * drives the background flag and the listener. currentActivity is set on create, start and resume,
 * and cleared on pause, stop and destroy only while the same instance is still stored.
 */
package com.melratec.utils

import android.app.Activity
import android.app.Application
import android.os.Bundle

class AppLifecycleTracker : Application.ActivityLifecycleCallbacks {

    var isOnBackground = false
    /**
     * Counts activities that are started and not yet stopped. When activity B starts before A
     * stops, the count goes 1, 2, 1 and never reaches 0, so switching screens does not report the
     * app as backgrounded.
     */
    private var activities = 0
    var currentActivity: Activity? = null
    /**
     * Called with false when the count leaves 0 and with true when it returns to 0. A listener set
     * later does not receive the current state.
     */
    private var onAppBackgroundStateListener: ((Boolean) -> Unit)? = null

    override fun onActivityStarted(activity: Activity) {
        if (activities == 0) {
            println("App is in foreground")
            isOnBackground = false
            onAppBackgroundStateListener?.invoke(isOnBackground)
        }

        activities++

        updateCurrentActivity(activity)
    }

    override fun onActivityStopped(activity: Activity) {
        activities--

        if (activities == 0) {
            println("App is in background")
            isOnBackground = true
            onAppBackgroundStateListener?.invoke(isOnBackground)
        }

        clearCurrentActivity(activity)
    }

    override fun onActivityCreated(activity: Activity, savedInstanceState: Bundle?) {
        updateCurrentActivity(activity)
    }

    override fun onActivityDestroyed(activity: Activity) {
        clearCurrentActivity(activity)
    }

    override fun onActivityResumed(activity: Activity) {
        updateCurrentActivity(activity)
    }

    override fun onActivityPaused(activity: Activity) {
        clearCurrentActivity(activity)
    }

    override fun onActivitySaveInstanceState(activity: Activity, outState: Bundle) { }

    fun setOnAppBackgroundStateListener(listener: (Boolean) -> Unit) {
        onAppBackgroundStateListener = listener
    }

    /**
     * The identity check protects a newer activity: when A stops after B has resumed, B stays
     * current.
     */
    private fun clearCurrentActivity(activity: Activity) {
        if (currentActivity == activity) {
            currentActivity = null
        }
    }

    private fun updateCurrentActivity(activity: Activity) {
        currentActivity = activity
    }
}
