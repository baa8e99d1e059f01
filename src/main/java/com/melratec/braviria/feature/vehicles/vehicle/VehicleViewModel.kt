/*
 * Drives a single-vehicle screen. One coroutine loads the chosen vehicle to set the title and
 * decide whether it can be focused. A polling timer keeps rebuilding map markers for the vehicles
 * of groupId. Results reach the UI only through the four state flows, and a load that returns no
 * data leaves them unchanged.
 */
package com.melratec.braviria.feature.vehicles.vehicle

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.fenlevan.braviria.data.models.models.VehicleDetails
import com.melratec.braviria.config.AppConfig
import com.melratec.braviria.core.modelextensions.isNull
import com.melratec.braviria.data.vehicle.VehicleProvider
import com.melratec.braviria.data.vehicle.VehicleRepository
import com.melratec.braviria.map.markers.VehicleMapItem
import com.melratec.braviria.map.markers.VehicleMapItemFactory
import com.melratec.braviria.map.modelextensions.isSubscriptionValid
import com.melratec.braviria.map.modelextensions.getFullAlias
import com.melratec.braviria.modelextensions.showSpeed
import com.melratec.braviria.settings.Settings
import com.melratec.braviria.settings.UserProvider
import com.melratec.utils.timer
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import kotlin.time.DurationUnit
import kotlin.time.toDuration
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.launch

@HiltViewModel
class VehicleViewModel @Inject constructor(
  val vehicleRepository: VehicleRepository,
  val vehicleMapItemFactory: VehicleMapItemFactory,
  val vehicleProvider: VehicleProvider,
  val userProvider: UserProvider,
  val appConfig: AppConfig,
  val settings: Settings
) : ViewModel() {

  val getVehicleUseCase = GetVehicleUseCaseImpl(vehicleRepository)

  val getVehiclesUseCase = GetVehiclesUseCaseImpl(vehicleProvider)

  /**
   * Read on every poll tick, so a change takes effect at the next refresh; null is sent as group
   * 0.
   */
  var groupId: Long? = null

  val title = MutableStateFlow("")

  val markers = MutableStateFlow<List<VehicleMapItem>>(listOf())

  val focusedVehicle = MutableStateFlow<VehicleDetails?>(null)

  /**
   * Holds only the latest failure reason; as a StateFlow, emitting the same value again does not
   * notify collectors a second time.
   */
  val error = MutableStateFlow(VehicleViewError.NONE)

  fun startFetchingVehicles(vehicleId: Long) {
    viewModelScope.launch {
      // A null data result skips both the title and the focus step, so no error is emitted either.
      getVehicleUseCase.invoke(vehicleId).data?.let {
        // A vehicle without an alias gives an empty title.
        title.emit(it.getFullAlias() ?: "")
        focusVehicle(it)
      }
    }
    // Periodically refreshes the map markers for the vehicles of the current group
    viewModelScope.timer(appConfig.VEHICLE_POLL_INTERVAL.toDuration(DurationUnit.SECONDS)) {
      // Whether speed is shown depends on the current user; with no user the factory receives null
      // for that option.
      getVehiclesUseCase.invoke(groupId ?: 0).data?.let { vehicles ->
        markers.emit(
          vehicles.map { vehicle ->
            vehicleMapItemFactory.getMapItem(
              vehicle, userProvider.user?.showSpeed(appConfig.SHOW_SPEED_OPTION)
            )
          }
        )
      }
    }
  }

  private suspend fun fetchVehicle(vehicleId: Long) {
    getVehicleUseCase.invoke(vehicleId).data?.let {
      title.emit(it.getFullAlias() ?: "")
    }
  }

  /**
   * Each call emits either one error or the focused vehicle, never both.
   */
  private suspend fun focusVehicle(vehicle: VehicleDetails) {
    if (settings.isDriverMode) {
      // A vehicle with no position object, or one whose isNull reports true, is not focused.
      if (vehicle.position?.isNull != false) {
        error.emit(VehicleViewError.NO_POSITION)
        return
      } else {
        focusedVehicle.emit(vehicle)
      }
    } else {
      // Outside driver mode the checks run in order (subscription, position, privacy), and the
      // first failure wins; a vehicle with an invalid subscription and no position reports
      // NO_SUBSCRIPTION.
      if (vehicle.isSubscriptionValid().not()) {
        error.emit(VehicleViewError.NO_SUBSCRIPTION)
        return
      }
      if (vehicle.position == null) {
        error.emit(VehicleViewError.NO_POSITION)
        return
      }
      // A null privacyMode counts as not private.
      if (vehicle.privacyMode == true) {
        error.emit(VehicleViewError.PRIVACY)
        return
      }
      if (vehicle.position != null) {
        focusedVehicle.emit(vehicle)
      }
    }
  }

}
