/*
 * Requests location permission through LocationPermissionsActivity and reports the result through
 * a broadcast received by a one-shot receiver. Registration happens before launch, in the same way
 * as BLEPermissionChecker. The background and force flags travel to the activity as intent extras.
 * The companion holds the granted and denied action strings that both checkers listen for and that
 * BLEPermissionsActivity sends.
 */
package com.fenlevan.braviria.ui.permissions.helpers

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.os.Build

import com.fenlevan.braviria.ui.map.LocationPermissionsActivity
import com.melratec.utils.fillIntentArguments
import com.melratec.utils.permissionBackgroundLocationGranted
import com.melratec.utils.permissionLocationCoarseGranted
import com.melratec.utils.l
import com.melratec.utils.registerReceiver

class LocationPermissionChecker(
    private val context: Context?,
    val backgroundPermission: Boolean = false,
    val force: Boolean
) : PermissionChecker {

    private var onResult: (Boolean) -> Unit = {}

    var receiver: BroadcastReceiver? = null

    companion object {
        const val REQUEST_LOCATION = 99
        /**
         * Shared with the BLE flow, so a receiver registered by one checker also reacts to the
         * other's broadcast while both are registered.
         */
        const val BROADCAST_PERMISSIONS_GRANTED = "permissions_granted"
        const val BROADCAST_PERMISSIONS_DENIED = "permissions_denied"
    }

    override fun start(onResult: (Boolean) -> Unit) {
        this.onResult = onResult

        receiver = object : BroadcastReceiver() {
            override fun onReceive(context: Context, intent: Intent) {
                l { "LocationPermissionChecker - Result received" }
                onResult(intent.action == BROADCAST_PERMISSIONS_GRANTED)
                context.unregisterReceiver(receiver)
            }
        }.apply {
            // Registered before startActivity so a result sent immediately by the activity is not
            // missed.
            context?.registerReceiver(
                this,
                listOf(BROADCAST_PERMISSIONS_GRANTED, BROADCAST_PERMISSIONS_DENIED)
            )
        }
        context?.apply {
            startActivity(
                Intent(
                    this,
                    LocationPermissionsActivity::class.java
                ).fillIntentArguments(
                    "background" to backgroundPermission,
                    "force" to force
                )
            )
        }
    }

    /**
     * Coarse location is always required. Background location is checked only when
     * backgroundPermission is set.
     */
    override fun isGranted(context: Context): Boolean {
        return when {
            !context.permissionLocationCoarseGranted -> false
            // Before Android 10 (Q), background location is not a separate permission. Example: on
            // API 28 with coarse location granted this returns true, while on API 29 it also needs
            // the background grant.
            backgroundPermission -> context.permissionBackgroundLocationGranted || Build.VERSION.SDK_INT < Build.VERSION_CODES.Q
            else -> true
        }
    }

    override fun shouldRequest(context: Context): Boolean {
        if (isGranted(context)) {
            l { "LocationPermissionChecker - Location permissions are granted" }
            return false
        }
        return true
    }

    @Suppress("unused")
    protected fun finalize() {
        try {
            // Swallows the exception unregisterReceiver throws when the receiver is null or was
            // already removed in onReceive.
            context?.unregisterReceiver(receiver)
        } catch (e: Exception) {
        }
    }

}
