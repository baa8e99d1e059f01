package com.fenlevan.braviria.data.models.models

import com.fenlevan.braviria.data.models.interfaces.ModelV2
import kotlinx.serialization.Serializable

/**
 * Model representing an authentication token.
 *
 * @property token The authentication token issued by the server.
 */
@Serializable
class Auth: ModelV2 {

    /**
     * Stays null when the server sends no token; callers must check before use.
     */
    var token: String? = null

}
