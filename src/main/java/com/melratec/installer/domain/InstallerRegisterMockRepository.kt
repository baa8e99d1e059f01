/*
 * Returns canned installer-registration results in place of real calls. Each overridden method
 * shown with a body first suspends for one second via delay and then wraps a fixed value, usually
 * a success, in Resource. Request objects, codes, ids and query strings are ignored, apart from
 * the DNA code check. Callers can therefore drive every registration step without a backend.
 */
package com.melratec.installer.domain

import com.fenlevan.braviria.data.common.APIError
import com.fenlevan.braviria.data.common.APIInterface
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
import kotlinx.coroutines.delay

/**
 * Extends InstallerRegisterRepositoryInterface, so code typed to that base can be handed this
 * class and receive these fixed answers.
 */
class InstallerRegisterMockRepository(val apiManager: APIInterface) : InstallerRegisterRepositoryInterface() {
    override suspend fun dnaExists(code: String): Resource<Boolean> {
        // delay suspends the coroutine for 1000 ms without blocking its thread, giving callers an
        // asynchronous wait before each answer.
        delay(1000)
        // Only the exact string "1234" counts as existing; "1235" or an empty code falls through
        // to the error branch.
        return if (code == "1234") {
            Resource.success(true)
        }
        else {
            // A missing code comes back as an error Resource carrying 404 rather than
            // success(false), so callers must read the error path to detect absence.
            Resource.error(error = APIError("DNA not found", 404))
        }
    }

    override suspend fun dnaCreate(request: InstallerCreateDNARequest): Resource<Boolean> {
        delay(1000)
        return Resource.success(true)
    }

    override suspend fun seriesXExists(code: String): Resource<Boolean> {
        delay(1000)
        // Unlike dnaExists, any code, empty included, is reported as existing.
        return Resource.success(true)
    }

    override suspend fun seriesXCreate(request: InstallerCreateSeriesXRequest): Resource<Boolean> {
        delay(1000)
        return Resource.success(true)
    }

    override suspend fun unitCreate(request: InstallerCreateUnitRequest): Resource<Boolean> {
        delay(1000)
        return Resource.success(true)
    }

    override suspend fun unit(id: String): Resource<InstallerUnit?> {
        delay(1000)
        // The declared type allows null, but this always returns a default-constructed
        // InstallerUnit whatever id is passed.
        return Resource.success(InstallerUnit())
    }

    override suspend fun vehicleCreate(request: InstallerCreateVehicleRequest): Resource<InstallerVehicle> {
        delay(1000)
        return Resource.success(InstallerVehicle.mock())
    }

    override suspend fun vehicles(): Resource<List<InstallerVehicle>> {
        delay(1000)
        // Both entries come from InstallerVehicle.mock(); whether they differ depends on that
        // factory.
        return Resource.success(listOf(InstallerVehicle.mock(), InstallerVehicle.mock()))
    }

    override suspend fun vehicleLookup(registration: String): Resource<InstallerVehicleLookupResult> {
        delay(1000)
        return Resource.success(InstallerVehicleLookupResult.mock())
    }

    override suspend fun vehicleMakes(type: String, query: String): Resource<List<String>> {
        delay(1000)
        // The same two names come back for any type and query, so filtering cannot be observed
        // here.
        return Resource.success(listOf("Make 1", "Make 2"))
    }

    override suspend fun products(registration: String): Resource<InstallerVehicleProducts> {
        delay(1000)
        return Resource.success(InstallerVehicleProducts.mock())
    }

    override suspend fun createCustomer(request: InstallerCreateCustomerRequest): Resource<InstallerCreateCustomerResult> {
        delay(1000)
        return Resource.success(InstallerCreateCustomerResult.mock())
    }


    override suspend fun alarmModels(): Resource<List<InstallerAlarmModel>> {
        delay(1000)
        return Resource.success(listOf(
            InstallerAlarmModel.mock()
        ))
    }

    override suspend fun attachAlarm(
        vehicleId: Long,
        alarmId: Long,
        code: String
    ): Resource<Boolean> {
        // The vehicleId, alarmId and code are not checked; attaching always succeeds.
        delay(1000)
        return Resource.success(true)
    }

    override suspend fun alarmDealers(): Resource<List<Int>> {
        TODO("Not yet implemented")
    }
}
