/*
 * Checks the notification permission and, where it can, asks for it. start reports false when
 * there is no context. It launches the system request only when the permission is missing, the
 * context is an activity and the device runs API 33 or above. In every other case it reports
 * isGranted straight away. shouldRequest is the inverse of isGranted and logs when no request is
 * needed.
 */
package com.fenlevan.braviria.ui.permissions.helpers

import android.Manifest
import android.content.Context
import android.content.pm.PackageManager
import android.os.Build

import androidx.activity.ComponentActivity
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.core.app.ActivityCompat

import com.melratec.utils.l

/**
 * Posting notifications, a runtime permission from Android 13 on; earlier versions always grant
 * it. The request needs an activity context.
 */
class PushNotificationsPermissionChecker(private val context: Context?) : PermissionChecker {

    override fun start(onResult: (Boolean) -> Unit) {
        val context = context ?: return onResult(false)
        if (!isGranted(context) && context is ComponentActivity && Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            // The answer comes back through the activity's result registry once the user has answered the dialog
            lateinit var launcher: ActivityResultLauncher<String>
            // The callback unregisters its own launcher, so the variable is declared lateinit
            // before the lambda that reads it is built. Each start registers a fresh launcher
            // under the class name.
            launcher = context.activityResultRegistry.register(javaClass.name, ActivityResultContracts.RequestPermission()) {
                launcher.unregister()
                onResult(it)
            }
            // Returns right after launching, so onResult is not also called with the current,
            // still-missing state.
            return launcher.launch(Manifest.permission.POST_NOTIFICATIONS)
        }
        onResult(isGranted(context))
    }

    override fun isGranted(context: Context): Boolean {
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.TIRAMISU) return true
        return ActivityCompat.checkSelfPermission(
            context,
            Manifest.permission.POST_NOTIFICATIONS
        ) == PackageManager.PERMISSION_GRANTED
    }

    override fun shouldRequest(context: Context): Boolean {
        if (isGranted(context)) {
            l { "PushNotificationsPermissionChecker - Push notifications permission is granted" }
            return false
        }
        return true
    }
}
