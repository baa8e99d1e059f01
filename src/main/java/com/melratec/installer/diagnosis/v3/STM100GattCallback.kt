/*
 * Keeps one Bluetooth LE GATT link to a device: it connects, finds one service holding a writable
 * characteristic and a notifying one, subscribes to notifications, and two seconds later sends a
 * text info command. The inner callback receives the connection events, keeps the BluetoothGatt
 * and updates the outer shared state (isConnected and the two characteristics) that the public
 * methods read. A command queued by writeCommand goes out on the next writeInfoCommand in place of
 * the info packet. A timer reads RSSI every five seconds while connected. Results, writes and
 * notifications are reported through the optional lambdas.
 */
package com.melratec.installer.diagnosis.v3

import android.bluetooth.BluetoothDevice
import android.bluetooth.BluetoothGatt
import android.bluetooth.BluetoothGattCallback
import android.bluetooth.BluetoothGattCharacteristic
import android.bluetooth.BluetoothGattDescriptor
import android.content.Context
import android.os.Build
import android.os.Handler
import com.melratec.installer.extensions.activity
import com.melratec.utils.JLog
import com.melratec.utils.isNotifiable
import com.melratec.utils.isWritable
import com.melratec.utils.isWritableWithoutResponse
import com.melratec.utils.subscribe
import java.util.Date
import java.util.Timer
import java.util.UUID
import kotlin.concurrent.timer
import kotlin.text.Charsets

class STM100GattCallback(
    val context: Context,

    val onDeviceConnected: () -> Unit,

    var onDeviceDisconnected: ((Int) -> Boolean)? = null,

    var onSuccessfulWrite: (() -> Unit)? = null,

    var onRSSIRead: ((Int) -> Unit)? = null,

    var onCharacteristicChanged: ((BluetoothGattCharacteristic) -> Unit)? = null
) {

  /**
   * An inner class, so the Android callbacks can update the outer class's connection flag and
   * characteristics directly.
   */
  private inner class GattCallback : BluetoothGattCallback() {
    var gatt: BluetoothGatt? = null

    override fun onConnectionStateChange(gatt: BluetoothGatt, status: Int, newState: Int) {
      when (newState) {
        BluetoothGatt.STATE_CONNECTED -> {
          JLog.e(
            "STM100GattCallback - GATT server ${gatt.hashCode()} GATT callback ${this.hashCode()}"
          )
          isConnected = true
          this.gatt = gatt
          gatt.discoverServices()
        }
        BluetoothGatt.STATE_DISCONNECTED -> {
          isConnected = false
          // Clearing the characteristics makes a later writeInfoCommand start service discovery
          // again instead of writing to a stale characteristic.
          writeCharacteristic = null
          readCharacteristic = null
          JLog.e(
            "STM100GattCallback - GATT Error $status: ${SoftKeyGattErrorCodes.message(status)}"
          )
          // Reconnect only when the disconnect listener asks for it
          if (onDeviceDisconnected?.invoke(status) == true) {
            // The listener's return value decides whether this same BluetoothGatt reconnects or is
            // closed and its resources released.
            gatt.connect()
          } else {
            gatt.close()
          }
        }
      }
    }

    override fun onServicesDiscovered(gatt: BluetoothGatt, status: Int) {
      JLog.e("STM100GattCallback - Discovered services ${gatt.services}")
      if (status != BluetoothGatt.GATT_SUCCESS) {
        // Every failure below goes through error, which disconnects, so the STATE_DISCONNECTED
        // branch then runs.
        error(gatt, "Error finding services")
        return
      }

      // Get writable service by UUID
      val writableService = gatt.getService(writableServiceUUID)
      if (writableService == null) {
        error(gatt, "Error finding service")
        return
      }

      writeCharacteristic = writableService.getCharacteristic(writeCharacteristicUUID)
      // Either write type is accepted here; writeInfoCommand later picks the matching write type.
      if (writeCharacteristic != null && (writeCharacteristic!!.isWritable() || writeCharacteristic!!.isWritableWithoutResponse())) {
        readCharacteristic = writableService.getCharacteristic(readCharacteristicUUID)
        if (readCharacteristic != null && readCharacteristic!!.isNotifiable()) {
          readCharacteristic!!.subscribe(context, gatt)
          // A Handler created without a Looper binds to the current thread's looper, so it is
          // created on the UI thread. This requires context to resolve to an activity.
          context.activity!!.runOnUiThread {
            Handler().postDelayed(
                {
                  writeInfoCommand()
                },
                2000
            )
          }
        } else {
          error(gatt, "Error finding readable characteristic")
        }
      } else {
        error(gatt, "Error finding writable characteristic")
      }
    }

    fun writeInfoCommand() {
      // With no characteristic yet, discovery is started instead. onServicesDiscovered then sends
      // the info command after its delay, so the write is deferred rather than lost.
      if (writeCharacteristic == null) {
        gatt?.discoverServices()
        return
      }

      // Writing with response is preferred. The single-argument error is Kotlin's, which throws
      // IllegalStateException rather than disconnecting.
      val writeType =
          when {
            writeCharacteristic!!.isWritable() -> BluetoothGattCharacteristic.WRITE_TYPE_DEFAULT
            writeCharacteristic!!.isWritableWithoutResponse() -> BluetoothGattCharacteristic.WRITE_TYPE_NO_RESPONSE
            else -> error("Characteristic ${writeCharacteristic!!.uuid} cannot be written to")
          }

        if (writeCharacteristic != null) {
          // From API 33 the value is passed to writeCharacteristic directly. Older versions set it
          // on the characteristic object first.
          if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
              JLog.e("STM100GattCallback - (Android13) Written ${String(writePacket ?: infoPacket, Charsets.UTF_8)} to characteristic")
              if (writePacket != null) {
                  gatt?.writeCharacteristic(writeCharacteristic!!, writePacket!!, writeType)
                  // writePacket is sent once and then cleared, so the next call falls back to
                  // infoPacket.
                  writePacket = null
              } else {
                  gatt?.writeCharacteristic(writeCharacteristic!!, infoPacket, writeType)
              }
          }
          else {
              writeCharacteristic!!.writeType = writeType
              if (writePacket != null) {
                  writeCharacteristic!!.setValue(writePacket)
                  writePacket = null
              }
              else {
                  writeCharacteristic!!.setValue(infoPacket)
              }
              JLog.e("STM100GattCallback - Written ${String(writePacket ?: infoPacket, Charsets.UTF_8)} to characteristic")
              gatt?.writeCharacteristic(writeCharacteristic!!)
          }

      }
    }

    override fun onCharacteristicWrite(
        gatt: BluetoothGatt?,
        characteristic: BluetoothGattCharacteristic?,
        status: Int
    ) {
      super.onCharacteristicWrite(gatt, characteristic, status)
      JLog.e("STM100GattCallback - Characteristic written to")
      // Called whatever the status value is.
      onSuccessfulWrite?.invoke()
    }

    override fun onCharacteristicChanged(
        gatt: BluetoothGatt,
        characteristic: BluetoothGattCharacteristic,
        value: ByteArray
    ) {
      // API 33+ overload. The legacy overload below forwards the same characteristic, so listeners
      // see one shape on every version.
      onCharacteristicChanged?.invoke(characteristic)
      JLog.e("STM100GattCallback - (Android13) Tracker notification received on GATT server ${gatt.hashCode()} GATT callback ${this.hashCode()}")
    }

    override fun onCharacteristicChanged(
        gatt: BluetoothGatt?,
        characteristic: BluetoothGattCharacteristic
    ) {
      super.onCharacteristicChanged(gatt, characteristic)
      onCharacteristicChanged?.invoke(characteristic)
      JLog.e("STM100GattCallback - Tracker notification received on GATT server ${gatt?.hashCode() ?: 0} GATT callback ${this.hashCode()}")
    }

    override fun onDescriptorWrite(
        gatt: BluetoothGatt?,
        descriptor: BluetoothGattDescriptor?,
        status: Int
    ) {
      super.onDescriptorWrite(gatt, descriptor, status)
      JLog.e(
          "STM100GattCallback - Description write $descriptor status:${status == BluetoothGatt.GATT_SUCCESS}, $status"
      )
    }

    override fun onReadRemoteRssi(gatt: BluetoothGatt?, rssi: Int, status: Int) {
      super.onReadRemoteRssi(gatt, rssi, status)

      if (gatt == null) {
        JLog.e("STM100GattCallback - RSSI gatt is null")
        return
      }

      // RSSI results that arrive after a disconnect are dropped.
      if (isConnected) {
        onRSSIRead?.invoke(rssi)
      }
    }
  }

  var isConnected = false

  /**
   * Set by connect and disconnect. The callback decides reconnection through onDeviceDisconnected.
   */
  var reconnect = true

  var readCharacteristic: BluetoothGattCharacteristic? = null
  var writeCharacteristic: BluetoothGattCharacteristic? = null

  private val gattCallback = GattCallback()
  /**
   * Default command, sent whenever no one-shot packet is queued.
   */
  var infoPacket = ".info:\r\n".toByteArray()
  /**
   * One-shot command that replaces infoPacket on the next write.
   */
  var writePacket: ByteArray? = null

  /**
   * Service and characteristic IDs looked up in onServicesDiscovered. They are vars, so they can
   * be changed before connecting.
   */
  var writableServiceUUID = UUID.fromString("6e400001-b5a3-f393-e0a9-e50e24dcca9e")
  var writeCharacteristicUUID = UUID.fromString("6e400002-b5a3-f393-e0a9-e50e24dcca9e")
  var readCharacteristicUUID = UUID.fromString("6e400003-b5a3-f393-e0a9-e50e24dcca9e")

  fun connect(device: BluetoothDevice) {
    // autoConnect is false, which asks for a direct connection attempt.
    device.connectGatt(context, false, gattCallback)
    reconnect = true
  }

  fun disconnect(force: Boolean) {
    // Does nothing unless connected. disconnect lets the callback see STATE_DISCONNECTED. close
    // releases the GATT without that callback.
    if (isConnected) {
      reconnect = false
      if (!force) {
        gattCallback.gatt?.disconnect()
      } else {
        gattCallback.gatt?.close()
      }
    }
  }

  fun writeInfoCommand() {
    // Ignored while not connected, so queued writePacket data waits.
    if (isConnected) {
      gattCallback.writeInfoCommand()
    }
  }

  private fun error(gatt: BluetoothGatt?, text: String) {
    JLog.e("STM100GattCallback - $text")
    gatt?.disconnect()
  }

  /**
   * Stops the RSSI polling for good. A Timer cannot be restarted after cancel.
   */
  fun destroy() {
    gattCallback.gatt?.close()
    gattCallback.gatt = null
    rssiTimer.cancel()
  }

  fun writeCommand(command: ByteArray) {
    // Only queues the command. Nothing is sent until writeInfoCommand runs.
    writePacket = command
  }

  //region RSSI fetch stuff
  var rssiTimer: Timer =
      timer(null, false, Date(), 5000) {
        // The timer starts when the object is built and fires every 5000 ms on a non-daemon
        // thread. Any exception cancels it, which ends RSSI polling.
        try {
          if (isConnected) {
            gattCallback.gatt?.readRemoteRssi()
          }
        } catch (ex: Exception) {
          cancel()
        }
      }
}
//endregion
