/*
 * Declares the suspend operations behind installer registration: vehicle make, alarm model and
 * dealer lookups, vehicle listing, creation and registration lookup, product lookup, unit, DNA and
 * SeriesX existence checks and creation, attaching an alarm to a vehicle, and customer creation.
 * Every operation is abstract and returns its result wrapped in a Resource, so callers handle
 * success and failure through that wrapper.
 */
package com.melratec.installer.domain

import com.fenlevan.braviria.data.models.models.installer.InstallerAlarmModel
import com.fenlevan.braviria.data.models.models.installer.InstallerCreateCustomerRequest
import com.fenlevan.braviria.data.models.models.installer.InstallerCreateCustomerResult
import com.fenlevan.braviria.data.models.models.installer.InstallerCreateDNARequest
import com.fenlevan.braviria.data.models.models.installer.InstallerCreateSeriesXRequest
import com.fenlevan.braviria.data.models.models.installer.InstallerCreateUnitRequest
import com.fenlevan.braviria.data.models.models.installer.InstallerCreateVehicleRequest
import com.fenlevan.braviria.data.models.models.installer.InstallerUnit
import com.fenlevan.braviria.data.models.models.installer.InstallerVehicle
import com.fenlevan.braviria.data.models.models.installer.InstallerVehicleLookupResult
import com.fenlevan.braviria.data.models.models.installer.InstallerVehicleProducts
import com.fenlevan.braviria.data.models.resource.Resource

/**
 * An abstract class rather than an interface, so implementations must extend it and can extend no
 * other class.
 */
abstract class InstallerRegisterRepositoryInterface {

    /**
     * Both the type and the free-text query are passed on as given.
     */
    abstract suspend fun vehicleMakes(type: String, query: String): Resource<List<String>>
    abstract suspend fun alarmModels(): Resource<List<InstallerAlarmModel>>
    abstract suspend fun alarmDealers(): Resource<List<Int>>

    abstract suspend fun vehicles(): Resource<List<InstallerVehicle>>
    abstract suspend fun vehicleCreate(
        request: InstallerCreateVehicleRequest
    ): Resource<InstallerVehicle>

    abstract suspend fun vehicleLookup(registration: String): Resource<InstallerVehicleLookupResult>
    abstract suspend fun products(registration: String): Resource<InstallerVehicleProducts>
    /**
     * The Resource payload is nullable, so a completed lookup can still carry no unit.
     */
    abstract suspend fun unit(id: String): Resource<InstallerUnit?>
    abstract suspend fun unitCreate(request: InstallerCreateUnitRequest): Resource<Boolean>
    /**
     * Each exists check pairs with the create call that follows it, both taking a code.
     */
    abstract suspend fun dnaExists(code: String): Resource<Boolean>
    abstract suspend fun dnaCreate(request: InstallerCreateDNARequest): Resource<Boolean>
    abstract suspend fun seriesXExists(code: String): Resource<Boolean>
    abstract suspend fun seriesXCreate(request: InstallerCreateSeriesXRequest): Resource<Boolean>
    /**
     * Joins an alarm to a vehicle by their numeric ids together with a code string.
     */
    abstract suspend fun attachAlarm(vehicleId: Long, alarmId: Long, code: String): Resource<Boolean>

    abstract suspend fun createCustomer(request: InstallerCreateCustomerRequest): Resource<InstallerCreateCustomerResult>

}
