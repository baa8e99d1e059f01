/*
 * Tracks how long successive RSSI readings stay below a signal threshold. Once they have stayed
 * below it for longer than a timeout, it disconnects the given GATT connection and fires the
 * optional failure callback. Any reading at or above the threshold resets the timer.
 */
package com.fenlevan.braviria.ui.settings.softkey.bluetooth.v2

import android.bluetooth.BluetoothGatt
import android.content.Context

import com.fenlevan.braviria.ui.settings.softkey.bluetooth.SoftKeyLogProducer

import java.util.Date

class RSSIThresholdChecker(context: Context, val onRSSIFailure: (() -> (Unit))? = null): SoftKeyLogProducer(context){
    private var firstRSSIFail: Date? = null

    companion object {
        /**
         * These thresholds are shared companion values, so the controller's scan filtering reads
         * the same threshold as every checker instance.
         */
        var rssiDBThreshold: Int = -120
        var belowRSSIThresholdTimeout: Int = 2000
    }

    fun onReadRemoteRssi(gatt: BluetoothGatt?, rssi: Int) {
        rssi(rssi)

        if (rssi < rssiDBThreshold) {
            log("Tracker is below RSSI Threshold")
            if (firstRSSIFail == null) {
                firstRSSIFail = Date()
            } else {
                // Example with a 2000 ms timeout: the first weak reading at t=0 starts the timer,
                // and a weak reading at 2001 ms triggers the disconnect.
                if (firstRSSIFail!!.time + belowRSSIThresholdTimeout < Date().time) {
                    log("Disconnecting from tracker, been below RSSI Threshold for ${belowRSSIThresholdTimeout}ms")
                    gatt?.disconnect()
                    onRSSIFailure?.invoke()
                }
            }
        } else {
            firstRSSIFail = null;
        }
    }
}
