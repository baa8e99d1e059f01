/*
 * Suspend contract for remote vehicle operations: listing vehicles, fetching and changing
 * per-vehicle settings, and reading certificates, coupons, subscriptions, notes and immobiliser
 * state. Each call wraps its outcome in Resource, and most setting changes return the updated
 * VehicleDetails so callers can refresh from the response rather than refetching.
 */
package com.melratec.braviria.data.vehicle

import com.fenlevan.braviria.data.models.models.Coupon
import com.fenlevan.braviria.data.models.models.Immobiliser
import com.fenlevan.braviria.data.models.models.Vehicle
import com.fenlevan.braviria.data.models.models.VehicleDetails
import com.fenlevan.braviria.data.models.models.VehicleSubscription
import com.fenlevan.braviria.data.models.resource.Resource
import java.io.File

interface VehicleRepository {

    suspend fun getVehicles(): Resource<List<Vehicle>>

    suspend fun getVehicleDetails(id: Long): Resource<VehicleDetails>

    suspend fun updateGSense(
        vehicleId: Long,
        value: Boolean,
        number: String,
    ): Resource<VehicleDetails>

    suspend fun updateEWM(vehicleId: Long, enabled: Boolean, phone: String):
            Resource<VehicleDetails>

    suspend fun enableNoAlerts(
        vehicleId: Long,
        start: Long?,
        end: Long?
    ): Resource<VehicleDetails>

    suspend fun disableNoAlerts(vehicleId: Long): Resource<VehicleDetails>

    suspend fun updateZeroSpeed(vehicleId: Long, zeroSpeedMode: Boolean):
            Resource<VehicleDetails>

    suspend fun updatePrivacyMode(vehicleId: Long, privacyMode: Boolean):
            Resource<VehicleDetails>

    suspend fun updateOdometer(vehicleId: Long, odometer: Double):
            Resource<VehicleDetails>

    /**
     * deactivateMode defaults to null, so callers that only activate a mode can omit it; the mode
     * names are plain strings here.
     */
    suspend fun updateModes(
        vehicleId: Long,
        activateMode: String?,
        start: Long?,
        end: Long?,
        deactivateMode: String? = null,
    ):
            Resource<VehicleDetails>

    /**
     * Takes the whole details object rather than an id, unlike the other setters.
     */
    suspend fun deactivateModes(vehicle: VehicleDetails):
            Resource<VehicleDetails>

    suspend fun updateBattery(vehicleId: Long, batteryType: VehicleDetails.BatteryType):
            Resource<VehicleDetails>

    /**
     * The file inside the Resource may itself be null, so callers must check both.
     */
    suspend fun getCertificate(vehicleId: Long): Resource<File?>

    /**
     * Keyed by unitId rather than vehicle id.
     */
    suspend fun getCoupons(unitId: Long): Resource<List<Coupon>>

    /**
     * The subscription inside the Resource may be null.
     */
    suspend fun getSubscription(vehicleId: Long): Resource<VehicleSubscription?>

    suspend fun cancelEWM(vehicleId: Long): Resource<VehicleDetails>
    suspend fun setEWMSensitivity(vehicleId: Long, sensitivity: Int): Resource<VehicleDetails>

    /**
     * vehicleId is an Int here while every other call takes a Long, so callers must convert.
     */
    suspend fun createNote(text: String, vehicleId: Int): Resource<Boolean>

    suspend fun getImmobiliserState(vehicleId: Long): Resource<Immobiliser>
    /**
     * state is nullable, so the call accepts null as well as true or false.
     */
    suspend fun setImmobiliserState(vehicleId: Long, state: Boolean?): Resource<Immobiliser>
}
