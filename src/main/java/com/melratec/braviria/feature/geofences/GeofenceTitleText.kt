/*
 * Returns a composable title that picks the edit or the new-geofence wording by whether a geofence
 * was passed; that choice is fixed when this function is called.
 */
package com.melratec.braviria.feature.geofences

import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource

import com.fenlevan.braviria.data.models.models.Geofence

internal fun GeofenceTitleText(
    geofence: Geofence?,
): @Composable () -> String =
    {
        when {
            geofence != null -> stringResource(R.string.new_geofence_edit_geofence)
            else -> stringResource(R.string.new_geofence_new_geofence)
        }
    }
