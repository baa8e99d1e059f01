/*
 * Runs a low-latency BLE scan and hands parsed devices to listeners. startScan proceeds only when
 * hasPermissions passes. Otherwise hasPermissions asks the user to enable Bluetooth or grant fine
 * location and returns false, so a later call must start the scan. Each result is sorted by the
 * first two characters of its MAC into a Tracker, passed on only if valid, or a FOB, passed on
 * only if its RSSI reaches rssiDBThreshold. isScanning stops startScan from registering twice.
 */
package com.melratec.installer.helpers

import android.app.Activity
import android.bluetooth.BluetoothAdapter
import android.bluetooth.BluetoothManager
import android.bluetooth.le.ScanCallback
import android.bluetooth.le.ScanFilter
import android.bluetooth.le.ScanResult
import android.bluetooth.le.ScanSettings
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.os.Build
import android.os.Handler
import android.util.Log
import androidx.appcompat.app.AlertDialog
import com.melratec.installer.data.FOB
import com.melratec.installer.data.Tracker
import com.melratec.installer.extensions.activity
import com.melratec.utils.toHexString

class BluetoothHelper(val context: Context?) : BluetoothHelperInterface(context) {

    companion object{
        /**
         * Shared by every instance; a FOB reading of -75 against -60 is dropped, while -55 passes.
         */
        var rssiDBThreshold:Int = -60
    }

    val REQUEST_FINE_LOCATION = 0
    override fun setOnTrackerFoundListener(listener: (Tracker) -> Unit) {
        onTrackerFoundListener = listener
    }

    override fun setOnFOBFoundListener(listener: (FOB) -> Unit) {
        onFOBFoundListener = listener
    }

    override fun canScan(): Boolean {
        // With a null context this compares null == false, so bleNotAvailable is false and canScan
        // returns true.
        val bleNotAvailable =
            context?.packageManager?.hasSystemFeature(PackageManager.FEATURE_BLUETOOTH_LE) == false
        return bleNotAvailable.not() || bluetoothAdapter != null
    }

    private var onTrackerFoundListener: ((Tracker) -> Unit)? = null
    private var onFOBFoundListener: ((FOB) -> Unit)? = null

    /**
     * Null when there is no context or no Bluetooth service; hasPermissions then treats Bluetooth
     * as off and asks to enable it.
     */
    var bluetoothAdapter: BluetoothAdapter? =
        (context?.getSystemService(Context.BLUETOOTH_SERVICE) as BluetoothManager?)?.adapter

    var isScanning = false

    override fun startScan() {
        if (hasPermissions() && !isScanning) {
            // Clears the refusal flag once scanning starts, so a later disabled adapter prompts
            // again.
            userSaidNo = false
            val bleScanner = bluetoothAdapter?.bluetoothLeScanner
            // No filters: every advertisement reaches the callback, and device type is decided by
            // MAC prefix instead.
            val filters: List<ScanFilter> = emptyList()
            val settings = ScanSettings.Builder().setScanMode(ScanSettings.SCAN_MODE_LOW_LATENCY).build()
            bleScanner?.startScan(filters, settings, scanCallback)
            isScanning = true
        }
    }

    override fun stopScan() {
        // The scanner is only told to stop while the adapter is on and has a scanner; isScanning
        // is cleared either way so startScan can register again.
        if (isScanning && bluetoothAdapter?.isEnabled == true && bluetoothAdapter?.bluetoothLeScanner != null) {
            bluetoothAdapter?.bluetoothLeScanner?.stopScan(scanCallback)
        }
        isScanning = false
        handler = null
    }


    val SCAN_FREC = 5000L

    var handler: Handler? = null

    val scanCallback = object : ScanCallback() {
        override fun onScanResult(callbackType: Int, result: ScanResult) {
            addScanResult(result)
        }

        override fun onBatchScanResults(results: MutableList<ScanResult>) {
            for (result in results) {
                addScanResult(result)
            }
        }

        private fun addScanResult(result: ScanResult) {

            val scanData = result.scanRecord?.bytes
            val mac = result.device.address

            // The MAC prefix tells trackers ("E0") from FOBs ("86")
            scanData?.let {
                if(mac.take(2) == "E0")
                {
                    Log.e("ERROW", "MAC: $mac ${it.toHexString()}");
                    val tracker = Tracker(mac, it)
                    // Trackers that fail isValid are dropped without any report.
                    if(tracker.isValid())
                    {
                       onTrackerFoundListener?.invoke(tracker)
                    }
                }
                else if(mac.take(2) == "86")
                {
                    if (result.rssi >= rssiDBThreshold) {
                        Log.e("ERROW", "FOB MAC: $mac ${it.toHexString()} RSSI: ${result.rssi}");
                        val fob = FOB(mac, it)
                        onFOBFoundListener?.invoke(fob)
                    }
                }
            }
        }
        override fun onScanFailed(errorCode: Int) {
            Log.e("DEBUG", "BLE Scan Failed with code $errorCode")
        }
    }

    var userSaidNo = false
    var alert: AlertDialog? = null

    override fun hasPermissions(): Boolean {
        // Checks run in order, Bluetooth first and location second, so one call raises at most one
        // prompt.
        if (bluetoothAdapter == null || bluetoothAdapter?.isEnabled == false) {
            requestBluetoothEnable()
            return false
        } else if (!hasLocationPermissions()) {
            requestLocationPermission()
            return false
        }
        return true
    }

    private fun requestBluetoothEnable() {
        if(userSaidNo) return
        if (context == null) return
        // No prompt while the alert is showing; the enable request starts only when the activity's
        // window is visible or the context has no window.
        if (alert?.isShowing != true) {
            val decorView = context.activity?.window?.decorView
            if (decorView?.isShown == true || decorView == null) {
                val enableBtIntent = Intent(BluetoothAdapter.ACTION_REQUEST_ENABLE)
                context.startActivity(enableBtIntent)
            }
        }
    }

    private fun hasLocationPermissions(): Boolean {
        // Below API 23 permissions are granted at install, so the check passes.
        return if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            context?.checkSelfPermission(android.Manifest.permission.ACCESS_FINE_LOCATION) == PackageManager.PERMISSION_GRANTED
        } else {
            true
        }
    }

    private fun requestLocationPermission() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            // Only an Activity can request the permission; for any other context nothing is asked
            // and hasPermissions keeps returning false.
            val activity = context as? Activity
            activity?.let {
                it.requestPermissions(
                    arrayOf(android.Manifest.permission.ACCESS_FINE_LOCATION),
                    REQUEST_FINE_LOCATION
                )
            }
        }
    }
}
