/*
 * Picks the first vehicle whose id equals the given Int id, widened to Long, and passes it to
 * success; without a match, error, if set, gets an APIError with code 500.
 */
package com.fenlevan.braviria.ui.domain

import com.fenlevan.braviria.data.common.APIError
import com.fenlevan.braviria.data.models.Vehicle

internal class VehicleListHandler(
        private val success: (Vehicle) -> Unit,
        private val error: ((APIError)->Unit)?,
        private val id: Int
): (List<Vehicle>) -> Unit {

    override fun invoke(vehicles: List<Vehicle>) {
        val vehicle = vehicles.firstOrNull( {it.id == id.toLong()})
        vehicle?.let {
            success(it)
        }?:run {
            error?.let { it(APIError("Vehicle not found",500)) }
        }
    }
}
