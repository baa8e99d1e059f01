/*
 * Forwards the received string to viewModel.updateGSense, always passing false as the first
 * argument.
 */
package com.melratec.braviria.feature.vehicles.details

internal class GSenseUpdateFalseLambda(
    private val viewModel: VehicleDetailsViewModel
) : (String) -> Unit {
    override fun invoke(it: String) {
        viewModel.updateGSense(false, it)
    }
}
