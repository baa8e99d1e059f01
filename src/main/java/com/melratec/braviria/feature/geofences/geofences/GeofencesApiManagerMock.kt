/*
 * Stands in for the network API by answering every request overload from the scheme alone.
 * Authorization, method, URL, token, query, body and logging flags are all ignored, and the scheme
 * goes to response, which picks the payload. Calls with the same scheme therefore always get the
 * same kind of payload, whatever the other arguments.
 */
package com.melratec.braviria.feature.geofences.geofences

import com.fenlevan.braviria.data.common.APIInterface
import com.fenlevan.braviria.data.common.APIRequestMethod
import com.fenlevan.braviria.data.models.models.APIFileResponse
import com.fenlevan.braviria.data.models.models.APIResponse
import com.fenlevan.braviria.data.models.models.Geofence
import com.fenlevan.braviria.ui.domain.mock.Mock
import org.json.JSONObject

class GeofencesApiManagerMock : APIInterface {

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

    /**
     * The url argument is dropped too, so a full-URL call and a scheme-only call answer alike.
     */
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

    override suspend fun requestFile(scheme: String, authorized: Boolean): APIFileResponse {
        TODO("Not yet implemented")
    }

    private fun response(scheme: String): APIResponse {
        // This is a case-sensitive substring test, so "geofences/12" and "user/geofences" both get
        // the three-geofence list under key "geofences", while "Geofences" falls to the else
        // branch.
        return if (scheme.contains("geofences")) {
            Mock.apiResponse(
                key = "geofences",
                value = listOf(
                    Mock.geofence(),
                    Mock.geofence(),
                    Mock.geofence()
                )
            )
        } else {
            // Every other scheme gets Mock.apiResponse with its default arguments.
            Mock.apiResponse()
        }
    }
}
