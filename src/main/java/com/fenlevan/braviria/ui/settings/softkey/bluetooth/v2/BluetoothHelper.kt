/*
 * Drives Bluetooth LE scanning and connecting through one BTState field and hands results to
 * lambdas set by the caller. startScan moves to SEARCHING and forwards scan results until connect
 * sets CONNECTING. SoftKeyGattCallback then reports the connection, and the helper moves to
 * WRITING and asks onDeviceConnected for a DataToWrite. A successful write leaves it CONNECTED,
 * and a disconnect returns it to SEARCHING unless it was IDLE. stopScan returns to IDLE, and
 * destroy releases the GATT callback and the observers.
 */
package com.fenlevan.braviria.ui.settings.softkey.bluetooth.v2

import android.bluetooth.BluetoothAdapter
import android.bluetooth.BluetoothDevice
import android.bluetooth.BluetoothGattCharacteristic
import android.bluetooth.BluetoothManager
import android.bluetooth.le.ScanCallback
import android.bluetooth.le.ScanFilter
import android.bluetooth.le.ScanResult
import android.bluetooth.le.ScanSettings
import android.content.Context
import com.fenlevan.braviria.ui.settings.softkey.bluetooth.SoftKeyLogProducer
import com.melratec.common.BTState
import com.melratec.utils.hasPermissions
import kotlin.properties.Delegates

/**
 *
 * Helper class that scans for, connects to and writes to Bluetooth LE devices.
 *
 */

class BluetoothHelper(context: Context): SoftKeyLogProducer(context) {

    val bluetoothManager: BluetoothManager =
        context.getSystemService(Context.BLUETOOTH_SERVICE) as BluetoothManager

    var bluetoothAdapter: BluetoothAdapter = bluetoothManager.adapter

    /**
     * Delegates.observable logs every assignment, including one that sets the same state again.
     */
    var state: BTState by Delegates.observable(BTState.IDLE){
            _, old, new -> log("State has changed from $old to $new")
    }

    // Whether the GATT callback should reconnect after a disconnection
    var reconnect = true


    /**
     *
     *  Observers
     *
     */

    private var onScanResult: ((result: ScanResult?, error: Int?) -> Unit)? = null
    /**
     * Each setter replaces the single stored lambda, so only the last one set is called.
     */
    fun setOnScanResult(value: (result: ScanResult?, error: Int?) -> Unit) {
        this.onScanResult = value
    }

    private var onDeviceConnected: (() -> DataToWrite?)? = null
    fun setOnDeviceConnected(value: () -> DataToWrite?) {
        this.onDeviceConnected = value
    }

    private var onDeviceDisconnected: ((Int?) -> Unit)? = null
    fun setOnDeviceDisconnected(block: (Int?) -> Unit) {
        this.onDeviceDisconnected = block
    }

    private var onSuccessfulWrite: (() -> Unit)? = null
    fun setOnSuccessfulWrite(block: () -> Unit){
        this.onSuccessfulWrite = block
    }

    private var onRSSIRead: ((Int) -> Unit)? = null
    fun setOnRSSIRead(value: (Int) -> Unit){
        this.onRSSIRead = value
    }

    @Suppress("unused")
    private var onCharacteristicChanged: ((BluetoothGattCharacteristic) -> Unit)? = null
    fun setOnCharacteristicChange(value: (BluetoothGattCharacteristic) -> Unit) {
        this.onCharacteristicChanged = value
    }

    @Suppress("unused")
    private var onCharacteristicRead: ((BluetoothGattCharacteristic, ByteArray, Int) -> Unit)? = null
    fun setOnCharacteristicRead(value: (BluetoothGattCharacteristic, ByteArray, Int) -> Unit) {
        this.onCharacteristicRead = value
    }


    // ScanCallback
    private var scanCallback: ScanCallback? = object : ScanCallback() {

        override fun onScanResult(callbackType: Int, result: ScanResult) {
            addScanResult(result)
        }

        override fun onBatchScanResults(results: List<ScanResult>) {
            for (result in results) addScanResult(result)
        }

        override fun onScanFailed(errorCode: Int) {
            onScanResult?.invoke(null, errorCode)
        }

        private fun addScanResult(result: ScanResult) {
            // After connect has set CONNECTING, results are dropped and onScanResult is not called
            // for them.
            if (state == BTState.CONNECTING) return
            onScanResult?.invoke(result, null)
        }
    }

    private var gattCallback = SoftKeyGattCallback(
        context,
        onDeviceConnected = {
            if (state != BTState.WRITING) {
                // WRITING is set before onDeviceConnected is asked for data, so a repeated
                // connection report during WRITING gets null instead of a second call.
                state = BTState.WRITING
                onDeviceConnected?.invoke()
            }else{
                null
            }
        },
        onDeviceDisconnected = {
            onDeviceDisconnected?.invoke(it)
            if (state != BTState.IDLE) state = BTState.SEARCHING
            reconnect
        },
        onSuccessfulWrite = {
            onSuccessfulWrite?.invoke()
            // Writing has finished, the device stays connected
            state = BTState.CONNECTED
        },
        onRSSIRead = { onRSSIRead?.invoke(it) },
        onCharacteristicChanged = onCharacteristicChanged
    )


    /**
     *
     *  Public Functions
     *
     */

    fun startScan(filters: List<ScanFilter>): Boolean{
        // Returns false without changing state when a scan is already running or permissions are
        // missing. True means the scan was handed to the scanner, if the adapter has one.
        if (state == BTState.SEARCHING){
            log("Already scanning")
            return false
        }

        if (bluetoothAdapter.hasPermissions(context).not()) {
            log("Missing Bluetooth permissions")
            return false
        }

        state = BTState.SEARCHING
        // Low-latency mode scans continuously, trading battery for faster results.
        val pauseListen = ScanSettings.Builder().setScanMode(ScanSettings.SCAN_MODE_LOW_LATENCY).build()
        bluetoothAdapter.bluetoothLeScanner?.startScan(filters, pauseListen, scanCallback)
        return true
    }


    fun stopScan() {
        if (bluetoothAdapter.isEnabled && bluetoothAdapter.hasPermissions(context)){
            bluetoothAdapter.bluetoothLeScanner?.stopScan(scanCallback)
            log("Stopped searching")
        }
        // Always switch back to idle, even if bluetooth access has been disabled by the user
        state = BTState.IDLE
    }


    fun connect(device: BluetoothDevice) {
        // CONNECTING is set before connecting, so scan results that still arrive are ignored by
        // addScanResult.
        state = BTState.CONNECTING
        gattCallback.connect(device)
    }

    fun disconnect(force: Boolean){
        gattCallback.disconnect(force)
        // A forced disconnect returns to SEARCHING unless the helper is IDLE. A soft one leaves
        // the state to the disconnect callback.
        if (force && state != BTState.IDLE) state = BTState.SEARCHING
    }

    /**
     * The scanner identifies a scan by its callback object, so stopScan should run before destroy
     * clears scanCallback.
     */
    fun destroy() {
        gattCallback.destroy()
        this.scanCallback = null
        this.onScanResult = null
        this.onDeviceConnected = null
        this.onDeviceDisconnected = null
        this.onSuccessfulWrite = null
        this.onRSSIRead = null
    }
}
