/*
 * Contract shared by the real BLE helper and the mock: listeners for trackers and FOBs, a
 * scan-ability check, a permission check, start and stop.
 */
package com.melratec.installer.helpers

import android.content.Context
import com.melratec.installer.data.FOB
import com.melratec.installer.data.Tracker

abstract class BluetoothHelperInterface(context: Context?) {
    abstract fun setOnTrackerFoundListener(listener: (Tracker) -> Unit)
    abstract fun setOnFOBFoundListener(listener: (FOB) -> Unit)
    abstract fun canScan(): Boolean
    abstract fun startScan()
    abstract fun stopScan()
    abstract fun hasPermissions(): Boolean
}
