/*
 * Turns the picked start and end dates into timestamps and enables garage mode on the view model.
 * A null Calendar becomes a null timestamp.
 */
package com.melratec.braviria.feature.vehicles.details

import com.melratec.utils.timestamp
import java.util.Calendar

class GarageModeDatesCallback(private val viewModel: VehicleDetailsViewModel) : (Calendar?, Calendar?) -> Unit {
    override fun invoke(start: Calendar?, end: Calendar?) {
        viewModel.enableMode(Mode.garage, true, start?.timestamp, end?.timestamp)
    }
}
