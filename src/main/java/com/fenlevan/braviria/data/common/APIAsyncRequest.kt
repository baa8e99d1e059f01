/*
 * Describes one HTTP call by target, method, headers, query and JSON body, together with the
 * callbacks waiting for its result; equality ignores the callbacks and flags so the queue can spot
 * a duplicate call.
 */
package com.fenlevan.braviria.data.common

import org.json.JSONObject

data class APIAsyncRequest (
    var body: JSONObject? = null,
    var query: Map<String, String>? = null,
    var url: String? = null,
    var path: String? = null,
    var method: APIRequestMethod? = null,
    var headers: Map<String, String>? = null,
    var apiRequestCallbacks: MutableList<APIAsyncRequestCallback> = mutableListOf(),
    var debug: Boolean = false,
    var log: Boolean = false
) {
    // Callbacks and the debug/log flags are not part of a request's identity
    override fun equals(other: Any?): Boolean {
        if (other is APIAsyncRequest) {
            return when {
                // Kotlin's equals on a nullable String treats two null urls or paths as equal.
                !this.url.equals(other.url) -> false
                !this.path.equals(other.path) -> false
                this.method != other.method -> false
                this.headers != other.headers -> false
                this.query != other.query -> false
                // JSONObject keeps Object's identity equals, so bodies match only when both are
                // null or are the same instance.
                this.body != other.body -> false
                else -> true
            }
        }
        return false
    }

    override fun hashCode(): Int {
        var result = body?.hashCode() ?: 0
        result = 31 * result + (query?.hashCode() ?: 0)
        result = 31 * result + (url?.hashCode() ?: 0)
        result = 31 * result + (path?.hashCode() ?: 0)
        result = 31 * result + (method?.hashCode() ?: 0)
        result = 31 * result + (headers?.hashCode() ?: 0)
        result = 31 * result + apiRequestCallbacks.hashCode()
        return result
    }
}
