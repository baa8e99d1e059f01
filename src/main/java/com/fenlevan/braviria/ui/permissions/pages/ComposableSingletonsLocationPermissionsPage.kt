/*
 * Holds a private composable lambda that renders the location page with a plain Modifier and an
 * empty continue handler.
 */
package com.fenlevan.braviria.ui.permissions.pages

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier

private val sampleLocationPage: (@Composable () -> Unit) = {
    LocationPermissionsPage(modifier = Modifier, onContinue = {

    })
}
