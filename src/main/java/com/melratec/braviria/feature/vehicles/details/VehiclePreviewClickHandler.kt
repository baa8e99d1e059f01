/*
 * Takes a clicked Vehicle and does nothing with it.
 */
package com.melratec.braviria.feature.vehicles.details

import com.fenlevan.braviria.data.models.models.Vehicle

object VehiclePreviewClickHandler : (Vehicle) -> Unit {
    override fun invoke(it: Vehicle) {}
}
