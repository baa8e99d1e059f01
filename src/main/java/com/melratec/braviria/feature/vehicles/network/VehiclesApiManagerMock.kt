/*
 * Serves fixed vehicle responses in place of real network calls. Every request overload ignores
 * all its arguments except scheme and hands that to response, which picks a payload by a substring
 * match on the scheme. The list and the details are set once at construction, so repeated calls
 * return the same objects.
 */
package com.melratec.braviria.feature.vehicles.network

import com.fenlevan.braviria.data.common.APIInterface
import com.fenlevan.braviria.data.common.APIRequestMethod
import com.fenlevan.braviria.data.models.models.APIFileResponse
import com.fenlevan.braviria.data.models.models.APIResponse
import com.fenlevan.braviria.data.models.models.Vehicle
import com.fenlevan.braviria.data.models.models.VehicleDetails
import com.fenlevan.braviria.ui.domain.mock.Mock
import org.json.JSONObject

/**
 * Both payloads default to Mock data, five vehicles and one details object, and can be replaced
 * through the constructor.
 */
class VehiclesApiManagerMock(
    private val mockVehicles: List<Vehicle> = Mock.vehicles(5),
    private val mockVehicle: VehicleDetails = Mock.vehicleDetails()
) : APIInterface {

    /**
     * Each overload below ends the same way, so method, query, body and auth flags never change
     * the result.
     */
    override suspend fun request(
        authorized: Boolean,
        method: APIRequestMethod,
        scheme: String,
        body: JSONObject,
        log: Boolean
    ): APIResponse = response(scheme)

    override suspend fun request(
        authorized: Boolean,
        method: APIRequestMethod,
        scheme: String,
        query: Map<String, String>,
        log: Boolean
    ): APIResponse = response(scheme)

    override suspend fun request(
        authorized: Boolean,
        method: APIRequestMethod,
        scheme: String,
        log: Boolean
    ): APIResponse = response(scheme)

    override suspend fun request(
        authorized: Boolean,
        url: String,
        method: APIRequestMethod,
        scheme: String,
        query: Map<String, String>,
        body: JSONObject,
        log: Boolean
    ): APIResponse = response(scheme)

    override suspend fun request(
        url: String,
        token: String,
        userAgent: String,
        locale: String,
        method: APIRequestMethod,
        scheme: String,
        query: Map<String, String>,
        body: JSONObject,
        log: Boolean
    ): APIResponse = response(scheme)

    override suspend fun requestFile(scheme: String, authorized: Boolean): APIFileResponse {
        TODO("Not yet implemented")
    }

    // The single-vehicle path is checked first, since it also contains the list path
    private fun response(scheme: String): APIResponse =
        when {
            // For example, "v1/vehicles/42" stops here and returns the details.
            scheme.contains("v1/vehicles/") -> Mock.apiResponse("vehicle", mockVehicle)
            // A plain "v1/vehicles" lands here, and any scheme without "v1/vehicles" gets the
            // default empty response.
            scheme.contains("v1/vehicles") -> Mock.apiResponse("vehicles", mockVehicles)
            else -> Mock.apiResponse()
        }
}
