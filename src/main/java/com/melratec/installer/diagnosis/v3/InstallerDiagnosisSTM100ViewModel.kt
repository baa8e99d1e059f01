/*
 * Turns each STM connector packet into a fresh UI state and publishes it through a StateFlow. The
 * init block publishes a connecting state before any packet arrives. newPacket stores each packet
 * as lastPacket. newRssi checks it, so an RSSI reading changes the state only while no packet has
 * arrived.
 */
package com.melratec.installer.diagnosis.v3

import androidx.lifecycle.ViewModel
import com.melratec.installer.diagnosis.v3.stm100.STMConnectorData
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow

class InstallerDiagnosisSTM100ViewModel: ViewModel() {

    private val _uiState =
        MutableStateFlow<InstallerDiagnosisSTM100UIState?>(null)
    val uiState: StateFlow<InstallerDiagnosisSTM100UIState?> = _uiState

    var lastPacket: STMConnectorData? = null

    init {
        newPacket(null)
    }

    fun newPacket(packet: STMConnectorData?) {

        this.lastPacket = packet

        // Each update starts from default values, so flags from an earlier packet never carry
        // over.
        val newState = InstallerDiagnosisSTM100UIState()

        if(packet == null) {
            newState.status = "Connecting..."
            _uiState.value = newState
            return
        }

        // An error packet is still stored as lastPacket, so newRssi will not replace this error
        // status.
        if(packet.error != null) {
            newState.status = "Error retrieving data, trying again..."
            _uiState.value = newState
            return
        }

        newState.unitId = packet.version?.imei ?: ""
        newState.status = "Connected"

        newState.stepBattery = packet.battery?.state == "1"
        newState.stepIgnition = packet.io?.digitalInput1 == 1
        // GSM passes only when the signal exceeds 1: 2 passes, 1 fails, and a missing signal
        // fails.
        newState.stepGSM = packet.status?.signal?.let { it>1 } ?: false
        newState.stepSatFix = packet.gps?.gps?.let { it.toInt() == 1 } ?: false

        newState.completed = newState.stepBattery && newState.stepIgnition && newState.stepGSM && newState.stepSatFix

        _uiState.value = newState
    }

    fun newRssi(rssi: Int) {
        if(lastPacket == null) {
            val newState = InstallerDiagnosisSTM100UIState()
            newState.status = "Connected - retrieving data"
            _uiState.value = newState
        }
    }

}
