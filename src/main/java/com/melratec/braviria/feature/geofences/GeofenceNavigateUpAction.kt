/*
 * Back action that calls navigateUp and discards its Boolean result so it fits Function0<Unit>.
 */
package com.melratec.braviria.feature.geofences

import androidx.navigation.NavHostController

import kotlin.Unit

internal class GeofenceNavigateUpAction(
    private val navController: NavHostController,
) : Function0<Unit> {
    override fun invoke() = navController.navigateUp().let { Unit }
}
