/*
 * Hides the transport alert by writing false into the shared state passed in at construction.
 */
package com.melratec.braviria.feature.vehicles.details

import androidx.compose.runtime.MutableState

internal class TransportAlertDismissLambda(
    private val transportAlert: MutableState<Boolean>
) : () -> Unit {
    override fun invoke() {
        setTransportAlert(transportAlert, false)
    }
}
