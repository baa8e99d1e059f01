/*
 * A toggle button starts and stops a BLE GATT server together with advertising of the unit service
 * UUID. Starting checks that Bluetooth is on and opens the server with the searchable service. The
 * server callback then adds the writable service once the first one is reported added. Connection
 * changes and writes to the writable characteristic go to the status view, and short messages go
 * to the message line; both are also logged. The `running` flag makes `stopServer` do nothing when
 * nothing was started, so `onDestroy` can call it unconditionally.
 */
@file:JvmName("UnitEmulatorActivityKt")

package com.fenlevan.braviria.ui.settings.softkey

import android.annotation.SuppressLint
import android.bluetooth.BluetoothDevice
import android.bluetooth.BluetoothGattCharacteristic
import android.bluetooth.BluetoothGattServer
import android.bluetooth.BluetoothGattServerCallback
import android.bluetooth.BluetoothGattService
import android.bluetooth.BluetoothManager
import android.bluetooth.BluetoothProfile
import android.bluetooth.le.AdvertiseCallback
import android.bluetooth.le.AdvertiseData
import android.bluetooth.le.AdvertiseSettings
import android.content.Context
import android.os.Bundle
import android.os.ParcelUuid
import android.util.Log
import com.fenlevan.braviria.databinding.SoftKeyUnitEmulatorBinding
import com.fenlevan.braviria.ui.settings.softkey.bluetooth.gattserver.UnitGATTProfile
import com.braviria.components.views.BaseActivity
import com.braviria.components.views.toolbar.CustomToolbar
import com.braviria.components.views.toolbar.buttons.BackToolbarButton
import com.melratec.utils.toHexString
import dagger.hilt.android.AndroidEntryPoint

/**
 * This is the log tag for this file.
 */
private const val TAG = "GattServerActivity"

/**
 * Debug screen that makes the phone act as a unit: it advertises the unit service and hosts the
 * writable handshake characteristic, showing each write it receives.
 */
@SuppressLint("MissingPermission")
@AndroidEntryPoint(BaseActivity::class)
class UnitEmulatorActivity : Hilt_UnitEmulatorActivity() {

    private val binding by lazy(LazyThreadSafetyMode.NONE) { SoftKeyUnitEmulatorBinding.inflate(layoutInflater) }

    /**
     * Looked up again on each access; `null` when the system returns no `BluetoothManager`.
     */
    private val bluetoothManager: BluetoothManager?
        get() = getSystemService(Context.BLUETOOTH_SERVICE) as? BluetoothManager

    /**
     * Kept so that `gattServerCallback` can add the second service and send write responses on it.
     * It is `null` whenever the server is stopped.
     */
    private var gattServer: BluetoothGattServer? = null
    /**
     * True from a completed `startServer` until `stopServer`; the button label follows it.
     */
    private var running = false

    override fun toolbar(): CustomToolbar = CustomToolbar(this, "Emulate Unit", BackToolbarButton(this))

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(binding.root)

        binding.vehicle.text = "Start"
        binding.vehicle.setOnClickListener {
            // One button toggles between starting and stopping, based on `running`.
            if (running) stopServer() else startServer()
        }
    }

    override fun onDestroy() {
        // Stops before the activity tears down; when the server is not running this does nothing.
        stopServer()
        super.onDestroy()
    }

    private fun startServer() {
        val manager = bluetoothManager
        val adapter = manager?.adapter
        // With no manager or adapter, or with Bluetooth off, only a message is shown and `running`
        // stays false.
        if (manager == null || adapter == null || !adapter.isEnabled) {
            showMessage("Bluetooth is not available")
            return
        }
        // Only the searchable service is added here; the writable one is added from
        // `onServiceAdded` after this one is in place.
        gattServer = manager.openGattServer(this, gattServerCallback)?.apply {
            addService(UnitGATTProfile.createSearchableService())
        }
        if (gattServer == null) {
            showMessage("Unable to create GATT server")
            return
        }
        // If the adapter has no LE advertiser, the safe call skips advertising while the server
        // still counts as running. A timeout of 0 advertises with no time limit, and only the
        // service UUID is put in the payload, without the device name.
        adapter.bluetoothLeAdvertiser?.startAdvertising(
            AdvertiseSettings.Builder()
                .setAdvertiseMode(AdvertiseSettings.ADVERTISE_MODE_LOW_LATENCY)
                .setConnectable(true)
                .setTimeout(0)
                .setTxPowerLevel(AdvertiseSettings.ADVERTISE_TX_POWER_HIGH)
                .build(),
            AdvertiseData.Builder()
                .setIncludeDeviceName(false)
                .addServiceUuid(ParcelUuid(UnitGATTProfile.UNIT_SERVICE))
                .build(),
            advertiseCallback
        )
        // Set before the advertising result arrives; success or failure is reported later through
        // `advertiseCallback`.
        running = true
        binding.vehicle.text = "Stop"
    }

    private fun stopServer() {
        if (!running) return
        // `stopAdvertising` is given the same callback object used to start, which identifies the
        // advertisement to stop.
        bluetoothManager?.adapter?.bluetoothLeAdvertiser?.stopAdvertising(advertiseCallback)
        gattServer?.close()
        gattServer = null
        running = false
        binding.vehicle.text = "Start"
        showMessage("Stopped")
    }

    private fun showMessage(message: String) {
        Log.i(TAG, message)
        // GATT and advertise callbacks can arrive off the main thread, so the view update is
        // posted to the UI thread.
        runOnUiThread { binding.message.text = message }
    }

    private fun appendStatus(line: String) {
        Log.i(TAG, line)
        // Each event adds one line, so the status view keeps the full history of the session.
        runOnUiThread { binding.status.append("$line\n") }
    }

    private val advertiseCallback = object : AdvertiseCallback() {
        override fun onStartSuccess(settingsInEffect: AdvertiseSettings) {
            showMessage("Advertising unit service")
        }

        override fun onStartFailure(errorCode: Int) {
            showMessage("Advertising failed: $errorCode")
        }
    }

    private val gattServerCallback = object : BluetoothGattServerCallback() {
        override fun onServiceAdded(status: Int, service: BluetoothGattService) {
            // The writable service is added once the searchable one is in place, since the
            // server takes one service at a time.
            if (service.uuid == UnitGATTProfile.UNIT_SERVICE) {
                // The add status is not checked; any callback for the unit service triggers adding
                // the writable service.
                gattServer?.addService(UnitGATTProfile.createWritableService())
            }
        }

        override fun onConnectionStateChange(device: BluetoothDevice, status: Int, newState: Int) {
            if (newState == BluetoothProfile.STATE_CONNECTED) {
                appendStatus("Connected: ${device.address}")
            } else if (newState == BluetoothProfile.STATE_DISCONNECTED) {
                appendStatus("Disconnected: ${device.address}")
            }
        }

        override fun onCharacteristicWriteRequest(
            device: BluetoothDevice,
            requestId: Int,
            characteristic: BluetoothGattCharacteristic,
            preparedWrite: Boolean,
            responseNeeded: Boolean,
            offset: Int,
            value: ByteArray?
        ) {
            // Only writes to the handshake characteristic are shown, but writes to any
            // characteristic still get a response below.
            if (characteristic.uuid == UnitGATTProfile.WRITABLE_CHARACTERISTIC) {
                appendStatus("Handshake from ${device.address}: ${value?.toHexString()}")
            }
            if (responseNeeded) {
                // Answers with success and echoes the received value and offset back to the
                // writer.
                gattServer?.sendResponse(device, requestId, android.bluetooth.BluetoothGatt.GATT_SUCCESS, offset, value)
            }
        }
    }
}
