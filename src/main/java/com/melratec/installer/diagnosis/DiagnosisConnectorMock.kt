/*
 * Holds trackers and fobs in state flows that change only when a caller invokes addTracker or
 * addFOB directly, since startScan does nothing. Entries are replaced or appended by the same
 * matching rules as DiagnosisConnectorImpl, by macAddress for trackers and by id for fobs. No
 * timer removes old entries here.
 */
package com.melratec.installer.diagnosis

import androidx.lifecycle.LifecycleOwner

import com.melratec.bluetooth.data.BTDeviceFob
import com.melratec.bluetooth.data.Tracker

import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow

class DiagnosisConnectorMock() : DiagnosisConnector {

    /**
     * The backing flows are public, so a caller can also assign a whole list at once.
     */
    val _trackers = MutableStateFlow<List<Tracker>>(emptyList())
    override val trackers: StateFlow<List<Tracker>> = _trackers

    val _fobs = MutableStateFlow<List<BTDeviceFob>>(emptyList())
    override val fobs: StateFlow<List<BTDeviceFob>> = _fobs

    override fun setup(lifecycleOwner: LifecycleOwner) {
        TODO("Not yet implemented")
    }

    override fun startScan() {}

    fun addTracker(tracker: Tracker) {
        // A matching tracker is replaced at its index; otherwise the new one is appended.
        val existingTracker = _trackers.value.firstOrNull { it.macAddress == tracker.macAddress }
        if (existingTracker != null) {
            val newList = _trackers.value.toMutableList()
            newList[newList.indexOf(existingTracker)] = tracker
            _trackers.value = newList
        } else {
            _trackers.value += tracker
        }
    }


    fun addFOB(fob: BTDeviceFob) {
        val existingFOB = _fobs.value.firstOrNull { it.id == fob.id }
        if (existingFOB != null) {
            val newList = _fobs.value.toMutableList()
            newList[newList.indexOf(existingFOB)] = fob
            _fobs.value = newList
        } else {
            _fobs.value += fob
        }
    }
}
