/*
 * Implements APIInterface without network access: all five request overloads ignore the method,
 * URL, credentials, query, body and log flag, and pass only the scheme to response. response picks
 * a payload by substring match on that scheme. The branches are tried top to bottom, so the first
 * matching path wins. A scheme that matches no branch gets Mock.apiResponse() with no arguments.
 */
package com.fenlevan.braviria.ui.domain.mock

import com.fenlevan.braviria.data.common.APIInterface
import com.fenlevan.braviria.data.common.APIRequestMethod
import com.fenlevan.braviria.data.models.models.APIFileResponse
import com.fenlevan.braviria.data.models.models.APIResponse
import org.json.JSONObject

class APIManagerMock : APIInterface {

    override suspend fun requestFile(scheme: String, authorized: Boolean): APIFileResponse {
        TODO("Not yet implemented")
    }

    override suspend fun request(
        authorized: Boolean,
        method: APIRequestMethod,
        scheme: String,
        body: JSONObject,
        log: Boolean
    ): APIResponse {
        return response(scheme)
    }

    override suspend fun request(
        authorized: Boolean,
        method: APIRequestMethod,
        scheme: String,
        query: Map<String, String>,
        log: Boolean
    ): APIResponse {
        return response(scheme)
    }

    override suspend fun request(
        authorized: Boolean,
        method: APIRequestMethod,
        scheme: String,
        log: Boolean
    ): APIResponse {
        return response(scheme)
    }

    override suspend fun request(
        authorized: Boolean,
        url: String,
        method: APIRequestMethod,
        scheme: String,
        query: Map<String, String>,
        body: JSONObject,
        log: Boolean
    ): APIResponse {
        return response(scheme)
    }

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
    ): APIResponse {
        return response(scheme)
    }

    /**
     * Matching uses contains rather than equality, so "api/v1/vehicles/12" takes the v1/vehicles
     * branch. "v1/vehicles/5/journeys" also lands there rather than in journeys, because vehicles
     * is checked first. "v1/vehicle-groups" does not contain "v1/vehicles", so those two branches
     * never compete.
     */
    private fun response(scheme: String): APIResponse {
        return when  {
            scheme.contains("config/timezones") -> {
                Mock.apiResponse("timezones", Mock.timezones())
            }
            scheme.contains("config/user/sites") -> {
                Mock.apiResponse("site_accounts", listOf(Mock.site()))
            }
            scheme.contains("v1/auth/login") -> {
                // Each branch wraps its data under a key, here "user", which must match the key
                // the caller reads from the response.
                Mock.apiResponse("user", Mock.user(0L))
            }
            scheme.contains("v1/vehicles") -> {
                Mock.apiResponse("vehicles", Mock.vehicles(amount = 5))
            }
            scheme.contains("v1/alert-events") -> {
                Mock.apiResponse("alert_events", Mock.alertEvents(amount = 5))
            }
            scheme.contains("v1/vehicle-groups") -> {
                Mock.apiResponse("vehicle_groups", Mock.vehicleGroups(amount = 5))
            }
            scheme.contains("v1/journeys") -> {
                Mock.apiResponse("vehicle_journeys", Mock.journeyList(amount = 15))
            }
            else -> {
                Mock.apiResponse()
            }
        }
    }
}
