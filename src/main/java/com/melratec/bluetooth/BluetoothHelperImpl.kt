/*
 * Runs a low-latency Bluetooth LE scan and turns advertisements into device objects. The scan
 * callback passes the address, advertised name, raw record bytes and RSSI to decode. Anything
 * decode recognises goes to scanResult through a non-suspending tryEmit, and everything else is
 * dropped. startScan and stopScan share the isScanning flag, so a second start does nothing until
 * stop clears it.
 */
package com.melratec.bluetooth

import android.annotation.SuppressLint
import android.bluetooth.BluetoothAdapter
import android.bluetooth.BluetoothManager
import android.bluetooth.le.ScanCallback
import android.bluetooth.le.ScanResult
import android.bluetooth.le.ScanSettings
import android.content.Context
import android.content.pm.PackageManager
import com.melratec.bluetooth.data.BTDeviceFob
import com.melratec.bluetooth.data.BTDeviceSTM
import com.melratec.bluetooth.data.BTDeviceSTM100
import com.melratec.utils.hasPermissions
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.SharedFlow

@SuppressLint("MissingPermission")
class BluetoothHelperImpl(val context: Context) : BluetoothHelper {

    companion object {
        /**
         * FOBs weaker than this RSSI in dBm are dropped; trackers have no RSSI check.
         */
        var rssiDBThreshold: Int = -60

        /**
         * The advertised name tells STM100 units; otherwise the MAC prefix tells trackers ("E0")
         * from FOBs ("86"). Trackers that do not decode fully give null, as does anything else.
         */
        fun decode(address: String, name: String?, data: ByteArray?, rssi: Int): BTDevice? {
            // Order matters: the name test runs before the null-data test, so an STM100 is
            // reported even with no record bytes. Example: a "86" address at -70 dBm fails -70 >=
            // -60 and gives null, but at -55 dBm it becomes a fob.
            return when {
                name?.startsWith("STM100") == true -> BTDeviceSTM100(address, name, rssi)
                data == null -> null
                address.take(2) == "E0" -> BTDeviceSTM(address, data, rssi).takeIf { it.isValid() }
                address.take(2) == "86" && rssi >= rssiDBThreshold -> BTDeviceFob(address, data)
                else -> null
            }
        }
    }

    /**
     * With no replay, results emitted while nobody collects are discarded; when all 64 slots are
     * full, tryEmit returns false and that device is lost.
     */
    private val _scanResult = MutableSharedFlow<BTDevice>(extraBufferCapacity = 64)
    override val scanResult: SharedFlow<BTDevice> = _scanResult

    private val bluetoothAdapter: BluetoothAdapter? =
        (context.getSystemService(Context.BLUETOOTH_SERVICE) as? BluetoothManager)?.adapter

    var isScanning = false

    /**
     * A single callback instance is kept so that stopScan can give the scanner the same object the
     * scan was started with.
     */
    private val scanCallback = object : ScanCallback() {
        override fun onScanResult(callbackType: Int, result: ScanResult) {
            addScanResult(result)
        }

        override fun onBatchScanResults(results: MutableList<ScanResult>) {
            results.forEach { addScanResult(it) }
        }

        private fun addScanResult(result: ScanResult) {
            decode(result.device.address, result.scanRecord?.deviceName, result.scanRecord?.bytes, result.rssi)
                ?.let { _scanResult.tryEmit(it) }
        }
    }

    override fun canScan(): Boolean {
        val adapter = bluetoothAdapter ?: return false
        return context.packageManager.hasSystemFeature(PackageManager.FEATURE_BLUETOOTH_LE) &&
                adapter.isEnabled && adapter.hasPermissions(context)
    }

    /**
     * Repeat calls while a scan runs are ignored.
     */
    override fun startScan() {
        if (isScanning) return
        // With no adapter or scanner, the method returns without setting isScanning, so a later
        // call can try again.
        val scanner = bluetoothAdapter?.bluetoothLeScanner ?: return
        val settings = ScanSettings.Builder().setScanMode(ScanSettings.SCAN_MODE_LOW_LATENCY).build()
        scanner.startScan(emptyList(), settings, scanCallback)
        isScanning = true
    }

    override fun stopScan() {
        // The flag is cleared even when the adapter is off, so the next startScan starts a fresh
        // scan.
        if (isScanning && bluetoothAdapter?.isEnabled == true) {
            bluetoothAdapter.bluetoothLeScanner?.stopScan(scanCallback)
        }
        isScanning = false
    }
}
