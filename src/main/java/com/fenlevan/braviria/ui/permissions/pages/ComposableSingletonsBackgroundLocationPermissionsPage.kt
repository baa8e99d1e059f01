/*
 * Holds a private composable lambda that renders the background location page with a no-op
 * continue action.
 */
package com.fenlevan.braviria.ui.permissions.pages

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier

private val sampleBackgroundLocationPage: (@Composable () -> Unit) = {
    BackgroundLocationPermissionsPage(
        modifier = Modifier,
        onContinue = {

        }
    )
}
