/*
 * Fills a vehicle detail header from a Vehicle and drives its actions. setVehicle writes the
 * alias, registration, relative update times, engine, battery, status and address into child views
 * found by id. It then rebinds the directions, refresh and follow click handlers to that vehicle,
 * and calling it again for another vehicle replaces those handlers. Refresh goes through sendPing,
 * which spins the refresh icon while VehicleRepository reloads the vehicle and hands the result to
 * the caller's callback. Follow state lives in SettingsManager as a single followed vehicle id,
 * which updateFollowText reflects in the button label.
 */
package com.fenlevan.braviria.ui.home.vehicle

import android.content.Context
import android.util.AttributeSet
import android.widget.Button
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView
import android.widget.Toast
import androidx.appcompat.app.AlertDialog
import androidx.core.content.ContextCompat
import com.fenlevan.braviria.R
import com.fenlevan.braviria.data.models.Vehicle
import com.fenlevan.braviria.data.models.VehiclePosition
import com.fenlevan.braviria.ui.Injector
import com.fenlevan.braviria.ui.domain.GeocodingRepository
import com.fenlevan.braviria.ui.domain.VehicleRepository
import com.fenlevan.braviria.ui.domain.modelextensions.isSubscriptionValid
import com.fenlevan.braviria.ui.storage.SettingsManager
import com.fenlevan.braviria.ui.util.UnitsUtils
import com.melratec.utils.RotatableImageView
import com.melratec.utils.text
import com.melratec.utils.isNumber
import com.melratec.utils.openMap
import com.fenlevan.braviria.ui.util.extensions.toOnOff
import com.melratec.utils.toString
import com.melratec.utils.views.DropdownToast
import java.util.Date
import org.ocpsoft.prettytime.PrettyTime

// Alias if set, otherwise a placeholder for numeric makes, otherwise the name when short enough, else the make
val Vehicle.shortAlias: String?
    get() = if (!alias.isNullOrEmpty()) alias
    else if (make?.isNumber() == true) R.string.vehicles_alias_not_set.text
    else if (name.length < 25) name else make

class VehicleTrayHeader(context: Context, attributeSet: AttributeSet) : RelativeLayout(context, attributeSet) {

    /**
     * Shared formatter turning absolute dates into relative phrases for both timestamps.
     */
    private val prettyTime: PrettyTime = PrettyTime()
    private val settingsManager: SettingsManager = Injector.instance.settings
    private var boundPosition: VehiclePosition? = null

    /**
     * vehicle.timestamp must be non-null, as it is dereferenced with !!; pingReceived is only
     * called when a refresh ping succeeds, and it receives the reloaded vehicle.
     */
    fun setVehicle(vehicle: Vehicle, pingReceived: (Vehicle) -> Unit) {
        findViewById<TextView>(R.id.alias).text = vehicle.shortAlias
        findViewById<TextView>(R.id.registration).text = vehicle.registration
        // Timestamps are in seconds and Date expects milliseconds, so a timestamp of 90 becomes
        // 90000; the relative phrase replaces the _updated marker inside the localized string.
        findViewById<TextView>(R.id.lastUpdated).text = resources.getString(R.string.vehicle_details_last_updated).replace("_updated", prettyTime.format(Date(vehicle.timestamp!! * 1000)))

        findViewById<TextView>(R.id.vehicleType).text = vehicle.type.string
        val position = vehicle.position
        findViewById<TextView>(R.id.direction).text = position?.direction?.name ?: "N/A"
        // Engine reads on for IGNITION or MOVING, and off for IDLE, PARKED or a missing position.
        findViewById<TextView>(R.id.engine).text = (position?.status == VehiclePosition.VehicleStatus.IGNITION || position?.status == VehiclePosition.VehicleStatus.MOVING).toOnOff()

        // Both the health check and its voltage must be present; if either is missing, N/A is
        // shown.
        if (vehicle.healthCheck?.batteryVoltage != null) {
            findViewById<TextView>(R.id.battery).text = vehicle.healthCheck!!.batteryVoltage!!.toString(1) + "V"
        } else {
            findViewById<TextView>(R.id.battery).text = "N/A"
        }

        if (vehicle.healthCheck?.timestamp != null) {
            findViewById<TextView>(R.id.batteryCheckTimestamp).text = resources.getString(R.string.vehicle_details_last_health_check).replace("_updated", prettyTime.format(Date(vehicle.healthCheck!!.timestamp!! * 1000)))
        } else {
            // Cleared rather than left unchanged so an earlier vehicle's check time is not shown.
            findViewById<TextView>(R.id.batteryCheckTimestamp).text = ""
        }

        // A vehicle with no position is shown as parked.
        when (position?.status ?: VehiclePosition.VehicleStatus.PARKED) {
            VehiclePosition.VehicleStatus.IGNITION -> {
                findViewById<ImageView>(R.id.speedIcon).setImageDrawable(ContextCompat.getDrawable(context, R.drawable.icn_vehicle_details_ign))
                findViewById<TextView>(R.id.speed).text = resources.getString(R.string.vehicle_details_ignition)
            }
            VehiclePosition.VehicleStatus.IDLE -> {
                findViewById<ImageView>(R.id.speedIcon).setImageDrawable(ContextCompat.getDrawable(context, R.drawable.icn_vehicle_details_idl))
                findViewById<TextView>(R.id.speed).text = resources.getString(R.string.vehicle_details_idle)
            }
            VehiclePosition.VehicleStatus.MOVING -> {
                findViewById<ImageView>(R.id.speedIcon).setImageDrawable(ContextCompat.getDrawable(context, R.drawable.icn_vehicle_details_speed))
                // Speed appears only when the showSpeed setting is on; otherwise the literal M is
                // shown.
                findViewById<TextView>(R.id.speed).text = if (Injector.instance.settings.showSpeed) UnitsUtils.formatSpeed(vehicle.position!!.speed) else "M"
            }
            VehiclePosition.VehicleStatus.PARKED -> {
                findViewById<ImageView>(R.id.speedIcon).setImageDrawable(ContextCompat.getDrawable(context, R.drawable.icn_vehicle_details_parked))
                findViewById<TextView>(R.id.speed).text = resources.getString(R.string.vehicle_details_parked)
            }
        }

        // The field is cleared first so a previous vehicle's address does not linger while
        // geocoding runs; a callback arriving after a different vehicle has been bound is ignored.
        boundPosition = position
        // A null position also lands here, since position?.address is then null; the field is
        // cleared and no lookup starts.
        if (position?.address.isNullOrEmpty()) {
            findViewById<TextView>(R.id.location).text = ""
            if (position != null)
                GeocodingRepository.getAddress(position.lat, position.lng, success = { address -> if (boundPosition === position) findViewById<TextView>(R.id.location).text = address }, error = null)
        } else {
            findViewById<TextView>(R.id.location).text = position?.address
        }

        findViewById<ImageView>(R.id.directions).setOnClickListener {
            // The listener captures this call's position, so for a vehicle without one the button
            // does nothing.
            if (position != null)
                openMap(context, position.lat, position.lng)
        }

        findViewById<RotatableImageView>(R.id.refresh).setOnClickListener {
            // An expired subscription shows a toast and sends nothing.
            if (vehicle.isSubscriptionValid()) {
                if (settingsManager.isUserFirstRefresh) {
                    // The first-refresh flag is cleared before the dialog shows, so the hint
                    // appears once even if the user cancels, and cancelling sends no ping.
                    settingsManager.isUserFirstRefresh = false
                    val builder = AlertDialog.Builder(context, R.style.AlertDialog)
                    builder.setNegativeButton(android.R.string.cancel, null)
                    builder.setPositiveButton(android.R.string.ok) { _, _ -> sendPing(vehicle, pingReceived) }
                    builder.setMessage(R.string.vehicle_details_pint_hint)
                    builder.show()
                } else {
                    sendPing(vehicle, pingReceived)
                }
            } else {
                Toast.makeText(context, R.string.error_subscription_expired, Toast.LENGTH_SHORT).show()
            }
        }

        findViewById<Button>(R.id.followButton).setOnClickListener {
            // The current label decides the action: while it reads follow, this vehicle's id
            // becomes the followed one, otherwise -1 is stored in its place, so following one
            // vehicle replaces any other.
            if (findViewById<Button>(R.id.followButton).text == R.string.vehicle_details_follow.text)
                settingsManager.followedVehicleId = vehicle.id.toInt()
            else
                settingsManager.followedVehicleId = -1

            updateFollowText(vehicle)
        }

        updateFollowText(vehicle)
    }

    private fun updateFollowText(vehicle: Vehicle) {
        // The label shows unfollow only when this vehicle's id equals the single stored followed
        // id.
        if (vehicle.id == settingsManager.followedVehicleId.toLong()) {
            findViewById<Button>(R.id.followButton).text = R.string.vehicle_details_unfollow.text
        } else {
            findViewById<Button>(R.id.followButton).text = R.string.vehicle_details_follow.text
        }
    }

    private fun sendPing(vehicle: Vehicle, pingSuccess: (Vehicle) -> Unit) {
        // Starts rotating the refresh icon; both callbacks below stop it, so it spins only while
        // the request is pending.
        findViewById<RotatableImageView>(R.id.refresh).rotate(0f, 360f, 1000, true)

        // On error a generic message is shown and pingSuccess is not called.
        VehicleRepository.getVehicle(vehicle.id.toInt(), false, success = {
            findViewById<RotatableImageView>(R.id.refresh).stopRotating()
            pingSuccess.invoke(it)
        }, error = {
            findViewById<RotatableImageView>(R.id.refresh).stopRotating()
            DropdownToast.showLong(2, R.string.login_error_generic)
        })
    }
}
