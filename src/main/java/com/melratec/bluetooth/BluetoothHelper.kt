package com.melratec.bluetooth

import kotlinx.coroutines.flow.SharedFlow

/**
 * Scans for trackers and key fobs; each decoded device is emitted on scanResult.
 */
interface BluetoothHelper {
    /**
     * One emission per decoded scan report, so a device nearby appears again on each report.
     */
    val scanResult: SharedFlow<BTDevice>

    /**
     * Callers test this before startScan.
     */
    fun canScan(): Boolean
    fun startScan()
    fun stopScan()
}
