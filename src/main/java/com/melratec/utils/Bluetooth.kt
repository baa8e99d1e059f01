package com.melratec.utils

import android.annotation.SuppressLint
import android.bluetooth.BluetoothAdapter
import android.bluetooth.BluetoothGatt
import android.bluetooth.BluetoothGattCharacteristic
import android.bluetooth.BluetoothGattDescriptor
import android.content.Context
import java.util.UUID
import kotlin.math.log10
import kotlin.math.pow

/**
 * The standard descriptor a client writes to turn notifications or indications on.
 */
private val CLIENT_CHARACTERISTIC_CONFIG: UUID = UUID.fromString("00002902-0000-1000-8000-00805f9b34fb")

// Received strength at one metre and the path loss exponent of the distance model
private const val TX_POWER_AT_ONE_METRE = -59
/**
 * With these values, -59 dBm gives 1 m, -69 about 3.2 m and -79 10 m. getDistanceToRSSI(10) gives
 * -79 and getDistanceToRSSI(3) gives -68, because toInt truncates -68.5.
 */
private const val PATH_LOSS_EXPONENT = 2.0

fun BluetoothAdapter.hasPermissions(context: Context): Boolean = context.permissionBLEGranted

fun BluetoothGattCharacteristic.isWritable(): Boolean =
    properties and BluetoothGattCharacteristic.PROPERTY_WRITE != 0

fun BluetoothGattCharacteristic.isWritableWithoutResponse(): Boolean =
    properties and BluetoothGattCharacteristic.PROPERTY_WRITE_NO_RESPONSE != 0

fun BluetoothGattCharacteristic.isNotifiable(): Boolean =
    properties and (BluetoothGattCharacteristic.PROPERTY_NOTIFY or BluetoothGattCharacteristic.PROPERTY_INDICATE) != 0

/**
 * Turns on notifications (or indications) of this characteristic; false when the connect
 * permission is missing or the client configuration descriptor can't be written.
 */
@SuppressLint("MissingPermission")
@Suppress("DEPRECATION")
fun BluetoothGattCharacteristic.subscribe(context: Context, gatt: BluetoothGatt): Boolean {
    if (!context.permissionBluetoothConnectGranted) return false
    // Changes reach the app only when this local switch is on as well as the descriptor on the
    // device.
    if (!gatt.setCharacteristicNotification(this, true)) return false
    val descriptor = getDescriptor(CLIENT_CHARACTERISTIC_CONFIG) ?: return false
    // A characteristic that offers both notify and indicate is subscribed for notifications.
    descriptor.value = if (properties and BluetoothGattCharacteristic.PROPERTY_NOTIFY != 0)
        BluetoothGattDescriptor.ENABLE_NOTIFICATION_VALUE
    else BluetoothGattDescriptor.ENABLE_INDICATION_VALUE
    // True only means the write was started; its outcome arrives later in the GATT callback.
    return gatt.writeDescriptor(descriptor)
}

/**
 * The 16-bit part of a Bluetooth base UUID, e.g. "2A25" for 00002a25-0000-1000-8000-00805f9b34fb.
 */
fun UUID.getPrettyString(): String = toString().substring(4, 8).uppercase()

/**
 * Approximate distance in metres for a received signal strength in dBm.
 */
fun Int.getRSSItoDistance(): Double = 10.0.pow((TX_POWER_AT_ONE_METRE - this) / (10 * PATH_LOSS_EXPONENT))

/**
 * The signal strength in dBm expected at [distance] metres; 0 or less gives the one-metre value.
 */
fun getDistanceToRSSI(distance: Int): Int =
    if (distance <= 0) TX_POWER_AT_ONE_METRE
    else (TX_POWER_AT_ONE_METRE - 10 * PATH_LOSS_EXPONENT * log10(distance.toDouble())).toInt()
