package com.fenlevan.braviria.ui.permissions.helpers

import android.Manifest
import android.app.Activity
import android.content.Context

import androidx.core.app.ActivityCompat

import com.melratec.utils.l
import com.melratec.utils.permissionStorageGranted

/**
 * Storage read access, used by the map tiles. The request needs an activity context; the result
 * reported is the grant state when the request was made.
 */
class StoragePermissionChecker(private val context: Context?) : PermissionChecker {

    override fun start(onResult: (Boolean) -> Unit) {
        // Without a context, start reports false and asks nothing.
        val context = context ?: return onResult(false)
        if (!isGranted(context) && context is Activity) {
            // The request is made on every Android version, with no SDK check.
            ActivityCompat.requestPermissions(context, arrayOf(Manifest.permission.READ_EXTERNAL_STORAGE), 0)
        }
        // This is read at once, so it gives the state before the user answers.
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
