package com.fenlevan.braviria.ui.permissions.helpers

import android.Manifest
import android.content.Context

import androidx.activity.ComponentActivity
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts

import com.melratec.utils.l
import com.melratec.utils.permissionStorageGranted

/**
 * Storage read access, used by the map tiles. The request needs an activity context; without one
 * the result reported is the current grant state.
 */
class StoragePermissionChecker(private val context: Context?) : PermissionChecker {

    override fun start(onResult: (Boolean) -> Unit) {
        val context = context ?: return onResult(false)
        if (!isGranted(context) && context is ComponentActivity) {
            // The answer comes back through the activity's result registry once the user has answered the dialog
            lateinit var launcher: ActivityResultLauncher<String>
            launcher = context.activityResultRegistry.register(javaClass.name, ActivityResultContracts.RequestPermission()) {
                launcher.unregister()
                onResult(it)
            }
            return launcher.launch(Manifest.permission.READ_EXTERNAL_STORAGE)
        }
        onResult(isGranted(context))
    }

    override fun isGranted(context: Context): Boolean = context.permissionStorageGranted

    override fun shouldRequest(context: Context): Boolean {
        if (isGranted(context)) {
            l { "StoragePermissionChecker - Storage permissions are granted" }
            return false
        }
        return true
    }
}
