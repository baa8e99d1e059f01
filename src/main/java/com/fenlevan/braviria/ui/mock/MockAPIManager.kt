/*
 * Stands in for a network API client, so no network I/O happens here. The three short overloads
 * read the base URL from the data provider, and read the token only when authorized is true. Each
 * then calls the full overload, which logs the request and hands it to MockRouter.
 */
package com.fenlevan.braviria.ui.mock

import com.fenlevan.braviria.data.common.APIError
import com.fenlevan.braviria.data.common.APIManagerDataProvider
import com.fenlevan.braviria.data.common.APIRequestMethod
import com.fenlevan.braviria.data.models.models.APIResponse
import org.json.JSONObject

class MockAPIManager(
    private val dataProvider: APIManagerDataProvider,
    private val debug: Boolean,
) {

    /**
     * This is the body-only variant. The query goes to the router as null, so the log prints
     * "query: null".
     */
    fun request(
        authorized: Boolean,
        method: APIRequestMethod,
        scheme: String,
        body: JSONObject,
        success: ((APIResponse) -> Unit)?,
        failure: ((APIError) -> Unit)?
    ) {
        val url = dataProvider.baseUrl
        val token = if (authorized) dataProvider.token else null
        request(url, token, method, scheme, null, body, success, failure)
    }

    fun request(
        authorized: Boolean,
        method: APIRequestMethod,
        scheme: String,
        query: Map<String, String>,
        success: ((APIResponse) -> Unit)?,
        failure: ((APIError) -> Unit)?
    ) {
        val url = dataProvider.baseUrl
        val token = if (authorized) dataProvider.token else null
        request(url, token, method, scheme, query, null, success, failure)
    }

    /**
     * With neither a query nor a body, both reach the router and the log as null.
     */
    fun request(
        authorized: Boolean,
        method: APIRequestMethod,
        scheme: String,
        success: ((APIResponse) -> Unit)?,
        failure: ((APIError) -> Unit)?
    ) {
        val url = dataProvider.baseUrl
        val token = if (authorized) dataProvider.token else null
        request(url, token, method, scheme, null, null, success, failure)
    }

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
        // Printing is unconditional. With base b and scheme v1/auth/login, the first line ends in
        // "b/v1/auth/login".
        println("$method $url/$scheme")
        println("body: $body")
        println("query: $query")

        // Success is wrapped so the response data is logged before the caller's callback runs. The
        // wrapper exists even when success is null, so the response is still logged. Failure
        // passes through unchanged.
        MockRouter.request(url, token, method, scheme, query, body, {
            println("response: ${it.data}")
            success?.invoke(it)
        }, failure)
    }

}
