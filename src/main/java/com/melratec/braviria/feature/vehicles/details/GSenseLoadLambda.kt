/*
 * Each invocation calls viewModel.load with false as its argument.
 */
package com.melratec.braviria.feature.vehicles.details

internal class GSenseLoadLambda(
    private val viewModel: VehicleDetailsViewModel
) : () -> Unit {
    override fun invoke() {
        viewModel.load(false)
    }
}
