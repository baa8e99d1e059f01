/*
 * Builds the unit's two primary GATT services: one identified only by its UUID, and one that holds
 * a single write-only characteristic. Each call returns a new service object.
 */
package com.fenlevan.braviria.ui.settings.softkey.bluetooth.gattserver

import android.annotation.SuppressLint
import android.bluetooth.BluetoothGattCharacteristic
import android.bluetooth.BluetoothGattCharacteristic.PERMISSION_WRITE
import android.bluetooth.BluetoothGattCharacteristic.PROPERTY_WRITE
import android.bluetooth.BluetoothGattService
import android.bluetooth.BluetoothGattService.SERVICE_TYPE_PRIMARY
import java.util.UUID

/**
 *
 * GATT profile of the unit: a searchable service and a writable service
 *
 */
object UnitGATTProfile {

    val UNIT_SERVICE: UUID = UUID.fromString("0009C97E-0000-1000-8000-00805f9b34fb")
    val WRITABLE_SERVICE: UUID = UUID.fromString("0000181C-0000-1000-8000-00805f9b34fb")
    val WRITABLE_CHARACTERISTIC: UUID = UUID.fromString("00002A25-0000-1000-8000-00805f9b34fb")
    val CLIENT_CONFIG: UUID = UUID.fromString("00002902-0000-1000-8000-00805f9b34fb")

    @SuppressLint("MissingPermission")
    fun createSearchableService(): BluetoothGattService {
        // This service has no characteristics, so a client can only find it by its UUID.
        return BluetoothGattService(UNIT_SERVICE, SERVICE_TYPE_PRIMARY)
    }

    @SuppressLint("MissingPermission")
    fun createWritableService(): BluetoothGattService {
        val writableService = BluetoothGattService(WRITABLE_SERVICE, SERVICE_TYPE_PRIMARY)
        // The characteristic has only PROPERTY_WRITE and PERMISSION_WRITE, so clients can write to
        // it but cannot read it or subscribe, and no descriptor is added.
        writableService.addCharacteristic(
            BluetoothGattCharacteristic(
                WRITABLE_CHARACTERISTIC,
                PROPERTY_WRITE,
                PERMISSION_WRITE
            )
        )
        return writableService
    }
}
