/*
 * Asks for location permission by starting LocationPermissionsActivity with the background and
 * force flags and waiting for its result as a broadcast. The flow starts as soon as the object is
 * constructed. The receiver calls success or failure for the matching action and then unregisters
 * itself. With a null context nothing is registered or launched, and neither callback runs.
 */
package com.fenlevan.braviria.ui.map

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import com.melratec.utils.registerReceiver
import com.melratec.utils.startActivity

class LocationPermissionChecker(private val context: Context?,
                                backgroundPermission: Boolean = false,
                                force: Boolean,
                                private val success: () -> Unit,
                                private val failure: () -> Unit) {

    var receiver: BroadcastReceiver? = null

    init {

        receiver = object : BroadcastReceiver() {
            override fun onReceive(context: Context, intent: Intent) {

                when (intent.action) {
                    BROADCAST_PERMISSIONS_GRANTED -> success()
                    BROADCAST_PERMISSIONS_DENIED -> failure()
                }

                // Unregisters after any broadcast it receives, so at most one result is delivered.
                context.unregisterReceiver(receiver)
            }
        }

        // Registered before the activity starts, so the result broadcast has a receiver waiting.
        receiver?.let { context?.registerReceiver(it, listOf(BROADCAST_PERMISSIONS_GRANTED, BROADCAST_PERMISSIONS_DENIED)) }
        context?.startActivity<LocationPermissionsActivity>("background" to backgroundPermission,
                                                                "force" to force)
    }

    /**
     * Exceptions are ignored because the receiver may already have been unregistered in onReceive.
     */
    protected fun finalize() {
        try {
            context?.unregisterReceiver(receiver)
        } catch (e: Exception) { }
    }

    companion object {
        const val REQUEST_LOCATION = 99
        const val BROADCAST_PERMISSIONS_GRANTED = "permissions_granted"
        const val BROADCAST_PERMISSIONS_DENIED = "permissions_denied"
    }
}
