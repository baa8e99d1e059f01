/*
 * Exposes dismissIgnitionAlert on a given view model as a zero-argument callback that carries
 * metadata naming that method and its signature.
 */
package com.melratec.braviria.feature.vehicles.details

import kotlin.jvm.internal.FunctionReferenceImpl

internal class IgnitionAlertDismissReference(
    receiver: Any?
) : (() -> Any?),FunctionReferenceImpl(
    0,
    receiver,
    VehicleDetailsViewModel::class.java,
    "dismissIgnitionAlert",
    "dismissIgnitionAlert()V",
    0
) {
    /**
     * A receiver of any other type fails the cast.
     */
    override fun invoke() {
        // bound receiver held by the function reference
        (receiver as VehicleDetailsViewModel).dismissIgnitionAlert()
    }
}
