/*
 * Holds one vehicle and keeps it in step with the server through VehicleRepository: building the
 * object starts a fetch, and each setter sends one change. Every request shares the same two
 * callbacks. Success replaces the held vehicle with the server's copy. Both success and failure
 * hide loadingView and call onScreenRefresh. Garage and transport go through enable, which either
 * activates the mode with a time window or deactivates it.
 */
package com.fenlevan.braviria.ui.vehicle.modes

import android.view.View
import com.fenlevan.braviria.data.common.APIError
import com.fenlevan.braviria.data.models.Vehicle
import com.fenlevan.braviria.ui.domain.VehicleRepository
import com.melratec.utils.JLog
import com.melratec.utils.isVisible
import com.melratec.utils.timestampToFullDate

class ModesRepository(
    var vehicle: Vehicle,
    val loadingView: View,
    val onScreenRefresh: () -> Unit
) {

    // Declared before init so the callbacks exist when the first fetch starts
    private val serverFailure: (APIError) -> Unit = {
        loadingView.isVisible = false
        onScreenRefresh()
    }
    /**
     * Replacing vehicle here means a later setter builds on the server's latest state, not on the
     * earlier local copy.
     */
    private val serverSuccess: (Vehicle) -> Unit = {
        loadingView.isVisible = false
        vehicle = it
        onScreenRefresh()
    }

    init {
        loadingView.isVisible = true
        VehicleRepository.getVehicle(vehicle.id.toInt(), false, serverSuccess, serverFailure)
    }

    fun setZeroSpeed(value: Boolean) {
        // The field is set on the held vehicle before the request, so the sent object carries it;
        // serverFailure does not undo it, so the local value stays until a later success replaces
        // vehicle.
        vehicle.zeroSpeedMode = value
        loadingView.isVisible = true
        VehicleRepository.updateZeroSpeed(vehicle, serverSuccess, serverFailure)
    }

    fun setPrivacy(value: Boolean) {
        vehicle.privacyMode = value
        loadingView.isVisible = true
        VehicleRepository.updatePrivacyMode(vehicle, serverSuccess, serverFailure)
    }

    fun setNoAlerts(
        value: Boolean,
        start: Long? = null,
        end: Long? = null
    ) {
        // Only the enabling path passes start and end, unchanged and possibly null; disabling
        // ignores them.
        if (value) {
            VehicleRepository.enableNoAlerts(vehicle, start, end, serverSuccess, serverFailure)
        } else {
            VehicleRepository.disableNoAlerts(vehicle, serverSuccess, serverFailure)
        }
    }

    fun setGarage(
        value: Boolean,
        start: Long? = null,
        end: Long? = null
    ) {
        enable(Mode.garage, value, start, end)
    }

    fun setTransport(
        value: Boolean,
        start: Long? = null,
        end: Long? = null
    ) {
        enable(Mode.transport, value, start, end)
    }

    // garage and transport functions
    private fun enable(
        mode: Mode,
        value: Boolean,
        start: Long?,
        end: Long?
    ) {
        JLog.e("Repository Enabling from-to : ${start?.timestampToFullDate()} - ${end?.timestampToFullDate()}")
        // Enables only when all three values are set and start <= end; anything else, including
        // value true with a missing bound, disables the mode. The bounds are sent as given.
        if (value && start != null && end != null && start < (end + 1)) {
            VehicleRepository.updateModes(
                vehicle = vehicle,
                activateMode = mode.toString(),
                start = start,
                end = end,
                deactivateMode = null,
                success = serverSuccess,
                error = serverFailure
            )
        } else {
            VehicleRepository.updateModes(
                vehicle = vehicle,
                activateMode = null,
                start = null,
                end = null,
                deactivateMode = mode.toString(),
                success = serverSuccess,
                error = serverFailure
            )
        }
    }
}
