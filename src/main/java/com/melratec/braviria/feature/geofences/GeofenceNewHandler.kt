/*
 * Navigates the held controller to the NewGeofence route when called as a no-argument function.
 */
package com.melratec.braviria.feature.geofences

import androidx.navigation.NavHostController

internal class GeofenceNewHandler(
    private val navController: NavHostController,
) : () -> Unit {
    override fun invoke() {
        navController.navigate("NewGeofence")
    }
}
