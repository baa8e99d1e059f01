/*
 * Collects Bluetooth scan results into two state flows, one of trackers and one of fobs, and drops
 * entries whose discovery time has grown too old. setup must be called with a lifecycle owner. It
 * collects scan results while the owner is STARTED, except on a probable emulator. It starts
 * scanning on resume, stops on pause, and cancels the cleanup timer on destroy. startScan also
 * starts a timer that runs cleanOld every 5 seconds.
 */
package com.melratec.installer.diagnosis

import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle

import com.melratec.bluetooth.BluetoothHelper
import com.melratec.bluetooth.data.BTDeviceFob
import com.melratec.bluetooth.data.Tracker
import com.melratec.utils.isProbablyAnEmulator
import com.melratec.utils.l

import java.util.Date
import java.util.Timer
import java.util.TimerTask

import kotlin.concurrent.timer

import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.launch

/**
 * Takes care about all BT work.
 */
class DiagnosisConnectorImpl(
    val bluetoothHelper: BluetoothHelper
) : DiagnosisConnector {

    private val _trackers = MutableStateFlow<List<Tracker>>(emptyList())
    override val trackers: StateFlow<List<Tracker>> = _trackers

    private val _fobs = MutableStateFlow<List<BTDeviceFob>>(emptyList())
    override val fobs: StateFlow<List<BTDeviceFob>> = _fobs

    var cleanTimer: Timer? = null

    /**
     * Timeouts are in milliseconds: a tracker discovered at 1000 stays listed while the current
     * time is below 21000, and a fob discovered at 1000 stays while it is below 11000.
     */
    val TRACKER_TIMEOUT = 20_000
    val FOB_TIMEOUT = 10_000

    override fun setup(lifecycleOwner: LifecycleOwner) {

        // The lifecycle observer below is still registered on an emulator, so scanning starts and
        // stops there too, but no results are collected.
        if (!isProbablyAnEmulator())
            // Collecting new items
            lifecycleOwner.lifecycleScope.launch {
                // repeatOnLifecycle cancels the collection when the owner drops below STARTED and
                // restarts it when STARTED is reached again.
                lifecycleOwner.repeatOnLifecycle(Lifecycle.State.STARTED) {
                    bluetoothHelper.scanResult.collect {
                        if (it is Tracker) {
                            addTracker(it)
                        } else if (it is BTDeviceFob) {
                            addFOB(it)
                        }
                    }
                }
            }


        lifecycleOwner.lifecycle.addObserver(object : DefaultLifecycleObserver {
            override fun onResume(owner: LifecycleOwner) {
                l { "Resuming STMDiagnosisConnector" }
                startScan()
            }

            override fun onPause(owner: LifecycleOwner) {
                l { "Pausing STMDiagnosisConnector" }
                bluetoothHelper.stopScan()
            }

            override fun onDestroy(owner: LifecycleOwner) {
                l { "Destroying STMDiagnosisConnector" }
                bluetoothHelper.stopScan()
                cleanTimer?.cancel()
            }
        })
    }

    override fun startScan() {
        if (bluetoothHelper.canScan()) {
            bluetoothHelper.startScan()
            // Cancelling the previous timer before replacing it keeps only one cleanup timer
            // running after repeated resumes.
            cleanTimer?.cancel()
            cleanTimer = Timer(false)
            // Date() as the first time makes the first cleanup run at once, then every 5000 ms.
            cleanTimer!!.scheduleAtFixedRate(object : TimerTask() {
                override fun run() {
                    cleanOld()
                }

            }, Date(), 5_000)

        }
    }

    fun addTracker(tracker: Tracker) {
        // Trackers are matched by macAddress; a repeat sighting replaces the old object at the
        // same index, so list order is kept.
        val existingTracker = _trackers.value.firstOrNull { it.macAddress == tracker.macAddress }
        if (existingTracker != null) {
            val newList = _trackers.value.toMutableList()
            newList[newList.indexOf(existingTracker)] = tracker
            // A new list is assigned rather than mutated so the StateFlow sees a changed value and
            // emits it.
            _trackers.value = newList
        } else {
            _trackers.value += tracker
        }
    }


    fun addFOB(fob: BTDeviceFob) {
        // Fobs are matched by id rather than by MAC address.
        val existingFOB = _fobs.value.firstOrNull { it.id == fob.id }
        if (existingFOB != null) {
            val newList = _fobs.value.toMutableList()
            newList[newList.indexOf(existingFOB)] = fob
            _fobs.value = newList
        } else {
            _fobs.value += fob
        }
    }

    fun cleanOld() {
        _trackers.value = _trackers.value.filter {
            // Every stored entry needs a non-null discovered time, or this filter throws.
            Date().time < it.discovered!! + TRACKER_TIMEOUT
        }

        _fobs.value = _fobs.value.filter {
            Date().time < it.discovered!! + FOB_TIMEOUT
        }
    }
}
