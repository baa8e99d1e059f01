/*
 * Sets the shared no-alerts state to false on every call, which recomposes any reader of it.
 */
package com.melratec.braviria.feature.vehicles.details

import androidx.compose.runtime.MutableState

class ClearNoAlertsAlertAction(private val noAlertsAlertState: MutableState<Boolean>) : () -> Unit {
    override fun invoke() {
        noAlertsAlertState.value = false
    }
}
