/*
 * Enables transport mode on the view model, passing true and the given start and end converted to
 * timestamps.
 */
package com.melratec.braviria.feature.vehicles.details

import com.melratec.utils.timestamp
import java.util.Calendar

internal class TransportEnableLambda(
    private val viewModel: VehicleDetailsViewModel
) : (Calendar?, Calendar?) -> Unit {
    override fun invoke(start: Calendar?, end: Calendar?) {
        // A null Calendar gives a null timestamp through the safe call.
        viewModel.enableMode(
            Mode.transport, true,
            start?.timestamp,
            end?.timestamp
        )
    }
}
