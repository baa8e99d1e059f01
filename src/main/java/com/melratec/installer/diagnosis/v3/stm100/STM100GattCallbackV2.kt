/*
 * Manages one Bluetooth LE GATT link to an STM100 device and publishes every outcome through
 * btEvent. connect() starts an auto-connecting session, and onConnectionStateChange keeps the gatt
 * and starts service discovery. onServicesDiscovered then finds the write and notify
 * characteristics and, after a two-second delay on the UI thread, marks the link connected. A
 * five-second timer created at construction polls RSSI while connected, and disconnect() and
 * destroy() cancel it. The flags disconnect and isConnected are shared between caller methods and
 * Bluetooth callback threads.
 */
package com.melratec.installer.diagnosis.v3.stm100

import android.bluetooth.BluetoothDevice
import android.bluetooth.BluetoothGatt
import android.bluetooth.BluetoothGattCallback
import android.bluetooth.BluetoothGattCharacteristic
import android.bluetooth.BluetoothGattDescriptor
import android.bluetooth.BluetoothProfile
import android.content.Context
import android.os.Build
import android.os.Handler

import com.melratec.installer.diagnosis.v3.SoftKeyGattErrorCodes
import com.melratec.installer.extensions.activity
import com.melratec.utils.JLog
import com.melratec.utils.isNotifiable
import com.melratec.utils.isWritable
import com.melratec.utils.isWritableWithoutResponse
import com.melratec.utils.subscribe

import java.util.Date
import java.util.Timer

import kotlin.concurrent.fixedRateTimer

import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow

class STM100GattCallbackV2(val context: Context) : BluetoothGattCallback(), STM100GattCallbackBase {
    var gatt: BluetoothGatt? = null
    var reconnect: Boolean = true
    var disconnect: Boolean = false
    var readCharacteristic: BluetoothGattCharacteristic? = null
    var writeCharacteristic: BluetoothGattCharacteristic? = null
    /**
     * Becomes true only at the end of the delayed ready step, and writeCommand and RSSI polling
     * both check it first.
     */
    var isConnected = false
    /**
     * A StateFlow keeps only its latest value, so a slow collector can miss events that arrive
     * quickly one after another.
     */
    private val _btEvent = MutableStateFlow<BTDEvent?>(null)
    override val btEvent: StateFlow<BTDEvent?> = _btEvent
    var rssiTimer: Timer? = null

    fun connect(device: BluetoothDevice) {
        // With autoConnect set to true, the system keeps retrying in the background, and the gatt
        // field is filled only when STATE_CONNECTED arrives.
        device.connectGatt(context, true, this)
        reconnect = true
        disconnect = false
    }

    /**
     * With force false, the stack is asked to disconnect and the later STATE_DISCONNECTED callback
     * closes the gatt. With force true, the gatt is closed at once.
     */
    fun disconnect(force: Boolean) {
        // The flag is set before anything else so that a connection completing later is dropped at
        // once in onConnectionStateChange.
        disconnect = true
        reconnect = false
        if (!force) {
            gatt?.disconnect()
        } else {
            gatt?.close()
        }
        rssiTimer?.cancel()
        rssiTimer = null
    }

    override fun writeCommand(command: ByteArray) {
        // Commands sent before the delayed ready signal are dropped without notice.
        if (!isConnected) return
        // When the characteristic has been lost, rediscovery is started and this command is
        // dropped, so the caller has to send it again.
        if (writeCharacteristic == null) {
            gatt?.discoverServices()
            return
        }
        // A write with response is preferred when both types are supported. With no BluetoothGatt
        // receiver in scope, error here is Kotlin's own function, which throws
        // IllegalStateException.
        val writeType = when {
            writeCharacteristic!!.isWritable() -> BluetoothGattCharacteristic.WRITE_TYPE_DEFAULT
            writeCharacteristic!!.isWritableWithoutResponse() -> BluetoothGattCharacteristic.WRITE_TYPE_NO_RESPONSE
            else -> error("Characteristic ${writeCharacteristic?.uuid} cannot be written to")
        }
        writeCharacteristic?.let { writeCharacteristic ->
            if (Build.VERSION.SDK_INT >= 33) {
                JLog.e("STM100GattCallbackV2 - (Android13) Written ${String(command)} to characteristic")
                gatt?.writeCharacteristic(writeCharacteristic, command, writeType)
            } else {
                writeCharacteristic.writeType = writeType
                JLog.e("STM100GattCallbackV2 - Written ${String(command)} to characteristic")
                writeCharacteristic.value = command
                gatt?.writeCharacteristic(writeCharacteristic)
            }
        }
    }

    override fun onConnectionStateChange(gatt: BluetoothGatt, status: Int, newState: Int) {
        when (newState) {
            BluetoothProfile.STATE_CONNECTED -> {
                JLog.e("STM100GattCallbackV2 - GATT server ${gatt.hashCode()} GATT callback ${hashCode()}")
                // A connection that completes after disconnect() was requested is closed down
                // straight away.
                if (disconnect) {
                    gatt.disconnect()
                    return
                }
                // Store Gatt reference for later
                this.gatt = gatt

                // Discover available BleGattService
                gatt.discoverServices()
            }
            BluetoothProfile.STATE_DISCONNECTED -> {
                // Nulling readCharacteristic also cancels any pending ready step, because its
                // identity check will no longer match.
                isConnected = false
                // Set all to null
                writeCharacteristic = null
                readCharacteristic = null
                JLog.e("STM100GattCallbackV2 - GATT Error $status: ${SoftKeyGattErrorCodes.message(status)}")
                _btEvent.value = BTDEvent.BTEventConnection(false, status)
                // After this, this.gatt still refers to the closed object until the next
                // STATE_CONNECTED.
                gatt.close()
            }
        }
    }

    override fun onServicesDiscovered(gatt: BluetoothGatt, status: Int) {
        JLog.e("STM100GattCallbackV2 - Discovered services ${gatt.services.joinToString { it.uuid.toString() }}")
        with(gatt) {
            // Bail if service discovery was not successful
            if (status != BluetoothGatt.GATT_SUCCESS) {
                error("Error finding services")
                return@with
            }
            val writableService = gatt.getService(STM100DUUIDS.writableServiceUUID)
            if (writableService == null) {
                error("Error finding service")
                return@with
            }
            writeCharacteristic = writableService.getCharacteristic(STM100DUUIDS.writeCharacteristicUUID)
            if (writeCharacteristic == null || (!writeCharacteristic!!.isWritable() && !writeCharacteristic!!.isWritableWithoutResponse())) {
                error("Error finding writable characteristic")
                return@with
            }
            readCharacteristic = writableService.getCharacteristic(STM100DUUIDS.readCharacteristicUUID)
            readCharacteristic?.let {
                if (it.isNotifiable()) {
                    readCharacteristic!!.subscribe(context, gatt)
                    // The !! throws if the context does not lead to an Activity.
                    context.activity!!.runOnUiThread {
                        // Report the connection only after a short delay
                        Handler().postDelayed({
                            // The identity check works like this: if a disconnect or rediscovery
                            // replaced or cleared readCharacteristic within the 2000 ms, the stale
                            // ready event is skipped.
                            if (readCharacteristic !== it) return@postDelayed
                            isConnected = true
                            _btEvent.value = BTDEvent.BTEventConnection(connected = true)
                        }, 2000)
                    }
                    return@with
                }

            }
            // Reached when the read characteristic is missing or cannot notify.
            error("Error finding readable characteristic")
        }
    }

    override fun onCharacteristicWrite(gatt: BluetoothGatt?, characteristic: BluetoothGattCharacteristic?, status: Int) {
        super.onCharacteristicWrite(gatt, characteristic, status)
        JLog.e(("STM100GattCallbackV2 - Characteristic written to"))
        _btEvent.value = BTDEvent.BTEventWrite(true)
    }

    override fun onCharacteristicChanged(
        gatt: BluetoothGatt,
        characteristic: BluetoothGattCharacteristic,
        value: ByteArray
    ) {
        // This is the API 33+ overload, which receives the value as a parameter.
        _btEvent.value = BTDEvent.BTEventCharChanged(characteristic, value)
        JLog.e("STM100GattCallbackV2 - (Android13) Tracker notification received on GATT server ${gatt.hashCode()} GATT callback ${this.hashCode()}")
    }

    override fun onCharacteristicChanged(gatt: BluetoothGatt?, characteristic: BluetoothGattCharacteristic?) {
        super.onCharacteristicChanged(gatt, characteristic)
        (characteristic?.value ?: byteArrayOf()).let {
            _btEvent.value = BTDEvent.BTEventCharChanged(characteristic, it)
            JLog.e("STM100GattCallbackV2 - Tracker notification received on GATT server ${gatt?.hashCode() ?: 0} GATT callback ${this.hashCode()}")
        }
    }

    override fun onDescriptorWrite(gatt: BluetoothGatt?, descriptor: BluetoothGattDescriptor?, status: Int) {
        super.onDescriptorWrite(gatt, descriptor, status)
        JLog.e("STM100GattCallbackV2 - Descriptor write $descriptor status:${status == BluetoothGatt.GATT_SUCCESS}, $status")
    }

    override fun onReadRemoteRssi(gatt: BluetoothGatt?, rssi: Int, status: Int) {
        super.onReadRemoteRssi(gatt, rssi, status)
        if (gatt == null) {
            JLog.e("STM100GattCallbackV2 - RSSI gatt is null")
            return
        }
        // RSSI readings that arrive before the ready step or after a disconnect are dropped.
        if (!isConnected) return
        _btEvent.value = BTDEvent.BTEventRSSI(rssi)
    }

    /**
     * It only logs and disconnects, and the later STATE_DISCONNECTED callback does the cleanup.
     */
    private fun BluetoothGatt.error(text: String) {
        JLog.e("STM100GattCallbackV2 - $text")
        disconnect()
    }

    /**
     * The gatt is closed without first disconnecting, so no connection event is published.
     */
    fun destroy() {
        gatt?.close()
        gatt = null
        rssiTimer?.cancel()
    }

    init {
        // The first tick runs immediately and then every 5000 ms on a non-daemon thread. Any
        // exception, such as one from readRemoteRssi, cancels the timer for good.
        rssiTimer = fixedRateTimer(daemon = false, startAt = Date(), period = 5000) {
            try {
                if (isConnected) {
                    gatt?.readRemoteRssi()
                }
            } catch (e: Exception) {
                cancel()
            }
        }

    }
}
