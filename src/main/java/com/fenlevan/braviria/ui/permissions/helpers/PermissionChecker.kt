package com.fenlevan.braviria.ui.permissions.helpers

import android.content.Context

/**
 * One runtime permission (or group) the app may ask for: start asks for it and reports whether it
 * ended up granted, shouldRequest tells whether asking is still needed.
 */
interface PermissionChecker {
    /**
     * Both checkers report the grant state at call time; they do not wait for the user's answer.
     */
    fun start(onResult: (Boolean) -> Unit)
    fun isGranted(context: Context): Boolean
    fun shouldRequest(context: Context): Boolean
}
