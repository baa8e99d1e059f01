/*
 * Dispatches mock requests to a route object, chosen by the first substring that matches the
 * scheme. Every argument is passed on unchanged.
 */
package com.fenlevan.braviria.ui.mock

import com.fenlevan.braviria.data.common.APIError
import com.fenlevan.braviria.data.common.APIRequestMethod
import com.fenlevan.braviria.data.models.models.APIResponse
import org.json.JSONObject

object MockRouter {

    fun request(
        url: String,
        token: String?,
        method: APIRequestMethod,
        scheme: String,
        query: Map<String, String>?,
        body: JSONObject?,
        success: ((APIResponse) -> Unit)?,
        failure: ((APIError) -> Unit)?
    ) {
        // Order matters here: v1/auth/config contains config, so it goes to the config routes, not
        // auth. An unmatched scheme is only printed, and neither callback fires.
        when {
            scheme.contains("config") -> MockConfigRoutes.request(url, token, method, scheme, query, body, success, failure)
            scheme.contains("v1/auth") -> MockAuthRoutes.request(url, token, method, scheme, query, body, success, failure)
            scheme.contains("v1/vehicles") -> MockVehicleRoutes.request(url, token, method, scheme, query, body, success, failure)
            else -> println("scheme $scheme not recognised")
        }
    }
}
