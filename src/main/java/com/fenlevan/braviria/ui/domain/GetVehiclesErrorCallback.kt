/*
 * On an error with status 403, refreshToken is called first; every error, whatever its status, is
 * then passed to the handler if one was given.
 */
package com.fenlevan.braviria.ui.domain

import com.fenlevan.braviria.data.common.APIError
import com.fenlevan.braviria.ui.domain.token.refreshToken

internal class GetVehiclesErrorCallback(
    private val error: ((APIError) -> Unit)? = null
) : ((APIError) -> Unit) {
    override fun invoke(it: APIError) {
                 if (it.statusCode == 403) {
            refreshToken()
        }
        error?.invoke(it)
            }
}
