/*
 * Wraps the Android BLE scanner and reports through LiveData: scan results, a BTState, log
 * messages and scan error codes. scanBLEDevices checks the state and permissions, posts SEARCHING
 * and starts a low-latency scan. Its callback posts each result to one shared LiveData. stopScan
 * halts the scan and returns the state to IDLE. Results are dropped while the state is CONNECTING,
 * and a scan failure posts its code and resets the state to IDLE.
 */
package com.melratec.stm100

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

class STM100BLEClient(val context: Context) {

    val bluetoothManager = context.getSystemService(Context.BLUETOOTH_SERVICE) as BluetoothManager
    var bluetoothAdapter: BluetoothAdapter = bluetoothManager.adapter

    fun hasPermissions(): Boolean {
        return bluetoothAdapter.hasPermissions(context)
    }

    /**
     * One LiveData is reused for every scan and returned by each scanBLEDevices call, so observers
     * see only the latest result.
     */
    private val results: MutableLiveData<ScanResult> = MutableLiveData()
    private val _state = MutableLiveData<BTState>(BTState.IDLE)
    val state: LiveData<BTState> = _state

    private val _log = MutableLiveData<String>()
    val log: LiveData<String> = _log

    private val _errorCode = MutableLiveData<Int>()
    val errorCode: LiveData<Int> = _errorCode

    private var scanCallback: ScanCallback = object :
        ScanCallback() {
        override fun onScanResult(callbackType: Int, result: ScanResult) {
            addScanResult(result)
        }

        override fun onBatchScanResults(results: MutableList<ScanResult>) {
            for (result in results) {
                addScanResult(result)
            }
        }

        override fun onScanFailed(errorCode: Int) {
            _errorCode.postValue(errorCode)
            _state.postValue(BTState.IDLE)
        }

        private fun addScanResult(result: ScanResult) {
            // This class never sets CONNECTING itself, so this gate depends on the state being
            // CONNECTING.
            if (state.value == BTState.CONNECTING) return
            results.postValue(result)
        }
    }

    fun scanBLEDevices(filters: List<ScanFilter>): LiveData<ScanResult> {
        if (state.value == BTState.SEARCHING) {
            _log.postValue("Already scanning")
        } else {
            // Without permissions, only a log message is posted and the state is left unchanged.
            val hasPermissions = bluetoothAdapter.hasPermissions(context)
            if (!hasPermissions) {
                _log.postValue("Missing Bluetooth permissions")
            } else {
                _state.postValue(BTState.SEARCHING)

                val settings: ScanSettings = ScanSettings.Builder()
                    .setScanMode(ScanSettings.SCAN_MODE_LOW_LATENCY)
                    .build()
                val scanner = bluetoothAdapter.bluetoothLeScanner
                scanner?.startScan(filters, settings, this.scanCallback)
            }
        }
        return results
    }

    fun getDevice(address: String): BluetoothDevice {
        val hasPermissions = bluetoothAdapter.hasPermissions(context)
        val remoteDevice = bluetoothAdapter.getRemoteDevice(address)
        return remoteDevice
    }

    fun stopScan() {
        // The scanner is stopped only when the adapter is enabled and permissions are held, but
        // the state is reset to IDLE in every case.
        if (bluetoothAdapter.isEnabled) {
            val hasPermissions = bluetoothAdapter.hasPermissions(context)
            if (hasPermissions) {
                val scanner = bluetoothAdapter.bluetoothLeScanner
                scanner?.stopScan(this.scanCallback)
                _log.postValue("Stopped searching")
            }
        }
        _state.postValue(BTState.IDLE)
    }
}
