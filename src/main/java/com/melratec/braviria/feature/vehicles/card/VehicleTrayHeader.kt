/*
 * Fills a vehicle card header from one Vehicle and wires its buttons. setVehicle writes the labels
 * and status icon in one pass, then starts an address lookup whose result is shown only if the
 * same vehicle is still bound. The refresh button goes through sendPing, which fetches fresh
 * details from vehicleRepository and passes the converted Vehicle back through the caller's
 * callback. Follow state lives in vehicleProvider.followedVehicleId, and updateFollowText mirrors
 * it on the button.
 */
package com.melratec.braviria.feature.vehicles.card

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.FrameLayout
import android.widget.Toast

import androidx.appcompat.app.AlertDialog
import androidx.core.content.ContextCompat
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.findViewTreeLifecycleOwner

import com.fenlevan.braviria.data.models.models.Vehicle
import com.fenlevan.braviria.data.models.models.VehiclePosition.VehicleStatus
import com.melratec.braviria.config.AppConfig
import com.melratec.braviria.core.modelextensions.localized
import com.melratec.braviria.data.vehicle.VehicleProvider
import com.melratec.braviria.data.vehicle.VehicleRepository
import com.melratec.braviria.feature.vehicles.R
import com.melratec.braviria.feature.vehicles.databinding.VehicleTrayHeaderBinding
import com.melratec.braviria.feature.vehicles.network.GeocodingRepository
import com.melratec.braviria.map.modelextensions.getDirection
import com.melratec.braviria.map.modelextensions.getStatus
import com.melratec.braviria.map.modelextensions.isIgnitionOn
import com.melratec.braviria.map.modelextensions.toVehicle
import com.melratec.braviria.map.utils.UnitsUtils
import com.melratec.braviria.modelextensions.showSpeed
import com.melratec.braviria.settings.UserProvider
import com.melratec.braviria.storage.SettingsBoolean
import com.melratec.braviria.storage.StorageProvider
import com.melratec.utils.color
import com.melratec.utils.text
import com.melratec.utils.timestampDate
import com.melratec.utils.openMap
import com.melratec.utils.tint
import com.fenlevan.braviria.ui.util.extensions.toOnOff
import com.melratec.utils.toString
import com.melratec.utils.views.DropdownToast

import dagger.hilt.android.AndroidEntryPoint

import java.util.Date

import javax.inject.Inject

import kotlinx.coroutines.launch

import org.ocpsoft.prettytime.PrettyTime

/**
 * Built from XML, as the constructor takes an attribute set; the injected repositories and
 * providers below are set through the Hilt base class.
 */
@AndroidEntryPoint(FrameLayout::class)
internal class VehicleTrayHeader(context: Context, attributeSet: AttributeSet) :
    Hilt_VehicleTrayHeader(context, attributeSet) {

    @Inject
    lateinit var geocodingRepository: GeocodingRepository

    @Inject
    lateinit var vehicleRepository: VehicleRepository

    @Inject
    lateinit var vehicleProvider: VehicleProvider

    @Inject
    lateinit var storage: StorageProvider

    @Inject
    lateinit var appConfig: AppConfig

    @Inject
    lateinit var userProvider: UserProvider

    /**
     * Inflated with attachToParent true, so the card layout becomes this FrameLayout's child as
     * soon as the view is built.
     */
    private val binding: VehicleTrayHeaderBinding =
        VehicleTrayHeaderBinding.inflate(LayoutInflater.from(context), this, true)
    private val prettyTime: PrettyTime = PrettyTime()
    /**
     * Vehicle most recently passed to setVehicle; the address coroutine compares against it by
     * identity, so a late answer for an earlier vehicle is dropped.
     */
    private var boundVehicle: Vehicle? = null

    /**
     * Stored per user through the id in the key, defaulting to true; the first refresh tap clears
     * it, so the ping hint dialog is shown at most once for that user.
     */
    var isUserFirstRefresh by SettingsBoolean(storage, true, "user.alreadyRefreshed_${userProvider.user?.id}")

    /**
     * Every call rebinds all fields and replaces every click listener, so the listeners always act
     * on the latest vehicle.
     */
    fun setVehicle(vehicle: Vehicle, pingReceived: (Vehicle) -> Unit) {
        with(binding) {

            alias.text = getShortAlias(vehicle)
            registration.text = vehicle.registration

            val timestamp = vehicle.timestamp
            // The timestamp is in seconds and is scaled to milliseconds for Date, e.g. 60 becomes
            // 60000; PrettyTime renders it relative to now.
            val lastUpdatedTime: String = if (timestamp != null) {
                prettyTime.format(Date(timestamp * 1000))
            } else {
                R.string.common_none.text
            }
            // The string resource holds a _updated placeholder that is swapped for the relative
            // time or the none text.
            lastUpdated.text =
                resources.getString(R.string.vehicle_details_last_updated)
                    .replace("_updated", lastUpdatedTime)

            vehicleType.text = vehicle.type!!.localized
            direction.text = vehicle.getDirection().name
            engine.text = vehicle.isIgnitionOn().toOnOff()

            engineIcon.tint(
                (if (vehicle.isIgnitionOn()) 
                        R.color.md_green_500 
                    else 
                        R.color.alarm_red).color
            )

            if(vehicle.healthCheckVoltage != null) {
                battery.text = "${vehicle.healthCheckVoltage!!.toString(1)}V"
            } else {
                battery.text = "N/A"
            }

            // The label is emptied when there is no health check, so text from a previously bound
            // vehicle does not remain.
            if(vehicle.healthCheckTimestamp != null) {
                val date =
                    (vehicle.healthCheckTimestamp!!).timestampDate.let { prettyTime.format(it) }
                batteryCheckTimestamp.text =
                    resources.getString(R.string.vehicle_details_last_health_check)
                        .replace("_updated", date)
            } else {
                batteryCheckTimestamp.text = ""
            }

            // Each listed status sets its own icon and label; any other status leaves speedIcon
            // and speed as the previous bind left them.
            when (vehicle.getStatus()) {
                VehicleStatus.MOVING -> {
                    // Unless the user's speed option is confirmed true, with no user counting as
                    // not true, the label shows M instead of a formatted speed; only the formatted
                    // branch reads vehicle.speed.
                    val s = if(userProvider.user?.showSpeed(appConfig.SHOW_SPEED_OPTION) != true) "M" else
                        UnitsUtils.formatSpeed(vehicle.speed!!)
                    speedIcon.setImageDrawable(ContextCompat.getDrawable(context, R.drawable.ic_speed))
                    speed.text = s
                }
                VehicleStatus.IGNITION -> {
                    speedIcon.setImageDrawable(ContextCompat.getDrawable(context, R.drawable.ic_map_ign))
                    speed.text = resources.getString(R.string.vehicle_details_ignition)
                }
                VehicleStatus.IDLE -> {
                    speedIcon.setImageDrawable(ContextCompat.getDrawable(context, R.drawable.ic_map_idl))
                    speed.text = resources.getString(R.string.vehicle_details_idle)
                }
                VehicleStatus.PARKED -> {
                    speedIcon.setImageDrawable(ContextCompat.getDrawable(context, R.drawable.ic_map_p))
                    speed.text = resources.getString(R.string.vehicle_details_parked)
                }
                else -> {}
            }

            //Address
            boundVehicle = vehicle
            // Cleared before the lookup so the old address is not shown for the new vehicle; it
            // stays empty when either coordinate is missing.
            location.text = ""
            if (vehicle.lat != null && vehicle.lng != null) {
                // Skipped silently when the view is not attached to a lifecycle owner; the lookup
                // is tied to that lifecycle so it stops with the screen. An answer arriving after
                // another vehicle has been bound is ignored.
                this@VehicleTrayHeader.findViewTreeLifecycleOwner()?.lifecycleScope?.launchWhenCreated {
                    val addressResource = geocodingRepository.getAddress(vehicle.lat!!, vehicle.lng!!)
                    if (boundVehicle !== vehicle) return@launchWhenCreated
                    val addressStr = addressResource.data?.address
                    location.text = addressStr

                }
            }

            directions.setOnClickListener {
                if (vehicle.lat != null && vehicle.lng != null) {
                    openMap(context, vehicle.lat!!, vehicle.lng!!)
                }
            }

            refresh.setOnClickListener {
                // Only an explicit false allows a ping; a null value falls through to the expired
                // toast.
                if (vehicle.subscriptionExpired == false) {
                    // The flag is cleared before the dialog is shown, so cancelling still uses up
                    // the hint, and later taps ping directly.
                    if(isUserFirstRefresh) {
                        isUserFirstRefresh = false
                        AlertDialog.Builder(context, R.style.AlertDialog)
                            .setNegativeButton(android.R.string.cancel, null)
                            .setPositiveButton(android.R.string.ok) { _, _ ->
                                sendPing(vehicle, pingReceived)
                            }
                            .setMessage(R.string.vehicle_details_pint_hint)
                            .show()
                    } else {
                        sendPing(vehicle, pingReceived)
                    }
                } else {
                    Toast.makeText(
                        context,
                        R.string.error_subscription_expired,
                        Toast.LENGTH_SHORT
                    ).show()
                }
            }

            followButton.setOnClickListener {
                // The button's current text drives the toggle: if it reads Follow, this vehicle's
                // id is stored; otherwise -1 is stored in place of an id.
                val followedVehicleId = if (followButton.text == R.string.vehicle_details_follow.text) vehicle.id else -1L
                vehicleProvider.followedVehicleId = followedVehicleId
                updateFollowText(vehicle)
            }

            // Set follow button text
            updateFollowText(vehicle)
        }
    }

    /**
     * Shows Unfollow when this vehicle's id equals the provider's followed id, Follow otherwise;
     * the click handler reads this text back to choose the next state.
     */
    private fun updateFollowText(vehicle: Vehicle) {
        if (vehicle.id == vehicleProvider.followedVehicleId) {
            binding.followButton.text = R.string.vehicle_details_unfollow.text
        } else {
            binding.followButton.text = R.string.vehicle_details_follow.text
        }
    }

    /**
     * The refresh icon spins without end until the request returns, and both the error path and
     * the success path stop it before reporting.
     */
    private fun sendPing(vehicle: Vehicle, pingSuccess: (Vehicle) -> Unit) {
        with(binding) {
            refresh.rotate(0f, 360f, 1000, infinite = true)
            findViewTreeLifecycleOwner()?.lifecycleScope?.launch {
                val result = vehicleRepository.getVehicleDetails(vehicle.id)
                // On error a generic dropdown toast is shown and the callback is not called.
                if (result.error != null) {
                    refresh.stopRotating()
                    DropdownToast.showLong(2, R.string.login_error_generic)
                    return@launch
                }
                refresh.stopRotating()
                pingSuccess(result.data!!.toVehicle())
            }
        }
    }
}
