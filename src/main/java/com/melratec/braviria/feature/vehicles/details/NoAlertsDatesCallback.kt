/*
 * Turns the picked start and end dates into timestamps and turns on no-alerts through the view
 * model. A null Calendar passes as null.
 */
package com.melratec.braviria.feature.vehicles.details

import com.melratec.utils.timestamp
import java.util.Calendar

class NoAlertsDatesCallback(private val viewModel: VehicleDetailsViewModel) : (Calendar?, Calendar?) -> Unit {
    override fun invoke(start: Calendar?, end: Calendar?) {
        viewModel.setNoAlerts(true, start?.timestamp, end?.timestamp)
    }
}
