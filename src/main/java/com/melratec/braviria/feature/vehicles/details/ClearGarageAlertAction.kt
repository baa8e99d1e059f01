/*
 * Hides the garage alert by setting its shared Compose state flag to false.
 */
package com.melratec.braviria.feature.vehicles.details

import androidx.compose.runtime.MutableState

class ClearGarageAlertAction(private val garageAlertState: MutableState<Boolean>) : () -> Unit {
    override fun invoke() {
        garageAlertState.value = false
    }
}
