/*
 * Exposes the latest Bluetooth event as state and writes command bytes.
 */
package com.melratec.installer.diagnosis.v3.stm100

import kotlinx.coroutines.flow.StateFlow

interface STM100GattCallbackBase {

    val btEvent: StateFlow<BTDEvent?>

    fun writeCommand(command: ByteArray)
}
