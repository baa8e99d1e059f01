/*
 * Drives the alarm registration screen by publishing InstallerNewUnitAlarmUIState through a
 * StateFlow. Screen events go through uiEvent and scanned codes through qrScanned. A register
 * press with a valid model index and a stored code reaches registerAlarm, which calls attachAlarm
 * in viewModelScope and maps its result to success or an error. Each change copies the current
 * state, edits the copy and assigns it back.
 */
package com.melratec.installer.products.unit

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.fenlevan.braviria.data.models.models.installer.InstallerAlarmModel
import com.melratec.installer.domain.InstallerDealerRegisterRepository
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.launch

class InstallerNewUnitAlarmViewModel(
    val vehicleId: Long,
    val installerRepository: InstallerDealerRegisterRepository,
    val alarmModels: List<InstallerAlarmModel>,
    val onQRCodePressed: () -> Unit,
) : ViewModel() {

    private val _uiState = MutableStateFlow(InstallerNewUnitAlarmUIState())
    /**
     * Read-only view of the state; only this class assigns new values.
     */
    val uiState = _uiState as StateFlow<InstallerNewUnitAlarmUIState>

    init {
        //load models
        viewModelScope.launch {
            // Publishes the alarm models passed to the constructor so the screen can list them.
            val uiStateValue = _uiState.value.copy()
            uiStateValue.alarmModels = alarmModels
            _uiState.value = uiStateValue
        }
    }

    fun uiEvent(uiEvent: InstallerNewUnitAlarmUIEvent) {
        val uiStateValue = _uiState.value.copy()
        if (uiEvent.yesSelected != null) {
            uiStateValue.yesSelected = uiEvent.yesSelected!!
        }
        if (uiEvent.modelSelected != null) {
            uiStateValue.modelSelected = uiEvent.modelSelected!!
        }
        if (uiEvent.qrPressed != null) {
            onQRCodePressed()
        }
        if (uiEvent.registerPressed != null) {
            // modelSelected is an index into alarmModels. A null index becomes -1, and getOrNull
            // returns null for -1 or for any index past the end, such as index 2 in a two-item
            // list, so nothing is registered.
            uiStateValue.alarmModels.getOrNull(uiStateValue.modelSelected ?: -1)?.let {
                uiStateValue.qrCode?.let { code ->
                    // keep register disabled in the state published at the end of this event
                    uiStateValue.error = null
                    uiStateValue.registerEnabled = false
                    registerAlarm(it.id, code)
                }
            }
        } else if (uiStateValue.qrCode != null
            && uiStateValue.modelSelected != null
        ) {
            // a model and a code are set, so registering is possible
            uiStateValue.registerEnabled = true
        }
        // The code from this event is stored after the register check, so a press in the same
        // event uses the code stored earlier.
        uiEvent.qrCodeUpdated?.let {
            uiStateValue.qrCode = it
        }
        _uiState.value = uiStateValue
    }

    // stores a scanned code; a null code is reported as invalid
    fun qrScanned(code: String?) {
        val uiStateValue = _uiState.value.copy()
        code?.let {
            uiStateValue.error = null
            uiStateValue.qrCode = it
            uiStateValue.registerEnabled = true
            _uiState.value = uiStateValue
        } ?: run {
            uiStateValue.error = InstallerNewUnitError.InvalidCode
            _uiState.value = uiStateValue
        }
    }

    private fun registerAlarm(alarmId: Int, code: String) {
        // Disables register before the request so the screen shows it off while the request runs;
        // the result is later built from this same snapshot.
        val uiStateValue = _uiState.value.copy()
        uiStateValue.error = null
        uiStateValue.registerEnabled = false
        _uiState.value = uiStateValue
        viewModelScope.launch {
            installerRepository.attachAlarm(
                vehicleId,
                alarmId.toLong(),
                code
            ).also {
                // work on a new instance so the state flow emits the result
                val resultState = uiStateValue.copy()
                it.error?.let { error ->
                    if (error.statusCode == 422) {
                        resultState.error = InstallerNewUnitError.VehicleAlreadyFitted
                    } else {
                        resultState.error = InstallerNewUnitError.Generic
                    }
                    resultState.registerEnabled = true
                } ?: run {
                    resultState.error = null
                    resultState.success = true
                    resultState.registerEnabled = false
                }
                _uiState.value = resultState
            }
        }
    }
}
