/*
 * Keeps a vehicle's details and immobiliser state in state flows for observers, starting from the
 * vehicle passed in. load refetches the details by id and, only when the vts data sets either
 * immobiliser flag, then fetches the immobiliser state. The two update methods send an enabled
 * flag and phone number, and on success replace the vehicle with the returned details. All work
 * runs in viewModelScope, and isLoading is cleared as soon as each repository call returns.
 */
package com.melratec.braviria.feature.vehicles.alertcommand

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.fenlevan.braviria.data.models.models.Immobiliser
import com.fenlevan.braviria.data.models.models.VehicleDetails
import com.melratec.braviria.data.vehicle.VehicleRepository
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.launch

class AlertCommandFeatureViewModel(
    val repository: VehicleRepository,
    vehicle: VehicleDetails
) : ViewModel() {
    /**
     * Set once at construction, so load always refetches this id, even after _vehicle is replaced
     * by a response.
     */
    private var vehicleId = vehicle.id

    /**
     * Null means no outcome yet or a load in progress; only a failed details fetch sets true.
     */
    private val _showError: MutableStateFlow<Boolean?> = MutableStateFlow(null)

    private val _vehicle: MutableStateFlow<VehicleDetails> = MutableStateFlow(vehicle)

    private val _immobiliser: MutableStateFlow<Immobiliser?> = MutableStateFlow(null)

    private val _isLoading: MutableStateFlow<Boolean> = MutableStateFlow(false)

    val showError: StateFlow<Boolean?> get() = _showError

    val vehicle: StateFlow<VehicleDetails> get() = _vehicle

    val immobiliser: StateFlow<Immobiliser?> get() = _immobiliser

    val isLoading: StateFlow<Boolean> get() = _isLoading

    fun load(silent: Boolean) {
        viewModelScope.launch {
            _showError.value = null
            // A silent load shows no spinner, but isLoading is still set false after the fetch.
            if (!silent) {
                _isLoading.value = true
            }
            val resource = repository.getVehicleDetails(vehicleId)
            _isLoading.value = false
            if (resource.error != null) {
                _showError.value = true
                return@launch
            }

            _vehicle.value = resource.data!!
            // Only vehicles fitted with an immobiliser have an immobiliser state to fetch
            if ((_vehicle.value.vts?.hasProImmobiliser != true) && (_vehicle.value.vts?.hasImmobiliser != true)) {
                return@launch
            }
            // The result's data is stored without checking its error.
            _immobiliser.value = repository.getImmobiliserState(_vehicle.value.id).data
        }
    }

    fun updateEWM(enabled: Boolean, phone: String) {
        viewModelScope.launch {
            _isLoading.value = true
            val resource = repository.updateEWM(_vehicle.value.id, enabled, phone)
            _isLoading.value = false
            // On error the previous vehicle stays and showError is left unchanged.
            if (resource.error == null) {
                _vehicle.value = resource.data!!
            }
        }
    }

    fun updateGSense(enabled: Boolean, phone: String) {
        viewModelScope.launch {
            _isLoading.value = true
            val resource = repository.updateGSense(_vehicle.value.id, enabled, phone)
            _isLoading.value = false
            if (resource.error == null) {
                _vehicle.value = resource.data!!
            }
        }
    }
}
