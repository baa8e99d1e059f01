/*
 * Hides the GSense alert by setting the shared state it holds to false.
 */
package com.melratec.braviria.feature.vehicles.details

import androidx.compose.runtime.MutableState

internal class GSenseAlertDismissLambda(
    private val gSenseAlert: MutableState<Boolean>
) : () -> Unit {
    override fun invoke() {
        setGSenseAlert(gSenseAlert, false)
    }
}
