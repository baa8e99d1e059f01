/*
 * Stores the chosen geofence on the current back stack entry, then navigates to GeofenceDetails,
 * where that entry is now the previous one and the model can be read back.
 */
package com.melratec.braviria.feature.geofences

import androidx.navigation.NavHostController

import com.fenlevan.braviria.data.models.models.Geofence

internal class GeofenceSelectHandler(
    private val navController: NavHostController,
) : (Geofence) -> Unit {
    override fun invoke(geofence: Geofence) {
        navController.setModel(geofence)
        navController.navigate("GeofenceDetails")
    }
}
