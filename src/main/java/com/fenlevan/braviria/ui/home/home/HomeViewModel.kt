/*
 * Builds the home map's vehicle items and its focus vehicle, and exposes both as LiveData. reload
 * takes VehicleProvider's vehicles through the shared Filter and a coordinate and subscription
 * check, then posts a success Resource of HomeViewModelData. The focus comes from the followed
 * vehicle id or from map clicks. Both shouldNotify methods are throttled by timestamps held
 * through SettingsNullableLong over the injected storage.
 */
package com.fenlevan.braviria.ui.home.home

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.fenlevan.braviria.data.models.models.AlertEvent
import com.fenlevan.braviria.data.models.models.Vehicle
import com.fenlevan.braviria.data.models.resource.Resource
import com.fenlevan.braviria.ui.domain.modelextensions.filterByNewerThan
import com.fenlevan.braviria.ui.home.filters.Filter
import com.melratec.braviria.config.AppConfig
import com.melratec.braviria.data.vehicle.VehicleProvider
import com.melratec.braviria.map.MapItem
import com.melratec.braviria.map.markers.VehicleMapItemFactory
import com.melratec.braviria.map.modelextensions.firstWithVehicleId
import com.melratec.braviria.map.modelextensions.getDaysUntilSubscriptionEnd
import com.melratec.braviria.modelextensions.showSpeed
import com.melratec.braviria.settings.AlertEventProvider
import com.melratec.braviria.settings.UserProvider
import com.melratec.braviria.storage.SettingsNullableLong
import com.melratec.braviria.storage.StorageProvider
import com.melratec.utils.daysSince
import com.melratec.utils.timestamp
import com.melratec.utils.timestampDate
import dagger.hilt.android.lifecycle.HiltViewModel
import java.util.Date
import javax.inject.Inject

@HiltViewModel
class HomeViewModel @Inject constructor(
  val vehicleProvider: VehicleProvider,
  val alertEventProvider: AlertEventProvider,
  val mapItemFactory: VehicleMapItemFactory,
  val userProvider: UserProvider,
  val storage: StorageProvider,
  val appConfig: AppConfig
) : ViewModel() {
  private val mutableStatus = MutableLiveData<Resource<HomeViewModelData>>()
  val status: LiveData<Resource<HomeViewModelData>>
    get() = mutableStatus

  private val mutableFocusVehicle = MutableLiveData<Vehicle>()
  val focusVehicle: LiveData<Vehicle>
    get() = mutableFocusVehicle

  init {
    // Filter.instance is shared state, so each new HomeViewModel clears the vehicle group
    // selection before its first reload.
    Filter.instance.vehicleGroup = null
    mutableStatus.postValue(Resource.loading())
  }

  fun mapReady() {
    // postValue keeps only the latest pending value, so if reload posts success before the main
    // thread dispatches, observers see only the success.
    mutableStatus.postValue(Resource.loading())
    reload()
  }

  fun reload() {
    val all = vehicleProvider.vehicles
    // Counted on the unfiltered list, so one vehicle with no coordinates still gives singleVehicle
    // true with an empty item list.
    val single = all.size == 1
    val vehicles =
      Filter.instance.filter(all).filter { it.lat != null && it.lng != null && (it.subscriptionExpired == false) }

    showVehicles(single, vehicles)

    val focusVehicle = all.firstWithVehicleId(vehicleProvider.followedVehicleId)
    // When the followed id matches nothing, the previous focus stays in place rather than being
    // cleared.
    if (focusVehicle != null) {
      mutableFocusVehicle.postValue(focusVehicle)
    }
  }

  fun itemClicked(item: MapItem?) {
    // A null item posts a null focus, and data that is not a Vehicle makes the cast throw.
    mutableFocusVehicle.postValue(item?.data as Vehicle?)
  }

  fun shouldNotifySoonToExpire(): Vehicle? {
    // While daysSince of the stored time is below 1, this returns null without looking at any
    // vehicle.
    var soonToExpireNotifiedTimestamp: Long? by SettingsNullableLong(storage, null)
    if (soonToExpireNotifiedTimestamp != null &&
      (soonToExpireNotifiedTimestamp!!.timestampDate).daysSince < 1
    ) {
      return null
    }

    // Checks every vehicle, not the filtered list, and takes the first with 30 or fewer days left.
    val s = vehicleProvider.vehicles.firstOrNull {
      it.getDaysUntilSubscriptionEnd() <= 30
    }

    return if (s == null) {
      null
    } else {
      // Stamped only when a vehicle is returned, so an empty result lets the next call check
      // again.
      soonToExpireNotifiedTimestamp = Date().timestamp
      s
    }
  }

  fun shouldNotifyAlerts(): List<AlertEvent>? {
    var lastAlertNotified: Long? by SettingsNullableLong(storage, null)
    // The first call ever only records the current time and returns null, so alerts older than
    // that are never reported.
    if (lastAlertNotified == null) {
      lastAlertNotified = Date().timestamp
      return null
    }

    val list = alertEventProvider.alertEvents.filterByNewerThan(lastAlertNotified)

    return if (list.isEmpty()) {
      null
    } else {
      // Advanced only when something is returned, so with no new alerts the old time stays as the
      // lower bound.
      lastAlertNotified = Date().timestamp
      list
    }
  }

  private fun showVehicles(single: Boolean, vehicles: List<Vehicle>) {
    val coords = vehicles.filter { it.lat != null }
    val mapItems = coords.map {
      mapItemFactory.getMapItem(it, userProvider.user?.showSpeed(appConfig.SHOW_SPEED_OPTION))
    }
    mutableStatus.postValue(Resource.success(HomeViewModelData(mapItems, single)))
  }
}
