/*
 * Wraps a Vehicle with a mutable selection flag and takes its searchTitle from the vehicle, so
 * search matches the vehicle itself.
 */
package com.fenlevan.braviria.ui.settings.groups.newgroup

import com.fenlevan.braviria.data.models.interfaces.Searchable
import com.fenlevan.braviria.data.models.models.Vehicle

data class SelectableVehicle(var vehicle: Vehicle, var selected: Boolean): Searchable {
    override val searchTitle: String
        get() = vehicle.searchTitle
}
