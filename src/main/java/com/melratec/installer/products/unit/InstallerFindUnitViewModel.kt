/*
 * Turns find-unit screen events into state: a QR press goes to the callback, and a scanned code
 * starts a repository lookup. qrScanned cancels any earlier lookup, publishes Loading and launches
 * loadUnit in viewModelScope. loadUnit maps the response onto a status and publishes it through
 * the shared state flow. Each update edits a copy of the current state, so observers receive a new
 * value.
 */
package com.melratec.installer.products.unit

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope

import com.melratec.installer.domain.InstallerRegisterRepositoryInterface

import kotlinx.coroutines.Job
import kotlinx.coroutines.currentCoroutineContext
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.isActive
import kotlinx.coroutines.launch

class InstallerFindUnitViewModel(
    val vehicleId: Long,
    val repository: InstallerRegisterRepositoryInterface,
    val onQRCodePressed: () -> Unit
) : ViewModel() {

    private val _uiState = MutableStateFlow(
        InstallerFindUnitUIState()
    )

    val uiState: StateFlow<InstallerFindUnitUIState> = _uiState

    private var loadJob: Job? = null

    fun uiEvent(uiEvent: InstallerFindUnitUIEvent) {
        // Both fields may be set in one event; the press is handled before the scan.
        if (uiEvent.qrPressed != null) {
            onQRCodePressed()
        }

        if (uiEvent.qrCodeUpdated != null) {
            qrScanned(uiEvent.qrCodeUpdated!!)
        }
    }

    fun qrScanned(code: String?) {
        loadJob?.cancel()
        // The copy is needed because StateFlow compares by equality, so mutating the held instance
        // and reassigning it would emit nothing.
        val currentState = _uiState.value.copy()
        currentState.qrCode = code

        // A null or empty code resets the status to Idle and starts no lookup.
        if (code.isNullOrEmpty()){
            currentState.status = InstallerFindUnitStatus.Idle
            _uiState.value = currentState
            return
        }

        currentState.status = InstallerFindUnitStatus.Loading
        _uiState.value = currentState

        loadJob = viewModelScope.launch {
            loadUnit(code)
        }
    }

    private suspend fun loadUnit(unitId: String) {
        // This snapshot is taken before the call, so it still carries the scanned code and the
        // Loading status.
        val currentState = _uiState.value.copy()
        val response = repository.unit(unitId)
        // If a newer scan cancelled this job during the call, the stale result is dropped.
        if (!currentCoroutineContext().isActive) return

        if (response.error != null){
            when(response.error?.statusCode){
                404 -> {
                    currentState.status = InstallerFindUnitStatus.ErrorUnitNotFound
                }
                403 -> {
                    currentState.status = InstallerFindUnitStatus.ErrorUnitInUse
                }
                else -> {
                    currentState.status = InstallerFindUnitStatus.ErrorGeneric
                }
            }
        } else {
            // With no error but no data, the lookup counts as a success with no unit available.
            if (response.data == null){
                currentState.status = InstallerFindUnitStatus.SuccessNotAvailable
            } else {
                currentState.status = InstallerFindUnitStatus.SuccessAvailable
                currentState.foundUnit = response.data!!
            }
        }

        _uiState.value = currentState
    }
}
