/*
 * Requests the BLE permission set through BLEPermissionsActivity and reports the outcome later
 * through a callback. start registers a one-shot broadcast receiver for the granted and denied
 * actions defined in LocationPermissionChecker, then launches the activity. The receiver passes
 * true only for the granted action. isGranted is a synchronous check that every BLE permission is
 * held, and shouldRequest returns its opposite.
 */
package com.fenlevan.braviria.ui.permissions.helpers

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager

import androidx.core.app.ActivityCompat

import com.fenlevan.braviria.ui.permissions.helpers.LocationPermissionChecker.Companion.BROADCAST_PERMISSIONS_DENIED
import com.fenlevan.braviria.ui.permissions.helpers.LocationPermissionChecker.Companion.BROADCAST_PERMISSIONS_GRANTED
import com.melratec.utils.getBLEPermissions
import com.melratec.utils.fillIntentArguments
import com.melratec.utils.l
import com.melratec.utils.registerReceiver

class BLEPermissionChecker(private val context: Context?) : PermissionChecker {

    var receiver: BroadcastReceiver? = null
    private var onResult: ((Boolean) -> Unit)? = null

    /**
     * The receiver has to be registered before the activity starts, because BLEPermissionsActivity
     * can broadcast and finish inside onCreate when nothing is missing, and an earlier broadcast
     * would be lost.
     */
    override fun start(onResult: (Boolean) -> Unit) {
        this.onResult = onResult

        receiver = object : BroadcastReceiver() {
            override fun onReceive(context: Context, intent: Intent) {
                onResult(intent.action == BROADCAST_PERMISSIONS_GRANTED)
                // Unregistering after the first result means each start call delivers at most one
                // callback.
                context.unregisterReceiver(receiver)
            }
        }.apply {
            context?.registerReceiver(
                this,
                listOf(BROADCAST_PERMISSIONS_GRANTED, BROADCAST_PERMISSIONS_DENIED)
            )
        }
        context?.apply {
            startActivity(Intent(this, BLEPermissionsActivity::class.java).fillIntentArguments())
        }
    }

    override fun isGranted(context: Context): Boolean {
        // all on an empty permission list yields true, so a device needing no BLE permissions
        // counts as granted.
        return getBLEPermissions().all {
            ActivityCompat.checkSelfPermission(
                context,
                it
            ) == PackageManager.PERMISSION_GRANTED
        }
    }

    override fun shouldRequest(context: Context): Boolean {
        if (isGranted(context)) return false

        l { "BLEPermissionChecker - BLE permissions are granted" }
        return true
    }

    @Suppress("unused")
    protected fun finalize() {
        // unregisterReceiver throws if the receiver was never registered or already removed itself
        // in onReceive, so the exception is swallowed.
        try {
            context?.unregisterReceiver(receiver)
        } catch (e: Exception) {
        }
    }

}
