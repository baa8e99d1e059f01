/*
 * Forwards the received string to viewModel.updateGSense, always passing true as the first
 * argument.
 */
package com.melratec.braviria.feature.vehicles.details

internal class GSenseUpdateTrueLambda(
    private val viewModel: VehicleDetailsViewModel
) : (String) -> Unit {
    override fun invoke(it: String) {
        viewModel.updateGSense(true, it)
    }
}
