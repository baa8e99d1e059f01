/*
 * Shows BLE trackers found by a live scan in a list on a debug screen. onCreate sets up the
 * RecyclerView with an empty DebugAdapter and creates a BluetoothHelper. It routes each tracker
 * the helper reports into the adapter's addItem, then starts scanning. onResume closes the screen
 * on devices without BLE, and onDestroy stops the scan.
 */
package com.melratec.installer.debug

import android.content.pm.PackageManager
import android.os.Bundle
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.melratec.installer.BaseActivity
import com.melratec.installer.R
import com.melratec.installer.data.Tracker
import com.melratec.installer.helpers.BluetoothHelper

class DebugActivity : BaseActivity() {

    var bluetoothHelper:BluetoothHelper? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_debug)
        val context = this


        findViewById<RecyclerView>(R.id.recyclerView).layoutManager = LinearLayoutManager(context)
        findViewById<RecyclerView>(R.id.recyclerView).adapter = DebugAdapter(arrayListOf<Tracker>())

        bluetoothHelper = BluetoothHelper(context)

        bluetoothHelper?.let {
            it.setOnTrackerFoundListener { tracker ->
                (findViewById<RecyclerView>(R.id.recyclerView).adapter as DebugAdapter).addItem(tracker)
            }
        }


        // A null helper passes this check, because null != false, but the safe call below then
        // does nothing; startScan itself may still refuse and prompt for Bluetooth or location
        // first.
        if (bluetoothHelper?.canScan() != false) {
            bluetoothHelper?.startScan()
        }
    }

    override fun onResume() {
        super.onResume()
        if (!packageManager.hasSystemFeature(PackageManager.FEATURE_BLUETOOTH_LE)) {
            finish()
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        // Stopping the scan lets go of the helper's callback, and with it the listener that holds
        // this activity.
        bluetoothHelper?.stopScan()
    }
}
