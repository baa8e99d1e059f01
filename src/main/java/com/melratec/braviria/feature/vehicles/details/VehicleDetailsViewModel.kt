/*
 * Holds the details of one vehicle for a screen and exposes them, the immobiliser state, errors, a
 * loading flag and an ignition alert flag as StateFlows. setVehicle stores the id and starts the
 * first load, and every later call works on the VehicleDetails object that load put into _vehicle.
 * Most edits first change that object in place and assign it back to the flow, then send the
 * change through the repository; several replies then pass through handleResult. Immobiliser
 * commands that come back pending start a Timer that polls the state every 10 seconds until the
 * command is no longer pending. Methods that use `_vehicle.value!!` throw if called before a
 * vehicle has loaded.
 */
package com.melratec.braviria.feature.vehicles.details

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.fenlevan.braviria.data.models.models.AccessRightType
import com.fenlevan.braviria.data.models.models.Immobiliser
import com.fenlevan.braviria.data.models.models.VehicleDetails
import com.fenlevan.braviria.data.models.resource.Resource
import com.melratec.braviria.data.vehicle.VehicleRepository
import com.melratec.braviria.map.modelextensions.EWMSensitivityMap
import com.melratec.braviria.map.utils.UnitsUtils
import com.melratec.braviria.modelextensions.hasPermissions
import com.melratec.braviria.settings.UserProvider
import com.melratec.utils.JLog
import com.melratec.utils.l
import com.melratec.utils.timestamp
import com.melratec.utils.timestampToFullDate
import java.util.Calendar
import java.util.Timer
import java.util.TimerTask
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.launch

class VehicleDetailsViewModel(val repository: VehicleRepository, val userProvider: UserProvider) :
    ViewModel() {
    /**
     * Non-null only while polling is active: startRefreshingImmobiliser sets it, and stopTimer and
     * onCleared cancel it and set it back to null.
     */
    var immobiliserTimer: Timer? = null
    /**
     * Stays 0 until setVehicle is called, so load before that requests details for id 0.
     */
    private var vehicleId: Long = 0L

    private val _error = MutableStateFlow<VehicleDetailsError?>(null)
    val error: StateFlow<VehicleDetailsError?> = _error

    private val _vehicle = MutableStateFlow<VehicleDetails?>(null)
    val vehicle: StateFlow<VehicleDetails?> = _vehicle

    private val _immobiliser = MutableStateFlow<Immobiliser?>(null)
    val immobiliser: StateFlow<Immobiliser?> = _immobiliser

    private val _isLoading = MutableStateFlow(false)
    val isLoading: StateFlow<Boolean> = _isLoading

    private val _ignitionAlert = MutableStateFlow(false)
    val ignitionAlert: StateFlow<Boolean> = _ignitionAlert

    /**
     * Phone number typed by the user. It stays null until onEWMSmsChange is called, and while set
     * it takes priority over the number stored on the vehicle.
     */
    private var ewmSms: String? = null
    private var gSenseSms: String? = null

    /**
     * Both flags are read once, when the ViewModel is built, so later changes to the user's access
     * rights are not picked up.
     */
    val showAlertModes = userProvider.accessRights.hasPermissions(AccessRightType.EditAlertModes)
    val showPrivacyMode = userProvider.accessRights.hasPermissions(AccessRightType.EditPrivacyMode)

    /**
     * Shared reply handler for updateEWM, updateGSense, setNoAlerts and enableMode. It always
     * clears loading, then either reports a generic error or replaces the whole vehicle with the
     * returned data.
     */
    private val handleResult: (Resource<VehicleDetails>) -> Unit = {
        _isLoading.value = false
        if (it.error != null) {
            _error.value = VehicleDetailsError.Generic
        } else {
            _vehicle.value = it.data!!
        }
    }

    /**
     * Loads silently, so the first fetch shows no loading indicator.
     */
    fun setVehicle(vehicleId: Long) {
        this.vehicleId = vehicleId
        load(true)
    }

    /**
     * Clears any earlier error first. `silent` only skips turning loading on; loading is always
     * turned off once the reply arrives. Immobiliser state is fetched only when the vehicle's vts
     * reports a normal or pro immobiliser.
     */
    fun load(silent: Boolean) {
        viewModelScope.launch {
            _error.value = null
            if (!silent) _isLoading.value = true
            val details = repository.getVehicleDetails(vehicleId)
            _isLoading.value = false
            if (details.error != null) {
                _error.value = VehicleDetailsError.Generic
            } else {
                _vehicle.value = details.data
                if (_vehicle.value?.vts?.hasProImmobiliser == true ||
                    _vehicle.value?.vts?.hasImmobiliser == true
                ) {
                    refreshImmobiliser()
                }
            }
        }
    }

    /**
     * Does nothing when no vehicle is loaded. Otherwise it stores the sensitivity as pending on
     * the local object, raises the ignition alert and sends the change, ignoring the repository
     * reply.
     */
    fun selectedEWMSensitivity(sensitivity: Int) {
        val vehicle = _vehicle.value ?: return
        vehicle.ewmPendingSensitivity = sensitivity
        _vehicle.value = vehicle
        _ignitionAlert.value = true
        viewModelScope.launch {
            repository.setEWMSensitivity(_vehicle.value!!.id, sensitivity)
        }
    }

    fun enteredOdometer(odometer: String) {
        val vehicle = _vehicle.value ?: return
        vehicle.odometer = UnitsUtils.toKm(odometer.toDouble())
        _vehicle.value = vehicle
        viewModelScope.launch {
            repository.updateOdometer(_vehicle.value!!.id, vehicle.odometer!!)
        }
    }

    fun selectedBattery(type: VehicleDetails.BatteryType) {
        val vehicle = _vehicle.value ?: return
        vehicle.batteryType = type
        _vehicle.value = vehicle
        viewModelScope.launch {
            repository.updateBattery(_vehicle.value!!.id, type)
        }
    }

    fun dismissIgnitionAlert() {
        _ignitionAlert.value = false
    }

    /**
     * Needs a loaded vehicle; the returned details replace the current ones through handleResult.
     */
    fun updateEWM(enabled: Boolean, phone: String) {
        viewModelScope.launch {
            _isLoading.value = true
            val response = repository.updateEWM(_vehicle.value!!.id, enabled, phone)
            handleResult(response)
        }
    }

    fun updateGSense(enabled: Boolean, phone: String) {
        viewModelScope.launch {
            _isLoading.value = true
            val response = repository.updateGSense(_vehicle.value!!.id, enabled, phone)
            handleResult(response)
        }
    }

    /**
     * Cancels any running timer first, so at most one poller exists. The first run happens at once
     * (delay 0) and then every 10000 ms on the Timer's own non-daemon thread, and each run starts
     * a refresh in viewModelScope.
     */
    private fun startRefreshingImmobiliser() {
        stopTimer()
        val timer = Timer(false)
        timer.scheduleAtFixedRate(object : TimerTask() {
            override fun run() {
                l { "Timer" }
                refreshImmobiliser()
            }
        }, 0, 10000)
        immobiliserTimer = timer
    }

    /**
     * Also clears loading, because polling keeps it on while a command is pending.
     */
    fun stopTimer() {
        immobiliserTimer?.cancel()
        immobiliserTimer = null
        _isLoading.value = false
    }

    override fun onCleared() {
        immobiliserTimer?.cancel()
        immobiliserTimer = null
        super.onCleared()
    }

    /**
     * Outcome by pendingCommand: false stops polling and clears loading; null, or no data, clears
     * loading only; true starts polling if no timer exists, otherwise leaves loading on while the
     * timer keeps running. Example: pending at 0 s and 10 s, then false at 20 s, stops the timer.
     */
    private fun refreshImmobiliser() {
        val id = _vehicle.value?.id ?: return
        viewModelScope.launch {
            _isLoading.value = true
            val response = repository.getImmobiliserState(id)
            _immobiliser.value = response.data
            if (_immobiliser.value?.pendingCommand == false) {
                stopTimer()
            } else if (_immobiliser.value?.pendingCommand != true) {
                _isLoading.value = false
            } else if (immobiliserTimer == null) {
                startRefreshingImmobiliser()
            }
        }
    }

    /**
     * Polling starts only when the reply reports a pending command; otherwise loading ends here.
     */
    fun setImmobiliser(enabled: Boolean?) {
        viewModelScope.launch {
            _isLoading.value = true
            val response = repository.setImmobiliserState(_vehicle.value!!.id, enabled)
            _immobiliser.value = response.data
            if (immobiliser.value?.pendingCommand == true) {
                l { "Pending command, starting timer" }
                startRefreshingImmobiliser()
            } else {
                _isLoading.value = false
            }
        }
    }

    /**
     * Writes the begin and end locally before the request. When value is false, start and end
     * default to null, which clears them locally, and only the vehicle id is sent.
     */
    fun setNoAlerts(value: Boolean, start: Long? = null, end: Long? = null) {
        viewModelScope.launch {
            _isLoading.value = true
            _vehicle.value!!.noAlertsModeEnd = end
            _vehicle.value!!.noAlertsModeBegin = start

            _vehicle.value = _vehicle.value

            val response = if (!value) {
                repository.disableNoAlerts(_vehicle.value!!.id)
            } else {
                repository.enableNoAlerts(_vehicle.value!!.id, start, end)
            }
            handleResult(response)
        }
    }

    /**
     * Writes the range into the selected mode's begin and end fields before the request is made.
     */
    fun enableMode(mode: Mode, value: Boolean, start: Long? = null, end: Long? = null) {
        viewModelScope.launch {
            JLog.e(
                "Repository Enabling from-to : " +
                        "${start?.timestampToFullDate()} - " +
                        "${end?.timestampToFullDate()}"
            )

            _vehicle.value!!.apply {
                when (mode) {
                    Mode.garage -> {
                        garageModeBegin = start
                        garageModeEnd = end
                    }
                    Mode.transport -> {
                        transportModeBegin = start
                        transportModeEnd = end
                    }
                }
            }
            _vehicle.value = _vehicle.value

            // Sends a disable request (the mode name as the last argument) when value is false,
            // when a bound is missing, or when start exceeds end. Example: start 1000 and end 999
            // gives 1000 >= 1000, so it disables; start 1000 and end 1000 gives 1000 >= 1001,
            // which is false, so it enables.
            val response = if (!value || start == null || end == null || (start >= end + 1)) {
                repository.updateModes(_vehicle.value!!.id, null, null, null, mode.toString())
            } else {
                // The bounds are sent as picked.
                repository.updateModes(_vehicle.value!!.id, mode.toString(), start, end, null)
            }

            handleResult(response)
        }
    }

    /**
     * The flag is set locally before the request. A successful reply replaces the vehicle; on an
     * error the local change stays and no error is reported.
     */
    fun setZeroSpeed(enabled: Boolean) {
        viewModelScope.launch {
            _isLoading.value = true
            _vehicle.value!!.zeroSpeedMode = enabled
            _vehicle.value = _vehicle.value
            val response = repository.updateZeroSpeed(_vehicle.value!!.id, enabled)
            _isLoading.value = false
            if (response.error == null)
                _vehicle.value = response.data!!
        }
    }

    fun setPrivacy(enabled: Boolean) {
        viewModelScope.launch {
            _isLoading.value = true
            _vehicle.value!!.privacyMode = enabled
            _vehicle.value = _vehicle.value
            val response = repository.updatePrivacyMode(_vehicle.value!!.id, enabled)
            _isLoading.value = false
            if (response.error == null)
                _vehicle.value = response.data!!
        }
    }

    /**
     * Converts stringId with EWMSensitivityMap.from, then follows the same path as
     * selectedEWMSensitivity.
     */
    fun setEWMSensitivity(stringId: Int) {
        selectedEWMSensitivity(EWMSensitivityMap.from(stringId))
    }

    /**
     * Only hides the alert, because the sensitivity was already sent when it was selected.
     */
    fun setEWMSensitivityConfirm() {
        dismissIgnitionAlert()
    }

    /**
     * A null odometer is ignored.
     */
    fun setOdometer(odometer: String?) {
        enteredOdometer(odometer ?: return)
    }

    fun setBatteryType(type: VehicleDetails.BatteryType) {
        selectedBattery(type)
    }

    fun onEWMSmsChange(phone: String) {
        ewmSms = phone
    }

    fun onEWMCommandConfirm() {
        val vehicle = _vehicle.value ?: return
        // Sends the opposite of the current state, and a null eWMEnabled counts as off. The phone
        // is the typed number, else the stored one, else an empty string.
        updateEWM(vehicle.eWMEnabled != true, ewmSms ?: vehicle.eWMSMSNumber.orEmpty())
    }

    fun onGSenseSmsChange(phone: String) {
        gSenseSms = phone
    }

    fun onGSenseCommandConfirm() {
        val vehicle = _vehicle.value ?: return
        // Toggles G-Sense the same way, reading the current state from gSense.value.
        updateGSense(vehicle.gSense?.value != true, gSenseSms ?: vehicle.gSenseNumber.orEmpty())
    }

    /**
     * Always enables the mode, passing both Calendar values as timestamps.
     */
    fun setGarageMode(start: Calendar, end: Calendar) {
        enableMode(Mode.garage, true, start.timestamp, end.timestamp)
    }

    fun setTransportMode(start: Calendar, end: Calendar) {
        enableMode(Mode.transport, true, start.timestamp, end.timestamp)
    }
}
