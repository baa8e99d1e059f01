/*
 * Closes the battery alert by writing false into the shared state it was built with.
 */
package com.melratec.braviria.feature.vehicles.details

import androidx.compose.runtime.MutableState

internal class BatteryAlertDismissLambda(
    private val batteryAlert: MutableState<Boolean>
) : () -> Unit {
    override fun invoke() {
        setBatteryAlert(batteryAlert, false)
    }
}
