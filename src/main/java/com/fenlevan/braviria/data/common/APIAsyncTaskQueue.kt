/*
 * Lets equal in-flight requests share one network call: a duplicate's callbacks join the pending
 * request, while a new request is stored and executed. The list is replaced by a fresh copy on
 * each change.
 */
package com.fenlevan.braviria.data.common

class APIAsyncTaskQueue {
    private var requests: List<APIAsyncRequest> = mutableListOf()

    companion object {
        val instance: APIAsyncTaskQueue = APIAsyncTaskQueue()
    }

    fun registerRequest(request: APIAsyncRequest): Boolean {
        val apiRequest = requests.find { req ->
            req == request
        }

        // false means the callbacks joined an existing call; true means a new call started.
        return if (apiRequest != null) {
            request.apiRequestCallbacks.map {
                apiRequest.apiRequestCallbacks.add(it)
            }

            false
        } else {
            val requestsMutable = requests.toMutableList()

            requestsMutable.add(request)

            requests = requestsMutable.toList()

            APIAsyncTask.execute(request)

            true
        }
    }

    fun unregisterRequest(request: APIAsyncRequest) {
        val requestsMutable = requests.toMutableList()

        requestsMutable.remove(request)

        requests = requestsMutable.toList()
    }
}
