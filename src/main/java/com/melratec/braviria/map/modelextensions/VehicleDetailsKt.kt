/*
 * Extension functions read VehicleDetails for subscription validity, which time-limited modes are
 * active, whether a service date is set, EWM labels and a flattened Vehicle copy. toVehicle reuses
 * isSubscriptionValid and turns mode end times into booleans. The three mode-active functions
 * compare end times with the clock in epoch seconds directly.
 */
package com.melratec.braviria.map.modelextensions

import com.fenlevan.braviria.data.models.models.Vehicle
import com.fenlevan.braviria.data.models.models.VehicleDetails
import com.fenlevan.braviria.data.models.models.serializers.BooleanInt
import com.melratec.braviria.core.modelextensions.R
import com.melratec.braviria.modelextensions.getEndTimestamp
import com.melratec.utils.expired
import com.melratec.utils.timestampDate
import com.melratec.utils.sameDay
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

fun VehicleDetails.isSubscriptionValid() =
    vehicleUnit?.subscription?.getEndTimestamp()?.let {
        // No end timestamp counts as valid. An expired end still counts as valid on the same
        // calendar day as now, as decided by sameDay.
        when {
            it.expired -> sameDay(it.timestampDate, Date())
            else -> true
        }
    } ?: true

fun VehicleDetails.toVehicle(): Vehicle {
    return Vehicle().also {
        it.id = this.id
        it.customerId = this.customerId
        it.unitId = this.unitId
        it.timestamp = this.timestamp
        it.alias = this.alias
        it.registration = this.registration
        it.make = this.make
        it.model = this.model
        it.type = this.type
        it.gSense = this.gSense
        // A null end gives false because null == false is false, so only a present, unexpired end
        // sets the mode.
        it.garageMode = this.garageModeEnd?.expired == false
        it.transportMode = this.transportModeEnd?.expired == false
        it.noAlertsMode = this.noAlertsModeEnd?.expired == false
        it.ewmEnabled = this.eWMEnabled
        it.subscriptionExpired = !this.isSubscriptionValid()
        it.subscriptionEnd = this.vehicleUnit?.subscription?.getEndTimestamp()
        it.healthCheckTimestamp = this.healthCheck?.timestamp
        it.healthCheckVoltage = this.healthCheck?.batteryVoltage
        it.groups = this.groups?.map { it.id }
        it.privacyMode = this.privacyMode
        it.zeroSpeedMode = this.zeroSpeedMode
        it.state = this.position?.state

        it.lat = this.position?.lat
        it.lng = this.position?.lng
        it.speed = this.position?.speed
        it.ignition = this.position?.ignition
        // With no position, engine becomes BooleanInt(false) because null == 1 is false, while the
        // other position fields become null.
        it.engine = BooleanInt(this.position?.engine == 1)
        it.bearing = this.position?.bearing
        it.links = this.links
    }
}

/**
 * End times are in seconds, so the clock is divided by 1000. A null end becomes 0 and reads as
 * inactive.
 */
fun VehicleDetails.isNoAlertsModeActive() = (noAlertsModeEnd ?: 0) > System.currentTimeMillis() / 1000

fun VehicleDetails.isGarageModeActive() = (garageModeEnd ?: 0) > System.currentTimeMillis() / 1000

fun VehicleDetails.isTransportModeActive() = (transportModeEnd ?: 0) > System.currentTimeMillis() / 1000

/**
 * A date made only of zeros and dashes counts as not set; otherwise it must parse as yyyy-MM-dd.
 */
fun VehicleDetails.isLastServiceSet(): Boolean {
    val s = lastService?.replace("0", "")?.replace("-", "")
    if (s.isNullOrEmpty()) return false

    return try {
        // parse(String) needs only the start of the text to form a date, so trailing characters
        // are accepted. A ParseException or any other exception gives false.
        SimpleDateFormat("yyyy-MM-dd", Locale.US).parse(lastService!!)
        true
    } catch (e: Exception) {
        false
    }
}

/**
 * EWM is offered only for units that report an EWM state.
 */
fun VehicleDetails.getEwmAvailable(): Boolean = eWMEnabled != null

/**
 * String id of the sensitivity level; a pending level is shown over the current one, and an
 * unknown level shows as the default.
 */
fun VehicleDetails.getEWMSensitivityLocalized(): Int =
    EWMSensitivityMap.map[ewmPendingSensitivity ?: ewmCurrentSensitivity]
        ?: R.string.vehicle_details_ewm_sensitivity_default

fun VehicleDetails.getFullAlias(): String? = fullAlias(alias, make, registration)
