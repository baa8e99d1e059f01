/*
 * Turns the suspend calls of APIAsyncManager into calls that return at once and report through
 * callbacks. Each request overload only decides how its parameters travel; result then launches
 * the call on GlobalScope with the main dispatcher. When the call ends, it hands the response to
 * at most one callback, chosen by whether the response carries an error.
 */
package com.fenlevan.braviria.data.common

import com.fenlevan.braviria.data.models.models.APIResponse
import kotlinx.coroutines.DelicateCoroutinesApi
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import org.json.JSONObject

/**
 * Callback form of APIAsyncManager: url is the path under the provider's base URL, parameters
 * are the query of a GET or the body of any other method, and the callbacks run on the main thread.
 */
@OptIn(DelicateCoroutinesApi::class)
class APIManager(dataProvider: APIManagerDataProvider, debug: Boolean) {

    private val manager = APIAsyncManager(dataProvider, debug)

    fun request(
        authRequired: Boolean,
        method: APIRequestMethod,
        url: String,
        parameters: Map<String, String>?,
        success: ((APIResponse) -> Unit)?,
        error: ((APIError) -> Unit)?
    ) = result(success, error) {
        // GET sends the map as query pairs. Any other method wraps the same map in a JSONObject
        // body, so a null map becomes an empty query or an empty {} body and is never left out.
        if (method == APIRequestMethod.GET) manager.request(authRequired, method, url, parameters ?: mapOf())
        else manager.request(authRequired, method, url, JSONObject(parameters ?: mapOf<String, String>()))
    }

    fun request(
        authRequired: Boolean,
        method: APIRequestMethod,
        url: String,
        success: ((APIResponse) -> Unit)?,
        error: ((APIError) -> Unit)?
    ) = result(success, error) {
        manager.request(authRequired, method, url)
    }

    fun request(
        authRequired: Boolean,
        method: APIRequestMethod,
        url: String,
        parameters: JSONObject?,
        success: ((APIResponse) -> Unit)?,
        error: ((APIError) -> Unit)?
    ) = result(success, error) {
        // A null body is sent as an empty JSON object.
        manager.request(authRequired, method, url, parameters ?: JSONObject())
    }

    private fun result(
        success: ((APIResponse) -> Unit)?,
        error: ((APIError) -> Unit)?,
        call: suspend () -> APIResponse
    ) {
        GlobalScope.launch(Dispatchers.Main) {
            val response = call()
            // The branch tests error, but the error callback receives apiError, the form
            // APIResponse builds from the response. A response whose error is null goes to success
            // even when it holds no data.
            if (response.error != null) error?.invoke(response.apiError)
            else success?.invoke(response)
        }
    }
}
