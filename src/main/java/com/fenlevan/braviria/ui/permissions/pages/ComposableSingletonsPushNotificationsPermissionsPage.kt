/*
 * Holds a private composable lambda that renders the location permissions page, and its continue
 * callback does nothing.
 */
package com.fenlevan.braviria.ui.permissions.pages

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier

private val sampleLocationPage: (@Composable () -> Unit) = {
    LocationPermissionsPage(modifier = Modifier, onContinue = {

    })
}
