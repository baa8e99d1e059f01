/*
 * Stands in for the BLE helper without touching Bluetooth. It reports that it can scan and has
 * permissions, and its start and stop do nothing. It stores listeners but never calls them, so no
 * trackers or FOBs ever arrive.
 */
package com.melratec.installer.helpers

import android.content.Context
import com.melratec.installer.data.FOB
import com.melratec.installer.data.Tracker

class BluetoothHelperMock(val context: Context?): BluetoothHelperInterface(context)  {
    override fun setOnTrackerFoundListener(listener: (Tracker) -> Unit) {
        onTrackerFoundListener = listener
    }

    override fun setOnFOBFoundListener(listener: (FOB) -> Unit) {
        onFOBFoundListener = listener
    }

    override fun canScan(): Boolean {
        return true
    }

    override fun startScan() {

    }

    override fun stopScan() {

    }

    override fun hasPermissions(): Boolean {
        return true
    }

    private var onTrackerFoundListener: ((Tracker) -> Unit)? = null
    private var onFOBFoundListener: ((FOB) -> Unit)? = null
}
