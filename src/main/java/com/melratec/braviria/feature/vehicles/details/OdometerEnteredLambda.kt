/*
 * Passes a non-null odometer entry to the view model; a null entry is ignored.
 */
package com.melratec.braviria.feature.vehicles.details

internal class OdometerEnteredLambda(
    private val viewModel: VehicleDetailsViewModel
) : (String?) -> Unit {
    override fun invoke(value: String?) {
        value?.let { viewModel.enteredOdometer(it) }
    }
}
