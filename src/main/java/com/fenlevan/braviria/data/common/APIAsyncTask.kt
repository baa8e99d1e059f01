/*
 * Runs a request on a background coroutine, parses the reply body into an APIResponse and hands it
 * to the request's callbacks on the main dispatcher. Any exception, including a body that is not
 * JSON, becomes an empty APIResponse with the last status code seen and the exception's message.
 * Delivery first removes the request from APIAsyncTaskQueue, then notifies each callback.
 */
package com.fenlevan.braviria.data.common

import com.fenlevan.braviria.data.models.models.APIResponse
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import org.json.JSONObject

object APIAsyncTask {
    fun execute(request: APIAsyncRequest) {
        // Written once the reply arrives, so a later failure such as a non-JSON body still reports
        // the HTTP code; stays 0 when the call itself throws.
        var statusCode = 0

        GlobalScope.launch(Dispatchers.Default) {
            try {
                val client = APIAsyncClient(request)
                val response = client.execute()

                statusCode = response.code
                val res = response.body!!.string()

                if (request.log) {
                    println("${request.method} ${request.url}/${request.path}")
                    println("headers: ${request.headers}")
                    println("body: ${request.body}")
                    println("query: ${request.query}")
                    println("response: $res")
                }

                val apiResponse: APIResponse = APIResponse(JSONObject(res))

                if (response.isSuccessful) {
                    launch(Dispatchers.Main) {
                        APIAsyncTask.result(apiResponse, request)
                    }
                } else {
                    launch(Dispatchers.Main) {
                        APIAsyncTask.result(apiResponse, request)
                    }
                }
            } catch (e: Exception) {
                e.printStackTrace()

                val response: APIResponse = APIResponse(JSONObject())

                response.statusCode = statusCode

                if (response.error == null) {
                    response.error = e.message ?: "Error"
                }

                launch(Dispatchers.Main) {
                    APIAsyncTask.result(response, request)
                }
            }
        }
    }

    private fun result(apiResponse: APIResponse, apiRequest: APIAsyncRequest) {
        // Runs before the callbacks, so an equal request registered from a callback, such as a
        // refresh, starts a call of its own instead of joining this finished one.
        APIAsyncTaskQueue.instance.unregisterRequest(apiRequest)

        // Loops over a copy, so a callback that alters the list cannot disturb the iteration.
        apiRequest.apiRequestCallbacks.toList().map { it.onResult(apiResponse) }
    }
}
