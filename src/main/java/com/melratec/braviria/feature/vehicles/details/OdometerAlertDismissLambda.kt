/*
 * Closes the odometer alert by writing false into the shared state it was built with.
 */
package com.melratec.braviria.feature.vehicles.details

import androidx.compose.runtime.MutableState

internal class OdometerAlertDismissLambda(
    private val odometerAlert: MutableState<Boolean>
) : () -> Unit {
    override fun invoke() {
        setOdometerAlert(odometerAlert, false)
    }
}
