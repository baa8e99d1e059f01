/*
 * Simulates an iBeacon over Bluetooth LE, with a major derived from a rolling counter and the
 * phone id and the counter itself as the minor. setup must run first, because startAdvertising
 * force-unwraps the uuid and phone id; isReady reports whether both are set. startAdvertiseLoop
 * starts a timer that on each tick stops the current advert, bumps the counter and starts a new
 * one. The internal callback forwards results to the caller's callback and keeps isBroadcasting in
 * step.
 */
package com.fenlevan.braviria.ui.settings.softkeystm100

import android.bluetooth.BluetoothAdapter
import android.bluetooth.le.AdvertiseCallback
import android.bluetooth.le.AdvertiseData
import android.bluetooth.le.AdvertiseSettings
import android.os.ParcelUuid
import com.fenlevan.braviria.ui.settings.softkeystm100.service.STM100Crypto
import com.melratec.utils.hexToByteArray
import com.melratec.utils.remove
import com.melratec.utils.toHexString
import java.util.Timer
import kotlin.concurrent.timer

open class iBeaconSimulator {

    // Refresh rate
    val REFRESH_RATE : Long = 15 * 1000

    // states
    var isBroadcasting : Boolean = false
    /**
     * If setup passes a value from 0 to 65535, the counter stays in 1..65535 once the loop has
     * run.
     */
    var currentCounter = 0

    private var iBeaconUuid: ParcelUuid? = null
    private var phoneId: String? = null
    private var callback: AdvertiseCallback? = null
    private val bluetoothAdapter = BluetoothAdapter.getDefaultAdapter()

    private var logger: iBeaconLogger? = null

    fun setup(id: String, phoneId: String, counter : Int, callback: AdvertiseCallback, logger: iBeaconLogger) {
        this.iBeaconUuid = ParcelUuid.fromString(id)
        this.phoneId = phoneId
        this.currentCounter = counter
        this.callback = callback
        this.logger = logger
    }

    var timer: Timer? = null
    fun startAdvertiseLoop() {
        stopTimer()

        isBroadcasting = true

        // The timer's first tick runs with no delay on a background thread, then once every
        // REFRESH_RATE milliseconds.
        timer = timer(period = REFRESH_RATE) {
            stopAdvertising()

            // Counter wraps around after the 2-byte maximum
            if(currentCounter == 65535) {
                currentCounter = 0
            }

            // Example: 65535 is reset to 0 and then incremented to 1, so 0 is never advertised.
            currentCounter++
            startAdvertising()
        }
    }

    fun stopAdvertiseLoop(){
        stopTimer()
        stopAdvertising()
    }

    fun stopTimer(){
        timer?.cancel()
        timer = null
    }

    /**
     * The advertiser identifies which advert to stop by its callback, so this one instance must be
     * used for both starting and stopping.
     */
    private val _advertiseCallback = object : AdvertiseCallback() {
        override fun onStartSuccess(settingsInEffect: AdvertiseSettings) {
            super.onStartSuccess(settingsInEffect)
            callback?.onStartSuccess(settingsInEffect)

            isBroadcasting = true

        }

        override fun onStartFailure(errorCode: Int) {
            super.onStartFailure(errorCode)
            callback?.onStartFailure(errorCode)

            isBroadcasting = false
        }
    }

    private fun startAdvertising() {
        // With no adapter, or with Bluetooth off, nothing is sent, yet the loop keeps ticking and
        // the counter keeps rising.
        if (bluetoothAdapter?.isEnabled == true) {

            if(isBroadcasting){
                // Stop existing Advertisement
                stopAdvertising()
            }

            val settings = AdvertiseSettings.Builder()
                .setAdvertiseMode(AdvertiseSettings.ADVERTISE_MODE_BALANCED)
                .setTxPowerLevel(AdvertiseSettings.ADVERTISE_TX_POWER_MEDIUM)
                .setConnectable(true)
                .build()

            val data = AdvertiseData.Builder()

            // The payload is built in order: the prefix bytes, the 16 uuid bytes, the major, the
            // minor and the measured power byte.
            val dataToAdvertise = mutableListOf<Byte>()
            // Prefix for ibeaconAdvertisement
            dataToAdvertise.add(0x02.toByte())
            dataToAdvertise.add(0x15.toByte())

            // uuid
            val uuid = iBeaconUuid!!.toString().remove("-")
            dataToAdvertise.addAll(uuid.hexToByteArray().toList())

            // phoneId!! throws if setup has not run, so check isReady before starting the loop.
            val major = STM100Crypto.generateMajor(currentCounter, phoneId!!)
            logger?.log("iBeaconSimulator - Generated major ${major}")
            dataToAdvertise.addAll(major.hexToByteArray().toList())

            var minor = currentCounter.toHexString(2)
            dataToAdvertise.addAll(minor.hexToByteArray().toList())

            // Measured power
            val mnf = 0xb5.toByte()
            dataToAdvertise.add(mnf)

            logger?.log("iBeaconSimulator - Broadcasting major: $major minor: ${minor.hexToByteArray().toHexString()} deviceId: $phoneId counter: $currentCounter uuid: $uuid \n full: ${dataToAdvertise.toByteArray().toHexString()}")

            data.addManufacturerData(76, dataToAdvertise.toByteArray())

            // If the adapter has no LE advertiser, nothing is started and no callback fires.
            bluetoothAdapter.bluetoothLeAdvertiser?.startAdvertising(settings, data.build(), _advertiseCallback)
        }
    }

    private fun stopAdvertising() {
        bluetoothAdapter?.bluetoothLeAdvertiser?.stopAdvertising(_advertiseCallback)
        // The flag is cleared at once, without waiting for any callback.
        isBroadcasting = false
    }

    fun isReady(): Boolean{
        return (iBeaconUuid != null
                && phoneId != null)
    }
}
