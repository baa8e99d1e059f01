/*
 * Implements the installer registration operations as REST calls made through the injected
 * APIInterface, turning each response into a Resource. Each method sends exactly one request.
 * Request models for POST calls are serialized with kotlinx.serialization and wrapped in a
 * JSONObject. Responses are decoded from a named key of the response data, except in
 * createCustomer. A non-null response.error ends the method early with Resource.error carrying
 * response.apiError. The only state is apiManager, so the methods do not depend on each other or
 * on the order they are called in.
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
import com.fenlevan.braviria.data.util.getJSONArrayOrNull
import com.fenlevan.braviria.data.util.getJSONOrNull
import com.fenlevan.braviria.data.models.util.jsonOf
import kotlinx.serialization.builtins.ListSerializer
import kotlinx.serialization.builtins.serializer
import kotlinx.serialization.encodeToString
import kotlinx.serialization.json.Json
import org.json.JSONObject

/**
 * apiManager is the only constructor dependency. Each Json instance used for encoding or decoding
 * is created locally inside the method that uses it.
 */
class InstallerDealerRegisterRepository(val apiManager: APIInterface) : InstallerRegisterRepositoryInterface() {

    /**
     * The response body is never read, so this returns true or an error Resource and never false.
     * An endpoint answering "not found" therefore shows up as an error, not as success(false).
     */
    override suspend fun dnaExists(code: String): Resource<Boolean> {
        val response = apiManager.request(
            method = APIRequestMethod.GET,
            path = "v1/installer/products/dna/$code"
        )
        if (response.error != null) return Resource.error(apiError = response.apiError)
        return Resource.success(true)
    }

    /**
     * With default Json settings, request properties still at their default values are left out of
     * the encoded body. The server only receives the fields that were set to something else.
     */
    override suspend fun dnaCreate(request: InstallerCreateDNARequest): Resource<Boolean> {
        val json = Json {}
        val response = apiManager.request(
            method = APIRequestMethod.POST,
            path = "v1/installer/products/dna",
            body = JSONObject(json.encodeToString(request))
        )
        if (response.error != null) return Resource.error(apiError = response.apiError)
        return Resource.success(true)
    }

    /**
     * Works like dnaExists against the x-series path: any error becomes an error Resource, and
     * otherwise the result is true without the body being read.
     */
    override suspend fun seriesXExists(code: String): Resource<Boolean> {
        val response = apiManager.request(
            method = APIRequestMethod.GET,
            path = "v1/installer/products/x-series/$code"
        )
        if (response.error != null) return Resource.error(apiError = response.apiError)
        return Resource.success(true)
    }

    override suspend fun seriesXCreate(request: InstallerCreateSeriesXRequest): Resource<Boolean> {
        val json = Json {}
        val response = apiManager.request(
            method = APIRequestMethod.POST,
            path = "v1/installer/products/x-series",
            body = JSONObject(json.encodeToString(request))
        )
        if (response.error != null) return Resource.error(apiError = response.apiError)
        return Resource.success(true)
    }

    /**
     * Only success or failure is reported. Anything the server returns about the created unit is
     * ignored.
     */
    override suspend fun unitCreate(request: InstallerCreateUnitRequest): Resource<Boolean> {
        val json = Json {}
        val response = apiManager.request(
            method = APIRequestMethod.POST,
            path = "v1/installer/units",
            body = JSONObject(json.encodeToString(request))
        )
        if (response.error != null) return Resource.error(apiError = response.apiError)
        return Resource.success(true)
    }

    override suspend fun unit(id: String): Resource<InstallerUnit> {
        val response = apiManager.request(
            method = APIRequestMethod.GET,
            path = "v1/installer/units/$id"
        )
        if (response.error != null) return Resource.error(apiError = response.apiError)

        // If the body has no "unit" object, data is null and the !! below throws instead of
        // returning a Resource. getJSONOrNull also yields null when "unit" is present but is not
        // an object.
        val data = response.data?.takeIf { it.has("unit") }?.getJSONOrNull("unit")

        // Default Json rejects keys that InstallerUnit does not declare. An extra field in the
        // server's unit object makes decoding throw rather than being skipped.
        val json = Json {}
        return Resource.success(
            json.decodeFromString(
                InstallerUnit.serializer(),
                data!!.toString()
            )
        )
    }

    /**
     * The same json instance encodes the request and later decodes the "vehicle" object from the
     * reply.
     */
    override suspend fun vehicleCreate(request: InstallerCreateVehicleRequest): Resource<InstallerVehicle> {
        val json = Json {}
        val response = apiManager.request(
            method = APIRequestMethod.POST,
            path = "v1/installer/vehicles",
            body = JSONObject(json.encodeToString(request))
        )
        if (response.error != null) return Resource.error(apiError = response.apiError)

        val data = response.data?.takeIf { it.has("vehicle") }?.getJSONOrNull("vehicle")

        return Resource.success(
            json.decodeFromString(
                InstallerVehicle.serializer(),
                data!!.toString()
            )
        )
    }

    override suspend fun vehicles(): Resource<List<InstallerVehicle>> {
        val response = apiManager.request(
            method = APIRequestMethod.GET,
            path = "v1/installer/vehicles"
        )
        // The error case is built as a value rather than returned at once, so the 404 check below
        // can inspect its status code. For example, a server 404 becomes error(statusCode 404)
        // here and is then replaced by success(emptyList()). A 500 stays an error.
        val result: Resource<List<InstallerVehicle>> = if (response.error != null) {
            Resource.error(apiError = response.apiError)
        } else {
            val data = response.data?.takeIf { it.has("vehicles") }?.getJSONArrayOrNull("vehicles")

            val json = Json {}
            Resource.success(
                json.decodeFromString(ListSerializer(InstallerVehicle.serializer()), data!!.toString())
            )
        }

        // A 404 is reported as an empty list
        if (result.error != null && result.error!!.statusCode == 404) return Resource.success(
            emptyList()
        )

        // Reaching here means either a decoded vehicle list or an error whose status is not 404.
        return result
    }

    override suspend fun vehicleLookup(registration: String): Resource<InstallerVehicleLookupResult> {
        val response = apiManager.request(
            method = APIRequestMethod.GET,
            path = "v1/vehicles/lookup/$registration"
        )
        // "mot_data" is decoded as a list even though callers get a single lookup result.
        val lookupResult: Resource<List<InstallerVehicleLookupResult>> = if (response.error != null) {
            Resource.error(apiError = response.apiError)
        } else {
            val data = response.data?.takeIf { it.has("mot_data") }?.getJSONArrayOrNull("mot_data")

            val json = Json {}
            Resource.success(
                json.decodeFromString(
                    ListSerializer(InstallerVehicleLookupResult.serializer()),
                    data!!.toString()
                )
            )
        }

        // Only the first lookup result is returned; an empty "mot_data" array is an error Resource.
        if (lookupResult.data?.isEmpty() == true) return Resource.failed("No vehicle found for $registration")
        // first() cannot fail here, because an empty list was already turned into a failed
        // Resource on the line above.
        if (lookupResult.data != null) return Resource.success(lookupResult.data!!.first())

        // Reached only from the error branch, since a successful decode always sets data. The
        // error there comes from response.apiError, and the !! requires it to be non-null.
        return Resource.error(apiError = lookupResult.error!!)
    }

    override suspend fun vehicleMakes(type: String, query: String): Resource<List<String>> {
        val response = apiManager.request(
            method = APIRequestMethod.GET,
            path = "v1/vehicles/makes/$type"
        )
        if (response.error != null) return Resource.error(apiError = response.apiError)

        val data = response.data?.takeIf { it.has("makes") }?.getJSONArrayOrNull("makes")

        val json = Json {}
        val makes = json.decodeFromString(ListSerializer(String.serializer()), data!!.toString())

        return Resource.success(makes)
    }

    /**
     * Unlike the list endpoints, "products" is read as a single JSON object and decoded into one
     * InstallerVehicleProducts.
     */
    override suspend fun products(registration: String): Resource<InstallerVehicleProducts> {
        val response = apiManager.request(
            method = APIRequestMethod.GET,
            path = "v1/vehicles/registration/$registration/products/basic"
        )
        if (response.error != null) return Resource.error(apiError = response.apiError)

        val data = response.data?.takeIf { it.has("products") }?.getJSONOrNull("products")

        val json = Json {}
        val lookupResult =
            json.decodeFromString(
                InstallerVehicleProducts.serializer(),
                data!!.toString()
            )

        return Resource.success(lookupResult)
    }

    override suspend fun createCustomer(request: InstallerCreateCustomerRequest): Resource<InstallerCreateCustomerResult> {
        val json = Json {}
        val response = apiManager.request(
            method = APIRequestMethod.POST,
            path = "v1/installer/customers",
            body = JSONObject(json.encodeToString(request))
        )
        if (response.error != null) return Resource.error(apiError = response.apiError)

        // The whole response data is decoded, not a nested key. A missing body throws at the !!
        // instead of producing an error Resource.
        val data = response.data!!

        return Resource.success(
            json.decodeFromString(
                InstallerCreateCustomerResult.serializer(),
                data.toString()
            )
        )
    }

    /**
     * The product type id in the path is a constant, so this always fetches the models of that one
     * type.
     */
    override suspend fun alarmModels(): Resource<List<InstallerAlarmModel>> {
        val response = apiManager.request(
            method = APIRequestMethod.GET,
            path = "v1/products/types/1/models"
        )
        if (response.error != null) return Resource.error(apiError = response.apiError)

        val data = response.data?.takeIf { it.has("product_models") }?.getJSONArrayOrNull("product_models")

        val json = Json {}
        val lookupResult =
            json.decodeFromString(ListSerializer(InstallerAlarmModel.serializer()), data!!.toString())

        return Resource.success(lookupResult)
    }

    override suspend fun attachAlarm(
        vehicleId: Long,
        alarmId: Long,
        code: String
    ): Resource<Boolean> {
        // The body is assembled with jsonOf rather than a serializer. alarmId is sent as
        // product_model_id and code as product_code. On success, true is returned without reading
        // the reply.
        val response = apiManager.request(
            method = APIRequestMethod.PUT,
            path = "v1/installer/vehicles/$vehicleId/alarm",
            body = jsonOf("product_model_id" to alarmId, "product_code" to code)
        )
        if (response.error != null) return Resource.error(apiError = response.apiError)

        return Resource.success(true)
    }

    override suspend fun alarmDealers(): Resource<List<Int>> {
        val response = apiManager.request(
            method = APIRequestMethod.GET,
            path = "v1/installer/alarm-dealers"
        )
        if (response.error != null) return Resource.error(apiError = response.apiError)

        // The ids are decoded as Int, so any id outside the 32-bit range makes decoding throw. A
        // missing "dealership_ids" array throws at the !! below.
        val data = response.data?.takeIf { it.has("dealership_ids") }?.getJSONArrayOrNull("dealership_ids")

        val json = Json {}
        val lookupResult =
            json.decodeFromString(ListSerializer(Int.serializer()), data!!.toString())

        return Resource.success(lookupResult)
    }
}
