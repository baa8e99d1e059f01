package com.fenlevan.braviria.data.models.resource

/**
 * State of a Resource: its data arrived, an error came back, or the request is still running.
 */
enum class Status {
    SUCCESS,
    ERROR,
    /**
     * A LOADING resource may still carry data, as Resource.loading allows.
     */
    LOADING
}
