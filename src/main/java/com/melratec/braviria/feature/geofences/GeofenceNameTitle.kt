/*
 * Gives the toolbar a composable title that reads the geofence state, or an empty string when it
 * is null.
 */
package com.melratec.braviria.feature.geofences

import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState

import com.fenlevan.braviria.data.models.models.Geofence

internal fun GeofenceNameTitle(
    geofenceState: MutableState<Geofence?>,
): @Composable () -> String = { geofenceState.value?.name ?: "" }
