/*
 * Wraps the Android Bluetooth LE scanner and publishes scan results, a scan state, log messages
 * and scan error codes as LiveData. scanBLEDevices sets the state to SEARCHING and starts a
 * low-latency scan. Its callback feeds results into one shared LiveData. stopScan halts the
 * scanner and sets the state back to IDLE. Results that arrive while the state is CONNECTING are
 * discarded.
 */
package com.melratec.installer.diagnosis.v3

import android.bluetooth.BluetoothAdapter
import android.bluetooth.BluetoothDevice
import android.bluetooth.BluetoothManager
import android.bluetooth.le.ScanCallback
import android.bluetooth.le.ScanFilter
import android.bluetooth.le.ScanResult
import android.bluetooth.le.ScanSettings
import android.content.Context
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import com.melratec.common.BTState
import com.melratec.utils.hasPermissions

class BLEClient(val context: Context) {

    val bluetoothManager: BluetoothManager = context.getSystemService(Context.BLUETOOTH_SERVICE) as BluetoothManager
    var bluetoothAdapter: BluetoothAdapter = bluetoothManager.adapter

    /**
     * Every scanBLEDevices call returns this same instance, so an observer also receives results
     * from later scans.
     */
    private val results = MutableLiveData<ScanResult>()

    private val _state = MutableLiveData(BTState.IDLE)
    val state: LiveData<BTState> = _state

    private val _log = MutableLiveData<String>()
    val log: LiveData<String> = _log

    private val _errorCode = MutableLiveData<Int>()
    val errorCode: LiveData<Int> = _errorCode

    /**
     * One callback instance is kept so that stopScan passes the same object that startScan
     * registered.
     */
    private var scanCallback: ScanCallback = object : ScanCallback() {

        override fun onScanResult(callbackType: Int, result: ScanResult) {
            addScanResult(result)
        }

        override fun onBatchScanResults(results: MutableList<ScanResult>) {
            for (result in results) addScanResult(result)
        }

        override fun onScanFailed(errorCode: Int) {
            _errorCode.postValue(errorCode)
            // A failed scan resets the state to IDLE, so a later scanBLEDevices call is not
            // refused as already scanning.
            _state.postValue(BTState.IDLE)
        }

        // Results are dropped while a connection is being made
        private fun addScanResult(result: ScanResult) {
            if (state.value == BTState.CONNECTING) {
                return
            }
            results.postValue(result)
        }
    }

    fun hasPermissions(): Boolean = bluetoothAdapter.hasPermissions(context)

    fun scanBLEDevices(filters: List<ScanFilter?>): LiveData<ScanResult> {
        if (state.value == BTState.SEARCHING) {
            _log.postValue("Already scanning")
        } else if (!bluetoothAdapter.hasPermissions(context)) {
            _log.postValue("Missing Bluetooth permissions")
        } else {

            _state.postValue(BTState.SEARCHING)

            val scanSettings = ScanSettings.Builder()
                .setScanMode(ScanSettings.SCAN_MODE_LOW_LATENCY)
                .build()
            val bluetoothLeScanner = bluetoothAdapter.bluetoothLeScanner
            // The safe call does nothing when the adapter returns no LE scanner.
            bluetoothLeScanner?.startScan(filters, scanSettings, scanCallback)
        }
        // The shared results LiveData is returned even when the scan was refused.
        return results
    }

    fun getDevice(address: String): BluetoothDevice {
        bluetoothAdapter.hasPermissions(context)
        return bluetoothAdapter.getRemoteDevice(address)
    }

    fun stopScan() {
        if (bluetoothAdapter.isEnabled && bluetoothAdapter.hasPermissions(context)) {

            val bluetoothLeScanner = bluetoothAdapter.bluetoothLeScanner
            bluetoothLeScanner?.stopScan(scanCallback)

            _log.postValue("Stopped searching")
        }
        // The state becomes IDLE in every case, including when the adapter is disabled or
        // permissions are missing.
        _state.postValue(BTState.IDLE)
    }
}
