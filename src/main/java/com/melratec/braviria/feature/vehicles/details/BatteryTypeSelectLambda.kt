/*
 * Turns a picked list position into its battery type and hands that type to the view model.
 */
package com.melratec.braviria.feature.vehicles.details

import com.fenlevan.braviria.data.models.models.VehicleDetails

internal class BatteryTypeSelectLambda(
    private val viewModel: VehicleDetailsViewModel,
    private val batteryTypes: List<VehicleDetails.BatteryType>
) : (Int) -> Unit {
    override fun invoke(index: Int) {
        // An index outside batteryTypes makes the list lookup throw.
        viewModel.selectedBattery(batteryTypes[index])
    }
}
