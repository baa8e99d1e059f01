/*
 * Passes a search term, given as a one-argument function call, on to the geofences view model's
 * search.
 */
package com.melratec.braviria.feature.geofences

import com.melratec.braviria.feature.geofences.geofences.GeofencesViewModel

internal class GeofenceSearchHandler(
    private val viewModel: GeofencesViewModel,
) : (String) -> Unit {
    override fun invoke(searchTerm: String) {
        viewModel.search(searchTerm)
    }
}
