/*
 * Talks to an STM100 device over BLE by MAC address and rebuilds its notification chunks into text
 * packets. Each packet is parsed into an STM100InfoPacket and published through a StateFlow; RSSI
 * is published the same way. search scans, connects to the first match and starts a 30-second
 * timer that requests fresh info. A disconnect moves state to SEARCHING and reconnects straight
 * away to the stored macAddress. stop disconnects and cancels the timer.
 */
package com.melratec.installer.diagnosis.v3

import android.bluetooth.le.ScanFilter
import android.content.Context

import androidx.appcompat.app.AppCompatActivity

import com.melratec.common.BTState
import com.melratec.installer.extensions.activity
import com.melratec.stm100.models.STM100InfoPacket
import com.melratec.utils.JLog
import com.melratec.utils.getManufacturerData
import com.melratec.utils.l
import com.melratec.utils.requestBLEPermissions
import com.melratec.utils.timer

import java.nio.charset.StandardCharsets

import kotlin.properties.Delegates
import kotlin.time.DurationUnit
import kotlin.time.toDuration

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow

class STM100DiagnosisConnectorOld(val context: Context) {

    val bleClient = BLEClient(context)
    val scope = CoroutineScope(Dispatchers.IO)

    private val gattCallback: STM100GattCallback

    private val _infoPacket = MutableStateFlow<STM100InfoPacket?>(null)
    val infoPacket: StateFlow<STM100InfoPacket?> = _infoPacket

    private val _rssi = MutableStateFlow(0)
    val rssi: StateFlow<Int> = _rssi

    /**
     * Holds the packet being assembled: it is replaced by a chunk containing "[SYS.DIAG]" and
     * appended to by every other chunk.
     */
    var packet: String? = null

    /**
     * Kept so the disconnect callback can reconnect to the same device.
     */
    var macAddress: String? = null

    var state: BTState by Delegates.observable(BTState.IDLE) { _, oldState, newState ->
        JLog.e("STM100DiagnosisConnector - State has changed from $oldState to $newState")
    }

    /**
     * First fires after 30 seconds, then every 30 seconds. Each tick writes the info command so
     * the device sends a new packet. search calls job.start() once a device is found.
     */
    val job = scope.timer(30.toDuration(DurationUnit.SECONDS), 30.toDuration(DurationUnit.SECONDS)) {
        l { "STM100DiagnosisConnector - TIMER RUNNING" }

        gattCallback.writeInfoCommand()
    }

    init {
        // The guard keeps repeated connect callbacks from logging again or pulling state back from
        // CONNECTED. A successful write then moves state to CONNECTED.
        gattCallback = STM100GattCallback(context, onConnectCallback = {if (state != BTState.WRITING) {
            state = BTState.WRITING
            JLog.e("STM100DiagnosisConnector - Connected")
        } }, onDisconnectCallback = {
            state = BTState.SEARCHING
            JLog.e("STM100DiagnosisConnector - Disconnected $it")
            macAddress?.let { connect(it) }
            false
        }, onWriteCallback = {
            JLog.e("STM100DiagnosisConnector - Write success")
            state = BTState.CONNECTED
        }, onRSSIFoundCallback = {
            _rssi.value = it
        }, onCharacteristicFoundCallback = {
            JLog.e("STM100DiagnosisConnector - Characteristic changed ${it!!.uuid} $it")
            val notificationData = it.value

            val notifyDataHex = String(notificationData, StandardCharsets.UTF_8)

            JLog.e("STM100DiagnosisConnector - Characteristic hex ${notifyDataHex}")

            if (notifyDataHex.contains("[SYS.DIAG]")) {
                packet = notifyDataHex
            } else {
                packet += notifyDataHex

                // A chunk containing "TSYNC" ends the packet. For example, the chunks
                // "[SYS.DIAG]a", "b" and "cTSYNC" are parsed as "[SYS.DIAG]abcTSYNC".
                if (notifyDataHex.contains("TSYNC")) {
                    packetReceived(packet!!)
                }
            }
        })
    }

    /**
     * Connects directly without scanning and does not start the info timer.
     */
    fun connect(macAddress: String) {
        this.macAddress = macAddress
        state = BTState.CONNECTING

        val device = bleClient.getDevice(macAddress)

        gattCallback.connect(device)
    }

    /**
     * Writes parameter 11700 as 1 or 0, ending with CRLF.
     */
    fun enableImmob(value: Boolean) {
        val command = "@sms_run:setparam 11700:${if (value) "1" else "0"}\r\n"
        l { "Sending command $command" }
        gattCallback.writeCommand(command.toByteArray())
    }

    fun search(macAddress: String) {
        this.macAddress = macAddress
        val filter: ScanFilter = ScanFilter.Builder()
            .setDeviceAddress(macAddress)
            .build()

        val filters = listOf(filter)

        JLog.e("STM100DiagnosisConnector - Scanning for $macAddress")

        requestBLEPermissions(context)

        // context must resolve to an AppCompatActivity, or the !! or the cast throws. The first
        // result stops the scan, so only one device is connected.
        bleClient.scanBLEDevices(filters)
            .observe(context.activity!! as AppCompatActivity) { scanResult ->
                val manufacturerData = scanResult.getManufacturerData()

                JLog.e("STM100DiagnosisConnector - FOUND ${scanResult.device.address} ${scanResult.device.name} ${manufacturerData}")

                bleClient.stopScan()


                state = BTState.CONNECTING

                gattCallback.connect(scanResult.device)
                job.start()
            }
    }

    /**
     * A new object is built for every packet, so StateFlow collectors see each parsed packet as a
     * fresh value.
     */
    fun packetReceived(packet: String) {
        val infoPacket = STM100InfoPacket()
        infoPacket.parse(packet)

        _infoPacket.value = infoPacket
    }

    fun stop() {
        // Cancelling the job stops further info-command writes after the disconnect.
        gattCallback.disconnect(true)
        job.cancel()
    }
}
