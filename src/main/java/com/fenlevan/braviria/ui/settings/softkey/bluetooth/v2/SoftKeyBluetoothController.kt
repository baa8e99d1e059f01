/*
 * Drives a Bluetooth LE soft-key unlock. It scans for a tracker whose MAC address is derived from
 * unitId and connects when a strong enough advertisement appears. On connect it builds an
 * encrypted handshake from the advertised seed, tagKey and phoneId. Callbacks registered in init
 * on BluetoothHelper route scan results, connections, disconnections, write success and RSSI reads
 * to state and status messages, analytics events and notifications. The `found` flag, together
 * with bluetoothHelper.state, keeps repeated scan results from starting a second connect;
 * disconnect clears it.
 */
package com.fenlevan.braviria.ui.settings.softkey.bluetooth.v2

import android.bluetooth.le.ScanFilter
import android.bluetooth.le.ScanResult
import android.content.Context
import android.os.Process

import com.fenlevan.braviria.R
import com.fenlevan.braviria.ui.settings.softkey.encrypt
import com.fenlevan.braviria.ui.settings.softkey.bluetooth.SoftKeyLogProducer
import com.fenlevan.braviria.ui.settings.softkey.bluetooth.SoftKeyNotifications
import com.fenlevan.braviria.ui.settings.softkey.bluetooth.TrackerPayload
import com.melratec.common.BTState
import com.melratec.braviria.analytics.Analytics
import com.melratec.utils.getPrettyString
import com.melratec.utils.batteryPercentage
import com.melratec.utils.isPowerSavingEnabled
import com.melratec.utils.memoryUsedPercentage
import com.melratec.utils.cpuAvg
import com.melratec.utils.vibratePhone
import com.melratec.utils.getMsUntilNow
import com.melratec.utils.getRSSItoDistance
import com.melratec.utils.uIntArray
import com.melratec.utils.byteArray
import com.melratec.utils.text
import com.melratec.utils.manufacturerData

import java.util.Date
import java.util.UUID

class SoftKeyBluetoothController(context: Context, val analytics: Analytics): SoftKeyLogProducer(context) {
    val bluetoothHelper = BluetoothHelper(context)

    /**
     * The checker's failure callback calls this controller's disconnect, so a sustained weak
     * signal drops the link and also clears found.
     */
    private val rssiChecker = RSSIThresholdChecker(context, onRSSIFailure = { disconnect() })

    var searchStarted = (Date())
    var connectionStarted = (Date())
    var writeStarted = (Date())
    var lastScanResult = Date()

    var unitId: Long = 0L
    var phoneId: IntArray? = null
    var tagKey: IntArray? = null
    var seed: ByteArray? = null
    var connectedTracker: TrackerPayload? = null

    /**
     * Minimum number of milliseconds between processed scan results; scanResult drops any result
     * that arrives sooner after the last accepted one.
     */
    var scanResultsThrottle = 5000
    var notifications = true

    var writableServiceUUID: UUID? = UUID.fromString("0000181C-0000-1000-8000-00805f9b34fb")
    var characteristicUUID: UUID?= UUID.fromString("00002A25-0000-1000-8000-00805f9b34fb")

    var rssiDBThreshold = -120
    var belowRSSIThresholdTimeout = 2000

    var connectionTimeout = 15_000
    var searchTimeout: Long = 30_000

    var found = false

    init {
        // The scan callback delivers either an error code or a result. For errors: code 1 only
        // logs, code 2 asks the user to check Bluetooth and permissions, code 19 disconnects and
        // then restarts the scan, and any other code restarts the scan.
        bluetoothHelper.setOnScanResult { result, error ->
            when {
                error != null -> {
                    sendState("Failed")
                    sendStatus("BLE Scan Failed with code $error")

                    when (error) {
                        1 -> {
                            log("Scan already started")
                        }
                        2 -> {
                            sendStatus("Error, is Bluetooth ON and have you given the App permission to access location?")
                        }
                        19 -> {
                            disconnect()
                            restartScan()
                        }
                        else -> {
                            restartScan()
                        }
                    }
                }
                result != null -> scanResult(result)
            }
        }

        bluetoothHelper.setOnDeviceConnected {
            sendState("Connected")
            analytics.log("soft_key_unit_connected", mapOf("unitId" to unitId.toString()))
            log("Connected from PID ${Process.myPid()} BT helper ${this.hashCode()}")
            sendStatus("Unit connected, writing to :\nService: 0x${serviceUUID.getPrettyString()}, characteristic: 0x${characteristicUUID!!.getPrettyString()}")

            log("Writing handshake to ${unitId}")
            log("Connected to tracker ${unitId} in ${connectionStarted.getMsUntilNow()}ms")
            writeStarted = Date()
            getDataToWrite()
        }

        bluetoothHelper.setOnDeviceDisconnected { status ->
            analytics.log("soft_key_unit_disconnected", mapOf("unitId" to unitId.toString(), "code" to status.toString()))
            if(notifications){
                SoftKeyNotifications.sendEvent(context, R.string.soft_key_notification_disconected_text.text)
                context.vibratePhone(500)
            }

            sendState("Searching for tracker after disconnection")
            sendStatus("Searching for UnitId: $unitId")
            // Status 19 triggers a non-forced disconnect and status 8 a forced one. If the
            // helper's reconnect flag is false, a forced disconnect follows and the state is
            // reported as Stopped.
            if(status == 19){
                disconnect(force = false)
            }
            if(status == 8){
                disconnect(force = true)
            }
            if(bluetoothHelper.reconnect == false){
                disconnect(force = true)
                sendState("Stopped")
            }
        }

        bluetoothHelper.setOnSuccessfulWrite {
            sendState("Tracker Unlocked")
            sendStatus("Success writing to characteristic")

            analytics.log("soft_key_unit_unlocked", mapOf("unitId" to unitId.toString()))

            if(notifications){
                SoftKeyNotifications.sendEvent(context, R.string.soft_key_notification_detected_text.text)
            }
            log("Handshake done in ${writeStarted.getMsUntilNow()}ms");
        }

        // RSSI readings are passed to the checker without a gatt handle, so the checker's own
        // gatt?.disconnect() does nothing; the link is dropped through the onRSSIFailure callback
        // instead.
        bluetoothHelper.setOnRSSIRead { rssi -> rssiChecker.onReadRemoteRssi(null, rssi) }
    }

    val state: BTState
        get() = bluetoothHelper.state

    val serviceUUID: UUID
        get() {
            // unitId is formatted as lowercase hex padded to 8 digits in the first UUID field, so
            // unitId 255 gives 000000ff-0000-1000-8000-00805f9b34fb; unitId 0 uses a fixed UUID
            // instead.
            return if (unitId == 0L) UUID.fromString("0009C97E-0000-1000-8000-00805f9b34fb") else UUID.fromString(
                "${
                    String.format(
                        "%08x",
                        unitId
                    )
                }-0000-1000-8000-00805f9b34fb"
            )
        }

    /**
     * The seed is reinterpreted as an unsigned int array and encrypted with tagKey and phoneId. If
     * any of the three is null, a status is reported and null is returned; otherwise the bytes are
     * paired with the writable service and characteristic UUIDs.
     */
    fun getDataToWrite(): DataToWrite? {
        val seedParsed = seed?.uIntArray
        val data = if(seedParsed != null && tagKey != null && phoneId != null){
            seedParsed.encrypt(tagKey!!,phoneId!!).byteArray
        }else{ null }

        if (data == null){
            sendStatus("Data to write was empty, seed:"+ seedParsed+" key:" + tagKey + " phoneId:" +phoneId)
            return null;
        }

        log("Writing")
        return DataToWrite(data, writableServiceUUID!!, characteristicUUID!!)
    }

    private val deviceInfo: String
        get() = "Battery: ${context.batteryPercentage}%, power saving ${if(context.isPowerSavingEnabled()) "ON" else "OFF" }, memory: ${context.memoryUsedPercentage}% CPU avg: ${context.cpuAvg}"

    fun startScan(){
        val formattedUnitId = "${String.format("%08x", unitId)}"
        val deviceIdWithPrefix: String = "E040$formattedUnitId"
        // Example: unitId 255 gives E040000000ff. The regex inserts a colon after each pair,
        // giving E0:40:00:00:00:ff:, substring(0, 17) drops the trailing colon, and uppercase
        // yields E0:40:00:00:00:FF.
        val deviceIdWithLines = deviceIdWithPrefix.replace("(.{2})".toRegex(), "$1:").substring(0, 17).uppercase()

        val scanFilters = listOf(ScanFilter.Builder().setDeviceAddress(deviceIdWithLines).build())
        if(bluetoothHelper.startScan(scanFilters)){
            searchStarted = (Date());
            sendState("Searching for tracker")
            sendStatus("Searching for UnitId: $unitId")
        }
    }

    fun stopScan(){
        sendState("Stopping search")
        bluetoothHelper.stopScan()
    }

    fun stop(){
        stopScan()
        disconnect()
        // Clearing reconnect makes any later disconnection callback force a disconnect and report
        // Stopped instead of searching again.
        bluetoothHelper.reconnect = false
        sendStatus("")
        sendState("Stopped")
    }

    fun destroy(){
        stop()
        stopSearchTimer()

        bluetoothHelper.destroy()
    }

    fun disconnect(force: Boolean = false){
        bluetoothHelper.disconnect(force)
        found = false
    }

    private fun restartScan() {
        stopScan()
        startScan()
    }

    fun stopSearchTimer(){
    }

    /**
     * Results without manufacturer data or with an unparsable payload are ignored. Accepted
     * results are throttled and checked against the shared RSSI threshold. The seed is then
     * stored, any existing connection is dropped, and a connect is started only from SEARCHING or
     * IDLE when nothing has been found yet.
     */
    private fun scanResult(result: ScanResult){
        val data = result.manufacturerData ?: return

        val payload = TrackerPayload.build(result.device.address, data) ?: return

        // With a 5000 ms throttle, a result arriving 3000 ms after the last accepted one returns
        // here; lastScanResult is updated only after this check, so the gap is measured from the
        // last accepted result.
        if(lastScanResult.getMsUntilNow() < scanResultsThrottle) return

        lastScanResult = Date()
        log("Found tracker ${unitId} @${result.rssi}dB/${result.rssi.getRSSItoDistance()}x state is ${bluetoothHelper.state} ${deviceInfo}")

        // The companion threshold defaults to -120: a result at -125 dB is logged and skipped,
        // while one at -80 dB proceeds.
        if(result.rssi < RSSIThresholdChecker.rssiDBThreshold) {
            log("Tracker ${unitId} below RSSI threshold, keep searching")
            return;
        }

        seed = payload.seed

        // Whether the connect branch below then runs depends on the state the helper reports after
        // this forced disconnect.
        if(bluetoothHelper.state == BTState.CONNECTED || bluetoothHelper.state == BTState.CONNECTING){
            disconnect(force = true)
        }

        if(bluetoothHelper.state == BTState.SEARCHING || bluetoothHelper.state == BTState.IDLE) {
            // This stops repeated results during a search from issuing a second connect;
            // disconnect resets found.
            if(found) {
                return
            }
            log("Search took ${(Date().getTime() - searchStarted.getTime())}ms")

            found = true
            sendStatus("Unit $unitId found, Trying to connect to unit")
            sendState("Connecting")
            analytics.log("soft_key_unit_found", mapOf("unitId" to unitId.toString()))

            connectionStarted = Date()
            bluetoothHelper.connect(result.device)
        }
    }
}
