/*
 * Converts a picked index into an EWM sensitivity value and reports it to the view model.
 */
package com.melratec.braviria.feature.vehicles.details

import com.melratec.braviria.map.modelextensions.EWMSensitivityMap

internal class EwmSensitivitySelectLambda(
    private val ewmTypes: Array<Int>,
    private val viewModel: VehicleDetailsViewModel
) : (Int) -> Unit {
    override fun invoke(index: Int) {
        // The raw Int is read from ewmTypes before mapping, so an out-of-range index throws first.
        val type = EWMSensitivityMap.from(ewmTypes[index])
        viewModel.selectedEWMSensitivity(type)
    }
}
