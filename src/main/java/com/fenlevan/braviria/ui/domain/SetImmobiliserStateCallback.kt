/*
 * Calls the no-argument success handler for every response it receives, without reading the
 * response.
 */
package com.fenlevan.braviria.ui.domain

import com.fenlevan.braviria.data.models.models.APIResponse

internal class SetImmobiliserStateCallback(
    private val success: (() -> Unit)
) : ((APIResponse) -> Unit) {
    override fun invoke(it: APIResponse) {
                success.invoke()
            }
}
