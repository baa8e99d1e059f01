/*
 * Holds the state of the new-unit screen and turns UI events into state changes or calls to the
 * owner's callbacks. At start it fills the module list and alarm visibility from the config
 * provider. A retry downloads module options from the repository again. Every update copies the
 * current state, changes fields on the copy and assigns it back, so collectors of uiState get a
 * new object.
 */
package com.melratec.installer.products.unit

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.fenlevan.braviria.data.models.models.installer.InstallerConfigResponse
import com.fenlevan.braviria.data.models.models.installer.InstallerVehicleModuleConfig
import com.melratec.installer.InstallerAppConfigProvider
import com.melratec.installer.domain.InstallerVehiclesRepository
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.launch

/**
 * The callbacks pass results back to the owner: the full downloaded config, the module at the
 * selected index, or aux index 0 or 1.
 */
class InstallerNewUnitViewModel(
    val repository: InstallerVehiclesRepository,
    val configProvider: InstallerAppConfigProvider,
    val onConfigLoaded: (InstallerConfigResponse) -> Unit,
    val onModuleUpdated: (InstallerVehicleModuleConfig) -> Unit,
    val onAuxPressed: (Int) -> Unit
): ViewModel() {

    private val _uiState = MutableStateFlow(InstallerNewUnitUIState())
    val uiState: StateFlow<InstallerNewUnitUIState> = _uiState

    init {
        viewModelScope.launch {
            val newState = _uiState.value.copy()

            // Stays null when the provider has no config options; a successful retry fills it
            // later.
            newState.modules = configProvider.configOptions?.modules

            // Hide the alarm option unless the first fitter's dealership is in the allowed list
            val alarmAllowedFitters = configProvider.alarmAllowedFitters
            // A null list means no limit, so showAlarm keeps its default. With no fitters,
            // installerId is null and is not in the list, so the alarm is hidden. Example: list
            // [12] and a dealership id of 7 also hide it.
            if (alarmAllowedFitters != null) {
                val installerId = configProvider.fitters.firstOrNull()?.dealership?.id?.toInt()
                if (!alarmAllowedFitters.contains(installerId))
                    newState.showAlarm = false
            }

            _uiState.value = newState
        }
    }

    fun uiEvent(uiEvent: InstallerNewUnitUIEvent) {
        // Each non-null field is handled in turn, so one event can trigger several branches.
        if (uiEvent.modulesRetryPressed != null) {

            viewModelScope.launch {
                loadConfig()
            }

        }

        if (uiEvent.locationSelected != null) {
            val newState = _uiState.value.copy()
            newState.locationSelected = uiEvent.locationSelected
            _uiState.value = newState
        }

        if (uiEvent.locationText != null) {
            val newState = _uiState.value.copy()
            newState.locationText = uiEvent.locationText
            _uiState.value = newState
        }

        if (uiEvent.moduleSelected != null) {
            val newState = _uiState.value.copy()
            newState.moduleSelected = uiEvent.moduleSelected
            // The option index belongs to the previously chosen module, so it is cleared.
            newState.moduleOptionSelected = null
            _uiState.value = newState
        }

        if (uiEvent.moduleOptionSelected != null) {
            val newState = _uiState.value.copy()
            newState.moduleOptionSelected = uiEvent.moduleOptionSelected
            _uiState.value = newState

            // Looks up the module by the index held in the state that was just assigned.
            onModuleUpdated(
                configProvider.configOptions?.modules?.getOrNull(uiState.value.moduleSelected ?: -1)!!
            )
        }

        // Aux events only forward their index and leave the state unchanged.
        if (uiEvent.aux0Pressed != null) {
            onAuxPressed(0)
        }

        if (uiEvent.aux1Pressed != null) {
            onAuxPressed(1)
        }
    }

    private suspend fun loadConfig() {
        val result = repository.getModuleOptions()

        // On error only the status changes: the modules are kept and onConfigLoaded is not called.
        if (result.error != null) {
            val statusCode = result.error?.statusCode
            val newState = _uiState.value.copy()
            newState.status = InstallerNewUnitStatus.ErrorDownloadingModules
            _uiState.value = newState
            return
        }
            onConfigLoaded(result.data!!)
            val newState = _uiState.value.copy()
            newState.modules = result.data!!.modules
            // Resets the status to the default of a freshly built state.
            newState.status = InstallerNewUnitUIState().status
            _uiState.value = newState
    }

}
