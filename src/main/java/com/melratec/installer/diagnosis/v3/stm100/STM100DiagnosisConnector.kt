/*
 * Keeps a BLE link to an STM100 device for diagnosis and publishes its readings, signal strength
 * and connection status as StateFlows. Callers either connect() to a known address or search() to
 * scan for it first, and both end in gatt.connect. Events from gatt.btEvent drive the state while
 * the lifecycle owner is STARTED: a connection starts the polling job, and a drop reconnects while
 * macAddress is set. disconnect() clears macAddress so that the drop it causes is not followed by
 * a reconnect.
 */
package com.melratec.installer.diagnosis.v3.stm100

import android.bluetooth.le.ScanFilter
import android.bluetooth.le.ScanResult
import android.content.Context
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import com.melratec.common.BTState
import com.melratec.installer.diagnosis.v3.BLEClient
import com.melratec.installer.extensions.activity
import com.melratec.stm100.models.STM100BatteryPacket
import com.melratec.stm100.models.STM100GPSPacket
import com.melratec.stm100.models.STM100IOPacket
import com.melratec.stm100.models.STM100StatusPacket
import com.melratec.stm100.models.STM100VersionPacket
import com.melratec.utils.JLog
import com.melratec.utils.l
import com.melratec.utils.manufacturerData
import com.melratec.utils.requestBLEPermissions
import com.melratec.utils.timer
import kotlin.time.Duration.Companion.seconds
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.launch

class STM100DiagnosisConnector(val context: Context, lifecycleOwner: LifecycleOwner) {

    val bleClient = BLEClient(context)

    val scope = CoroutineScope(Dispatchers.IO)

    /**
     * Null until the first poll completes while connected, then it holds the latest combined
     * reading.
     */
    private val _packet = MutableStateFlow<STMConnectorData?>(null)
    val packet: StateFlow<STMConnectorData?> = _packet

    /**
     * Set by connect() and search(), and cleared only by disconnect(). While it is non-null, every
     * reported disconnection calls connect() again.
     */
    var macAddress: String? = null

    var rssiThreshold = 0

    private val _rssi = MutableStateFlow(0)
    val rssi: StateFlow<Int> = _rssi

    private val _state = MutableStateFlow<BTState>(BTState.IDLE)
    val state: StateFlow<BTState> = _state

    fun isConnected(): Boolean {
        return gatt.isConnected
    }

    /**
     * This is the polling block given to timer. It works only when gatt reports a connection, and
     * it sends the requests one after another, each waiting for its first emission. Only io's
     * error message goes into the packet, so a failure in any other read shows only as a null
     * field.
     */
    val job = scope.timer(15.seconds, 15.seconds) {
        if (isConnected()) {
            l { "STM100Connector - TIMER STM100 RUNNING" }
            // A login is sent before each batch of reads. Its result is only logged, and the reads
            // go ahead even if it failed.
            val login = repository.login().first()
            l { "STM100Connector - Login ${login.data?.value} Error: ${login.error?.message}" }
            val io = repository.getIO().first()
            val version = repository.getVersion().first()
            val status = repository.getStatus().first()
            val gps = repository.getGPS().first()
            val batt = repository.getBattery().first()
            _packet.value = STMConnectorData(
                io.data,
                version.data,
                status.data,
                gps.data,
                batt.data,
                io.error?.message
            )
        }
    }

    /**
     * Mirrors state through the first collector in init and is used only to log the previous state
     * on each change.
     */
    var currentState: BTState = BTState.IDLE

    val gatt = STM100GattCallbackV2(context)
    val repository = STM100DiagnosisRepository(gatt)

    init {
        // repeatOnLifecycle collects only while the owner is at least STARTED and starts
        // collecting again each time it returns to that state.
        lifecycleOwner.lifecycleScope.launch {
            lifecycleOwner.repeatOnLifecycle(Lifecycle.State.STARTED) {
                state.collect {
                    JLog.e("STM100Connector - State has changed from $currentState to $it")
                    currentState = it
                }
            }
        }

        lifecycleOwner.lifecycleScope.launch {
            lifecycleOwner.repeatOnLifecycle(Lifecycle.State.STARTED) {
                gatt.btEvent.collect {
                    if(it is BTDEvent.BTEventConnection) {
                        if(it.connected.not()) {
                           // With no macAddress, as after disconnect(), the state is left alone
                           // and no reconnect happens. Otherwise the state goes to SEARCHING and
                           // then at once to CONNECTING through connect(). It stays SEARCHING if
                           // permissions are missing.
                           if (macAddress != null) _state.value = BTState.SEARCHING
                            JLog.e("STM100Connector - Disconnected $it")
                            macAddress?.let {
                                connect(it)
                            }
                        } else {
                            _state.value = BTState.CONNECTED
                            JLog.e("STM100Connector - Connected")
                            // Once stop() has cancelled the job, start() does nothing, so polling
                            // does not resume.
                            job.start()
                        }
                    }
                    if(it is BTDEvent.BTEventRSSI) {
                        // RSSI and write events also count as signs of a live link and restore
                        // CONNECTED, for example after a drop set SEARCHING.
                        _state.value = BTState.CONNECTED
                        JLog.e("STM100Connector - RSSI: ${it.rssi}")
                        _rssi.value = it.rssi
                    }
                    if(it is BTDEvent.BTEventWrite) {
                        JLog.e("STM100Connector - Write success")
                        _state.value = BTState.CONNECTED
                    }
                }
            }
        }
    }

    fun connect(macAddress: String) {
        // Without permissions this returns before macAddress or the state is touched.
        if(bleClient.hasPermissions().not()) {
            l { "No permissions" }
            return
        } else {
            l { "Permissions true" }
        }
        this.macAddress = macAddress
        _state.value = BTState.CONNECTING
        val device = bleClient.getDevice(macAddress)
        gatt.connect(device)
    }

    fun disconnect() {
        // Cleared first so the disconnection event that gatt.disconnect causes finds no address
        // and does not trigger a reconnect.
        macAddress = null
        bleClient.stopScan()
        gatt.disconnect(true)
        _state.value = BTState.IDLE
    }

    suspend fun login() {
        val login = repository.login().first()
        l { "STM100Connector - Forced Login ${login.data?.value} Error: ${login.error?.message}" }
    }

    fun search(macAddress: String) {

        // Set before scanning so that a later drop reconnects to this address, even though the
        // scan path calls gatt.connect directly.
        this.macAddress = macAddress

        val filter = ScanFilter.Builder()
            .setDeviceAddress(macAddress)
            .build()

        val filters = listOf(filter)
        JLog.e("STM100Connector - Scanning for $macAddress")

        context.requestBLEPermissions()
        // context must belong to an AppCompatActivity, or the !! or the cast throws. The first
        // matching result stops the scan and connects without connect()'s permission check.
        bleClient.scanBLEDevices(filters).observe(context.activity!! as AppCompatActivity) {
            val mData = it.manufacturerData
            JLog.e("STM100Connector - FOUND ${it.device.address} ${it.device.name} $mData")
            bleClient.stopScan()
            _state.value = BTState.CONNECTING
            val device = it.device
            gatt.connect(device)
        }
    }

    /**
     * Unlike disconnect(), this keeps macAddress and the state, and it cancels the polling job for
     * good.
     */
    fun stop() {
        gatt.disconnect(true)
        bleClient.stopScan()
        job.cancel()
    }

}
