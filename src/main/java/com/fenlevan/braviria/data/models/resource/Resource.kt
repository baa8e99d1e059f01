package com.fenlevan.braviria.data.models.resource

import com.fenlevan.braviria.data.common.APIError

/**
 * Result of a repository call: its status, the data when there is any, and the API error when it
 * failed.
 */
data class Resource<out T>(val status: Status, val data: T?, val error: APIError?) {

    companion object {
        fun <T> success(data: T?): Resource<T> = Resource(Status.SUCCESS, data, null)

        /**
         * apiError may be null, so an ERROR resource need not carry an APIError.
         */
        fun <T> error(data: T? = null, apiError: APIError?): Resource<T> = Resource(Status.ERROR, data, apiError)

        /**
         * The argument order differs from the overload above; named arguments keep calls clear.
         */
        fun <T> error(error: APIError, data: T? = null): Resource<T> = Resource(Status.ERROR, data, error)

        /**
         * A local failure with no HTTP status, so its code is 0.
         */
        fun <T> failed(msg: String): Resource<T> = error(null, APIError(msg, 0))

        fun <T> loading(data: T? = null): Resource<T> = Resource(Status.LOADING, data, null)
    }
}
