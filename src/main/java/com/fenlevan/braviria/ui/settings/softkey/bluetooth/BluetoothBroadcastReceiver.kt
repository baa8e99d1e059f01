/*
 * Starts or stops the soft key service when the system reports Bluetooth turning on or off,
 * logging each decision first. It acts only while a soft key exists and is enabled, so a toggle
 * never revives a feature the user switched off.
 */
package com.fenlevan.braviria.ui.settings.softkey.bluetooth

import android.bluetooth.BluetoothAdapter
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import com.fenlevan.braviria.ui.App
import com.melratec.braviria.settings.SoftKeyProvider
import dagger.hilt.android.AndroidEntryPoint
import javax.inject.Inject

@AndroidEntryPoint(BroadcastReceiver::class)
class BluetoothBroadcastReceiver : Hilt_BluetoothBroadcastReceiver() {
    @Inject
    lateinit var softKeyProvider: SoftKeyProvider

    override fun onReceive(context: Context?, intent: Intent?) {
        super.onReceive(context, intent)

        if (intent?.action != BluetoothAdapter.ACTION_STATE_CHANGED) {
            return
        }

        if (softKeyProvider.softKey == null || !softKeyProvider.softKeyEnabled) return

        // -1 is the fallback for a missing extra, and it matches neither branch, as do the
        // turning-on and turning-off states, so those are ignored.
        when (intent.getIntExtra(BluetoothAdapter.EXTRA_STATE, -1)) {
            BluetoothAdapter.STATE_OFF -> {
                SoftKeyLogHandler.addLog(App.instance.context, "Calling stop service because BT state changed to OFF")
                App.stopSoftKeyService()
            }
            BluetoothAdapter.STATE_ON -> {
                SoftKeyLogHandler.addLog(App.instance.context, "Calling start service because BT state changed to ON")
                App.startSoftKeyService()
            }
        }
    }
}
