/*
 * Hides the EWM alert by setting the shared state it holds to false.
 */
package com.melratec.braviria.feature.vehicles.details

import androidx.compose.runtime.MutableState

internal class EwmAlertDismissLambda(
    private val ewmAlert: MutableState<Boolean>
) : () -> Unit {
    override fun invoke() {
        setEwmAlert(ewmAlert, false)
    }
}
