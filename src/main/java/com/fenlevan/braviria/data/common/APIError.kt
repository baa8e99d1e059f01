package com.fenlevan.braviria.data.common

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * An error reported by the API or met on the way to it; statusCode is the HTTP status, or 0 when
 * the request never got an answer.
 */
@Serializable
data class APIError(
    val message: String,
    @SerialName("status") val statusCode: Int = 0
)
