/*
 * Implements the installer registration repository by turning each operation into one HTTP call on
 * the injected APIInterface and wrapping the reply in a Resource. Request objects are serialised
 * with encode() and sent as the body of POST calls, while GET calls put the code, id or
 * registration straight into the path. Passing a key to resource() reads that named field of the
 * reply, such as "unit", "vehicles" or "mot_data". A few methods reshape the result: vehicles
 * turns a 404 into an empty list, vehicleLookup narrows a list to its first match, and
 * createCustomer adds derived name fields to the payload. The only state is apiManager, which
 * every call shares.
 */
package com.melratec.installer.domain

import com.fenlevan.braviria.data.common.APIInterface
import com.fenlevan.braviria.data.common.APIRequestMethod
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
import com.fenlevan.braviria.data.models.util.encode

class InstallerCustomerRegisterRepository(val apiManager: APIInterface) :
    InstallerRegisterRepositoryInterface() {
    /**
     * Checks a DNA code by sending it in the path. resource() is called without a field key here,
     * unlike the methods that name a field.
     */
    override suspend fun dnaExists(code: String): Resource<Boolean> {
        val response = apiManager.request(
            method = APIRequestMethod.GET,
            path = "v1/registration/dna/$code"
        )

        return response.resource()
    }

    override suspend fun dnaCreate(request: InstallerCreateDNARequest): Resource<Boolean> {
        val response = apiManager.request(
            method = APIRequestMethod.POST,
            path = "v1/register/dna",
            body = request.encode()
        )

        return response.resource()
    }

    /**
     * Checks an X-series code the same way dnaExists checks a DNA code, with only the path
     * differing.
     */
    override suspend fun seriesXExists(code: String): Resource<Boolean> {
        val response = apiManager.request(
            method = APIRequestMethod.GET,
            path = "v1/register/x-series/$code"
        )

        return response.resource()
    }

    /**
     * This is the only call here that passes an extra positional true as the first argument to
     * request.
     */
    override suspend fun seriesXCreate(request: InstallerCreateSeriesXRequest): Resource<Boolean> {
        val response = apiManager.request(
            true,
            method = APIRequestMethod.POST,
            path = "v1/register/x-series",
            body = request.encode()
        )

        return response.resource()
    }

    override suspend fun unitCreate(request: InstallerCreateUnitRequest): Resource<Boolean> {
        val response = apiManager.request(
            method = APIRequestMethod.POST,
            path = "v1/register/units",
            body = request.encode()
        )

        return response.resource()
    }

    /**
     * Looks up one unit by id and reads the "unit" field of the reply as an InstallerUnit.
     */
    override suspend fun unit(id: String): Resource<InstallerUnit> {
        return apiManager.request(
            method = APIRequestMethod.GET,
            path = "v1/installer/units/$id"
        ).resource("unit")
    }

    /**
     * Posts the encoded request and reads the created vehicle from the "vehicle" field.
     */
    override suspend fun vehicleCreate(request: InstallerCreateVehicleRequest): Resource<InstallerVehicle> {
        return apiManager.request(
            method = APIRequestMethod.POST,
            path = "v1/vehicles",
            body = request.encode()
        ).resource("vehicle")
    }

    override suspend fun vehicles(): Resource<List<InstallerVehicle>> {

        return apiManager.request(
            method = APIRequestMethod.GET,
            path = "v1/vehicles"
        ).resource<List<InstallerVehicle>>("vehicles").also { resourceToReturn ->

            // A 404 means the customer has no vehicles yet
            resourceToReturn.error?.also {
                // The return inside this lambda exits vehicles itself, so a 404 gives a success
                // with an empty list. Any other error falls through also and is returned
                // unchanged.
                if (it.statusCode == 404) {
                    return Resource.success(emptyList())
                }
            }
        }
    }

    override suspend fun vehicleLookup(registration: String): Resource<InstallerVehicleLookupResult> {
        val resource = apiManager.request(
            method = APIRequestMethod.GET,
            path = "v1/vehicles/lookup/$registration"
        ).resource<List<InstallerVehicleLookupResult>>("mot_data")

        // Only the first lookup match is returned; an empty match list is an error Resource.
        if (resource.data?.isEmpty() == true) return Resource.failed("No vehicle found for $registration")
        // Reached only when data is non-empty. For a list of three matches, it gives a success
        // holding only the first.
        resource.data?.also { return Resource.success(it.first()) }
        // Reached when data is null. The request's error is passed on as an error Resource.
        return Resource.error(error = resource.error!!)
    }

    /**
     * The make list depends only on type, which goes into the path. It is read from the "makes"
     * field.
     */
    override suspend fun vehicleMakes(type: String, query: String): Resource<List<String>> {
        val resource = apiManager.request(
            method = APIRequestMethod.GET,
            path = "v1/vehicles/makes/$type"
        ).resource<List<String>>("makes")

        return resource
    }

    /**
     * Fetches the basic product set for a registration from the "products" field.
     */
    override suspend fun products(registration: String): Resource<InstallerVehicleProducts> {
        return apiManager.request(
            method = APIRequestMethod.GET,
            path = "v1/vehicles/registration/$registration/products/basic"
        ).resource("products")
    }

    override suspend fun createCustomer(request: InstallerCreateCustomerRequest): Resource<InstallerCreateCustomerResult> {
        val payload = request.encode()
        // The name is split at its last space and written after encode(), so these keys hold the
        // derived values. For example, "Mary Ann Smith" gives first_name "Mary Ann" and last_name
        // "Smith". A one-word name like "Cher" fills both keys with "Cher". A null name puts null
        // for both.
        payload.put("first_name", request.name?.substringBeforeLast(" "))
        payload.put("last_name", request.name?.substringAfterLast(" "))

        // The amended payload is posted in place of the plain encoded request, so the name keys
        // set above are part of what is sent.
        return apiManager.request(
            method = APIRequestMethod.POST,
            path = "v1/registration/customer-full",
            body = payload
        ).resource()
    }

    override suspend fun alarmModels(): Resource<List<InstallerAlarmModel>> {
        TODO("Not yet implemented")
    }

    override suspend fun attachAlarm(vehicleId: Long, alarmId: Long, code: String): Resource<Boolean> {
        TODO("Not yet implemented")
    }

    override suspend fun alarmDealers(): Resource<List<Int>> {
        TODO("Not yet implemented")
    }
}
