/*
 * Runs one Bluetooth LE session that writes a payload to a remote device and then listens to the
 * written characteristic. On connection, onDeviceConnected supplies the service, characteristic
 * and data to write. Service discovery then leads to the write. A successful write leads to a read
 * and a subscribe, and each result is passed to the optional callbacks. The inner callback keeps
 * the live BluetoothGatt and updates the outer fields isConnected, dataToWrite and
 * subscribedCharacteristic. A timer started at construction polls RSSI through that same
 * BluetoothGatt until destroy cancels it.
 */
package com.fenlevan.braviria.ui.settings.softkey.bluetooth.v2

import android.annotation.SuppressLint
import android.bluetooth.BluetoothDevice
import android.bluetooth.BluetoothGatt
import android.bluetooth.BluetoothGattCallback
import android.bluetooth.BluetoothGattCharacteristic
import android.bluetooth.BluetoothProfile
import android.content.Context
import android.os.Build
import com.fenlevan.braviria.ui.settings.softkey.bluetooth.SoftKeyGattErrorCodes
import com.fenlevan.braviria.ui.settings.softkey.bluetooth.SoftKeyLogProducer
import com.melratec.utils.JLog
import com.melratec.utils.isWritable
import com.melratec.utils.isWritableWithoutResponse
import com.melratec.utils.subscribe
import java.util.Date
import java.util.Timer
import java.util.TimerTask

@SuppressLint("MissingPermission")
class SoftKeyGattCallback(
    context: Context,
    val onDeviceConnected: () -> DataToWrite?,
    var onDeviceDisconnected: ((Int) -> Boolean)? = null,
    var onSuccessfulWrite: (() ->  Unit)? = null,
    var onRSSIRead: ((Int) -> Unit)? = null,
    var onCharacteristicChanged: ((BluetoothGattCharacteristic) -> Unit)? = null,
    var onCharacteristicRead: ((BluetoothGattCharacteristic, ByteArray, Int) -> Unit)? = null
): SoftKeyLogProducer(context) {
    /**
     * Becomes true only after onDeviceConnected returns data. While it is false, the RSSI poll and
     * the RSSI callback do nothing, and disconnect is ignored.
     */
    var isConnected = false

    var subscribedCharacteristic: BluetoothGattCharacteristic? = null

    var reconnect = true

    /**
     * Replaced on every STATE_CONNECTED event, so each reconnection asks onDeviceConnected again
     * for what to write.
     */
    var dataToWrite: DataToWrite? = null

    private val gattCallback = object : BluetoothGattCallback() {
        // Stays null until a connection yields data to write. Before that, the timer, disconnect
        // and destroy find nothing to act on.
        var gatt: BluetoothGatt? = null

        override fun onConnectionStateChange(gatt: BluetoothGatt, status: Int, newState: Int) {
            when (newState) {
                BluetoothProfile.STATE_CONNECTED -> {
                    // discover services
                    dataToWrite = onDeviceConnected()
                    // When onDeviceConnected returns null, the link is left open, but isConnected
                    // stays false, gatt is not stored and no discovery starts.
                    dataToWrite ?: return
                    log("GATT server ${gatt.hashCode()} GATT callback ${hashCode()}")
                    isConnected = true
                    this.gatt = gatt
                    gatt.discoverServices()
                }
                BluetoothProfile.STATE_DISCONNECTED -> {
                    isConnected = false
                    log("GATT Error $status: ${SoftKeyGattErrorCodes.message(status)}")

                    // The callback's answer decides the outcome. True retries on the same
                    // BluetoothGatt object. False, or no callback at all, closes it for good.
                    if (onDeviceDisconnected?.invoke(status) == true){
                        gatt.connect()
                    } else {
                        gatt.close()
                    }

                }
            }
        }

        override fun onServicesDiscovered(gatt: BluetoothGatt, status: Int) {
            JLog.e("Discovered services ${gatt.services}")
            if (status != BluetoothGatt.GATT_SUCCESS) {
                error(gatt, "Error finding services")
                return
            }

            if (dataToWrite == null){
                sendStatus("Data to write was empty")
                return
            }

            // The return inside run leaves onServicesDiscovered itself, so no write is attempted
            // after error has disconnected.
            val service = gatt.getService(dataToWrite!!.service)
                ?:
                run {
                    error(gatt, "Error finding service")
                    return
                }

            val characteristic = service.getCharacteristic(dataToWrite!!.characteristic)
            if (characteristic == null || !(characteristic.isWritable() || characteristic.isWritableWithoutResponse())) {
                error(gatt, "Error finding writable characteristic")
                return
            }

            // When both write properties are set, the acknowledged write wins. The check above has
            // already excluded the case with neither.
            characteristic.writeType = when {
                characteristic.isWritable() -> BluetoothGattCharacteristic.WRITE_TYPE_DEFAULT
                characteristic.isWritableWithoutResponse() -> BluetoothGattCharacteristic.WRITE_TYPE_NO_RESPONSE
                else -> error("Characteristic ${characteristic.uuid} cannot be written to")
            }
            // The payload travels in the characteristic's value, and writeCharacteristic sends
            // whatever that value holds.
            characteristic.value = dataToWrite!!.data

            gatt.writeCharacteristic(characteristic)
        }

        override fun onCharacteristicWrite(gatt: BluetoothGatt?, characteristic: BluetoothGattCharacteristic?, status: Int) {
            super.onCharacteristicWrite(gatt, characteristic, status)

            // A failed write ends here without sending a status or disconnecting.
            if (status != BluetoothGatt.GATT_SUCCESS) return

            // Runs only after a successful write, then reads the
            // characteristic back and subscribes to its notifications.
            onSuccessfulWrite?.invoke()
            characteristic?.let {
                gatt?.readCharacteristic(it)
                gatt?.let { g -> it.subscribe(context, g) }
            }


            // Set only after the read and the subscribe have both been issued. It can be null when
            // the callback passes no characteristic.
            subscribedCharacteristic = characteristic
        }

        override fun onCharacteristicChanged(gatt: BluetoothGatt?, characteristic: BluetoothGattCharacteristic) {
            super.onCharacteristicChanged(gatt, characteristic)

            onCharacteristicChanged?.invoke(characteristic)
            log("Tracker notification received on GATT server ${gatt?.hashCode() ?: 0} GATT callback ${hashCode()}")
        }

        override fun onCharacteristicRead(
            gatt: BluetoothGatt,
            characteristic: BluetoothGattCharacteristic,
            value: ByteArray,
            status: Int
        ) {
            super.onCharacteristicRead(gatt, characteristic, value, status)
            onCharacteristicRead?.invoke(characteristic, value, status)
            if (status != BluetoothGatt.GATT_SUCCESS) {
                error(gatt, "Error finding characteristics")
            }
        }

        override fun onCharacteristicRead(gatt: BluetoothGatt, characteristic: BluetoothGattCharacteristic, status: Int) {
            super.onCharacteristicRead(gatt, characteristic, status)
            // From Android 13 on, the overload above receives the value, so returning here reports
            // each read once.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) return

            onCharacteristicRead?.invoke(characteristic, characteristic.value, status)
            if (status != BluetoothGatt.GATT_SUCCESS) {
                error(gatt, "Error finding characteristics")
            }
        }

        override fun onReadRemoteRssi(gatt: BluetoothGatt?, rssi: Int, status: Int) {
            super.onReadRemoteRssi(gatt, rssi, status)
            // A null gatt is logged first, and then the next line leaves.
            gatt ?: log("RSSI gatt is null")
            gatt ?: return

            // Drops RSSI results that arrive after the link has dropped.
            if (!isConnected) return

            onRSSIRead?.invoke(rssi)
        }
    }

    // polls the RSSI every 5 seconds while connected
    var rssiTimer = Timer().also {
        // The first run fires immediately at construction, then every 5000 ms.
        val startDate = Date()
        it.scheduleAtFixedRate(object: TimerTask() {
            override fun run() {
                try {
                    if (isConnected) {
                        gattCallback.gatt?.readRemoteRssi()
                    }
                } catch (e: Exception) {
                    // Any exception stops this task permanently. The Timer thread stays alive
                    // until destroy.
                    cancel()
                }
            }
        }, startDate, 5000)
    }

    fun connect(device: BluetoothDevice) {
        // autoConnect is false, so this is a single direct attempt instead of a background wait.
        device.connectGatt(context, false, gattCallback)
        reconnect = true
    }

    /**
     * With force false, disconnect lets the STATE_DISCONNECTED branch run, where
     * onDeviceDisconnected picks reconnect or close. With force true, close releases the client at
     * once.
     */
    fun disconnect(force: Boolean) {
        if (isConnected) {
            reconnect = false
            if (!force) {
                gattCallback.gatt?.disconnect()
            } else {
                gattCallback.gatt?.close()
            }
        }
    }

    /**
     * The disconnect here leads into the STATE_DISCONNECTED branch, which gives
     * onDeviceDisconnected the chance to retry.
     */
    private fun error(gatt: BluetoothGatt?, text: String) {
        sendStatus(text)
        gatt?.disconnect()
    }

    /**
     * A cancelled Timer cannot be scheduled again, so this instance stops polling RSSI for good
     * once this runs.
     */
    fun destroy() {
        gattCallback.gatt?.close()
        gattCallback.gatt = null
        rssiTimer.cancel()
    }
}
