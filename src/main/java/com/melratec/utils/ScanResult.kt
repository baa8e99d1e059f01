/*
 * Gives the payload of the first manufacturer-specific entry in a BLE scan record, or null when
 * the record has none.
 */
package com.melratec.utils

import android.bluetooth.le.ScanResult

val ScanResult.manufacturerData: ByteArray?
get() {
    scanRecord?.let { scanRecord ->
        scanRecord.manufacturerSpecificData?.let { data ->
            if (data.size() > 0) {
                // keyAt(0) is the smallest manufacturer ID, since SparseArray keeps its keys
                // sorted.
                val manufacturerData = data.get(data.keyAt(0))
                return manufacturerData
            }
        }
    }

    return null
}
