/*
 * Forwards the received string to viewModel.updateEWM with the flag fixed to true.
 */
package com.melratec.braviria.feature.vehicles.details

internal class EwmUpdateTrueLambda(
    private val viewModel: VehicleDetailsViewModel
) : (String) -> Unit {
    override fun invoke(it: String) {
        viewModel.updateEWM(true, it)
    }
}
