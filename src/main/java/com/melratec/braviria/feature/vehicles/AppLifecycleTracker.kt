/*
 * Counts started activities to tell when the whole app moves between foreground and background,
 * and remembers the latest created, started or resumed activity. Start and stop callbacks drive
 * the count and the background flag. Create, start and resume set currentActivity; pause, stop and
 * destroy clear it only when it still holds that activity. The listener gets false when the count
 * rises from zero and true when it falls back to zero.
 */
package com.melratec.braviria.feature.vehicles

import android.app.Activity
import android.app.Application
import android.os.Bundle

class AppLifecycleTracker: Application.ActivityLifecycleCallbacks {
    /**
     * Activities started but not yet stopped; zero means none is visible.
     */
    private var activities: Int = 0

    /**
     * Stays false until the first stop brings the count to zero.
     */
    var isOnBackground: Boolean = false
    var currentActivity: Activity? = null
    private var onAppBackgroundStateListener: ((Boolean) -> Unit)? = null

    fun setOnAppBackgroundStateListener(listener: (Boolean) -> Unit) {
        onAppBackgroundStateListener = listener
    }

    override fun onActivityStarted(activity: Activity) {
        // Only the first start after zero signals foreground; switching screens starts the new
        // activity before the old one stops, so the count goes 1→2→1 and no callback fires.
        if (activities == 0) {
            println("App is in foreground")
            isOnBackground = false
            onAppBackgroundStateListener?.invoke(false)
        }
        activities++
        updateCurrentActivity(activity)
    }

    override fun onActivityStopped(activity: Activity) {
        activities--
        if (activities == 0) {
            println("App is in background")
            isOnBackground = true
            onAppBackgroundStateListener?.invoke(true)
        }
        clearCurrentActivity(activity)
    }

    override fun onActivitySaveInstanceState(activity: Activity, outState: Bundle) {
        // nothing to do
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

    /**
     * The identity check stops a late pause or stop of an older activity from wiping a newer
     * activity that was already recorded.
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
