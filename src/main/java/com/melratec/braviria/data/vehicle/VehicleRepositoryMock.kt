/*
 * Answers the vehicle list and vehicle-detail queries of VehicleRepository with values fixed at
 * construction, so callers get data without any network or storage access. Both reads wrap their
 * value in Resource.success, so neither ever reports an error or loading state. Nothing here is
 * mutable, so repeated calls return the same objects.
 */
package com.melratec.braviria.data.vehicle

import com.fenlevan.braviria.data.models.models.Coupon
import com.fenlevan.braviria.data.models.models.Immobiliser
import com.fenlevan.braviria.data.models.models.Vehicle
import com.fenlevan.braviria.data.models.models.VehicleDetails
import com.fenlevan.braviria.data.models.models.VehicleSubscription
import com.fenlevan.braviria.data.models.resource.Resource
import com.fenlevan.braviria.ui.domain.mock.Mock
import java.io.File

/**
 * Each instance holds its own pair of values, so one caller can be given a two-vehicle list while
 * another sees none.
 */
class VehicleRepositoryMock(
    private val vehicles: List<Vehicle> = emptyList(),
    private val vehicle: VehicleDetails = Mock.vehicleDetails()
) :
    VehicleRepository {
    /**
     * Returns the list given at construction as a successful result, with no filtering or ordering
     * applied.
     */
    override suspend fun getVehicles(): Resource<List<Vehicle>> {
        return Resource.success(vehicles)
    }

    /**
     * The id is ignored: getVehicleDetails(1) and getVehicleDetails(99) both return the same
     * details object, so callers cannot rely on the result matching the id they asked for.
     */
    override suspend fun getVehicleDetails(id: Long): Resource<VehicleDetails> {
        return Resource.success(vehicle)
    }

    override suspend fun updateGSense(vehicleId: Long, value: Boolean, number: String): Resource<VehicleDetails> {
        TODO("Not yet implemented")
    }

    override suspend fun createNote(text: String, vehicleId: Int): Resource<Boolean> {
        TODO("Not yet implemented")
    }

    override suspend fun updateOdometer(vehicleId: Long, odometer: Double): Resource<VehicleDetails> {
        TODO("Not yet implemented")
    }

    override suspend fun updateBattery(vehicleId: Long, batteryType: VehicleDetails.BatteryType): Resource<VehicleDetails> {
        TODO("Not yet implemented")
    }

    override suspend fun updateEWM(
        vehicleId: Long,
        enabled: Boolean,
        phone: String
    ): Resource<VehicleDetails> {
        TODO("Not yet implemented")
    }

    override suspend fun updateZeroSpeed(vehicleId: Long, zeroSpeedMode: Boolean): Resource<VehicleDetails> {
        TODO("Not yet implemented")
    }

    override suspend fun updatePrivacyMode(vehicleId: Long, privacyMode: Boolean): Resource<VehicleDetails> {
        TODO("Not yet implemented")
    }

    override suspend fun cancelEWM(vehicleId: Long): Resource<VehicleDetails> {
        TODO("Not yet implemented")
    }

    override suspend fun updateModes(
        vehicleId: Long,
        activateMode: String?,
        start: Long?,
        end: Long?,
        deactivateMode: String?
    ): Resource<VehicleDetails> {
        TODO("Not yet implemented")
    }

    override suspend fun deactivateModes(vehicle: VehicleDetails): Resource<VehicleDetails> {
        TODO("Not yet implemented")
    }

    override suspend fun enableNoAlerts(vehicleId: Long, start: Long?, end: Long?): Resource<VehicleDetails> {
        TODO("Not yet implemented")
    }

    override suspend fun disableNoAlerts(vehicleId: Long): Resource<VehicleDetails> {
        TODO("Not yet implemented")
    }

    override suspend fun getCoupons(unitId: Long): Resource<List<Coupon>> {
        TODO("Not yet implemented")
    }

    override suspend fun getImmobiliserState(vehicleId: Long): Resource<Immobiliser> {
        TODO("Not yet implemented")
    }

    override suspend fun setImmobiliserState(vehicleId: Long, state: Boolean?): Resource<Immobiliser> {
        TODO("Not yet implemented")
    }

    override suspend fun setEWMSensitivity(vehicleId: Long, sensitivity: Int): Resource<VehicleDetails> {
        TODO("Not yet implemented")
    }

    override suspend fun getSubscription(vehicleId: Long): Resource<VehicleSubscription> {
        TODO("Not yet implemented")
    }

    override suspend fun getCertificate(vehicleId: Long): Resource<File> {
        TODO("Not yet implemented")
    }
}
