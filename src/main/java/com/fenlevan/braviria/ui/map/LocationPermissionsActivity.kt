/*
 * Asks the user for location access and reports the outcome through the "permissions_granted" or
 * "permissions_denied" broadcast, then finishes. The "background" extra adds background location
 * to fine location, and the "force" extra skips the rationale check. onCreate skips permissions
 * already held and reports success when nothing is left. Otherwise requestIfRationale either
 * prompts the user or gives up. onRequestPermissionsResult turns the answer into one of the two
 * broadcasts.
 */
package com.fenlevan.braviria.ui.map

import android.Manifest
import android.app.Activity
import android.content.Intent
import android.content.pm.PackageManager
import android.os.Build
import android.os.Bundle
import com.melratec.utils.JLog
import com.melratec.utils.permissionBackgroundLocationGranted
import com.melratec.utils.permissionLocationFineGranted

/**
 * Requests location permissions and broadcasts whether they were granted.
 */
class LocationPermissionsActivity : Activity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // Comparing with true turns a missing intent into false.
        val background = intent?.getBooleanExtra("background", false) == true
        val force = intent?.getBooleanExtra("force", false) == true

        if (background) {
            val permissions = arrayListOf<String>()
            if (!permissionLocationFineGranted) {
                permissions.add(Manifest.permission.ACCESS_FINE_LOCATION)
            }
            // Background location is a separate runtime permission only from Android Q, so older
            // releases never ask for it.
            if (!permissionBackgroundLocationGranted && Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                permissions.add(Manifest.permission.ACCESS_BACKGROUND_LOCATION)
            }
            JLog.e("Requesting " + permissions.joinToString(","))
            if (permissions.isEmpty()) {
                success()
            } else {
                requestIfRationale(permissions.toTypedArray(), force)
            }
        } else {
            if (permissionLocationFineGranted) {
                success()
            } else {
                JLog.e("Requesting fine location only")
                requestIfRationale(arrayOf(Manifest.permission.ACCESS_FINE_LOCATION), force)
            }
        }
    }

    /**
     * Every path ends here or in failure, so the caller always gets exactly one broadcast.
     */
    private fun success() {
        this.sendBroadcast(Intent("permissions_granted"))
        finish()
    }

    private fun failure() {
        this.sendBroadcast(Intent("permissions_denied"))
        finish()
    }

    private fun requestIfRationale(permissions: Array<String>, force: Boolean) {

        // Before Android M, permissions are granted at install time, so there is nothing to ask.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
            success()
            return
        }
        val supportedPermissions = permissions.mapNotNull { p ->
            if (Build.VERSION.SDK_INT < Build.VERSION_CODES.Q && p == Manifest.permission.ACCESS_BACKGROUND_LOCATION) {
                return@mapNotNull null
            }
            p
        }

        // When the call is not forced and the system would show a rationale for the first
        // permission, this reports denial without prompting. A forced call prompts anyway.
        if (permissions.isEmpty()) {
            success()
        } else if (!force && shouldShowRequestPermissionRationale(permissions.first())) {
            failure()
        } else {
            JLog.e("Finally Requesting " + permissions.joinToString(","))
            // The request code must match the branch in onRequestPermissionsResult, or the result
            // is ignored and the activity never finishes.
            requestPermissions(permissions, LocationPermissionChecker.REQUEST_LOCATION)
        }
    }

    override fun onRequestPermissionsResult(requestCode: Int, permissions: Array<out String>, grantResults: IntArray) {
        // Other request codes are ignored and the activity stays open.
        when (requestCode) {
            LocationPermissionChecker.REQUEST_LOCATION -> {
                // Only the first result counts: if fine location is granted but background is
                // refused, this still reports success. An empty result array gives null, which
                // reports failure.
                if (grantResults.firstOrNull() == PackageManager.PERMISSION_GRANTED) {
                    success()
                } else {
                    failure()
                }
            }

            else -> {
            }
        }
    }
}
