/*
 * Handles the disable action that the soft key notifications attach as a button, switching the
 * feature off and stopping its service.
 */
package com.fenlevan.braviria.ui.settings.softkey.bluetooth

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import com.fenlevan.braviria.ui.App
import com.melratec.braviria.settings.SoftKeyProvider
import dagger.hilt.android.AndroidEntryPoint
import javax.inject.Inject

@AndroidEntryPoint(BroadcastReceiver::class)
class SoftKeyDisableBroadcastReceiver : Hilt_SoftKeyDisableBroadcastReceiver() {
    @Inject
    lateinit var softKeyProvider: SoftKeyProvider

    override fun onReceive(context: Context?, intent: Intent?) {
        super.onReceive(context, intent)

        if (intent?.action != ACTION_DISABLE) {
            return
        }

        // Clearing the flag first keeps the Bluetooth receiver from restarting the service on the
        // next adapter state change.
        softKeyProvider.softKeyEnabled = false
        App.stopSoftKeyService()
    }

    companion object {
        val ACTION_DISABLE = "disable"
    }
}
