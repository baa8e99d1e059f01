/*
 * Receives a finished request's APIResponse on the main dispatcher.
 */
package com.fenlevan.braviria.data.common

import com.fenlevan.braviria.data.models.models.APIResponse

interface APIAsyncRequestCallback {
    fun onResult(apiResponse: APIResponse)
}
