/*
 * Forwards the received string to viewModel.updateEWM with the flag fixed to false.
 */
package com.melratec.braviria.feature.vehicles.details

internal class EwmUpdateFalseLambda(
    private val viewModel: VehicleDetailsViewModel
) : (String) -> Unit {
    override fun invoke(it: String) {
        viewModel.updateEWM(false, it)
    }
}
