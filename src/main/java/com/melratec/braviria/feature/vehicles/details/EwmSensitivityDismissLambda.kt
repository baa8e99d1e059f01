/*
 * Closes the EWM sensitivity alert by writing false into the state it was built with.
 */
package com.melratec.braviria.feature.vehicles.details

import androidx.compose.runtime.MutableState

internal class EwmSensitivityDismissLambda(
    private val ewmSensitivityAlert: MutableState<Boolean>
) : () -> Unit {
    override fun invoke() {
        setEwmSensitivityAlert(ewmSensitivityAlert, false)
    }
}
