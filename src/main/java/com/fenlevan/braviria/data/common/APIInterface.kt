/*
 * Declares the contract for suspending API calls that return an APIResponse, plus a file request
 * that returns an APIFileResponse. The overloads run from one that takes an explicit url, token,
 * user agent and locale down to shorter ones that take an authorized flag and leave out the url,
 * query or body. Every request overload defaults log to true.
 */
package com.fenlevan.braviria.data.common

import com.fenlevan.braviria.data.models.models.APIFileResponse
import com.fenlevan.braviria.data.models.models.APIResponse
import org.json.JSONObject

interface APIInterface {

    suspend fun request(
        url: String,
        token: String,
        userAgent: String,
        locale: String,
        method: APIRequestMethod,
        path: String,
        query: Map<String, String>,
        body: JSONObject,
        log: Boolean = true
    ): APIResponse

    suspend fun request(
        authorized: Boolean = true,
        url: String,
        method: APIRequestMethod,
        path: String,
        query: Map<String, String>,
        body: JSONObject,
        log: Boolean = true
    ) : APIResponse

    suspend fun request(
        authorized: Boolean = true,
        method: APIRequestMethod,
        path: String,
        query: Map<String, String>,
        log: Boolean = true
    ) : APIResponse

    suspend fun request(
        authorized: Boolean = true,
        method: APIRequestMethod,
        path: String,
        body: JSONObject,
        log: Boolean = true
    ) : APIResponse

    suspend fun request(
        authorized: Boolean = true,
        method: APIRequestMethod,
        path: String,
        log: Boolean = true
    ) : APIResponse

    /**
     * Takes only a path and the authorized flag, with no method, query or body.
     */
    suspend fun requestFile(
        path: String,
        authorized: Boolean = true
    ) : APIFileResponse

}
