/*
 * Holds a private composable lambda that shows the Bluetooth page, and its continue callback does
 * nothing.
 */
package com.fenlevan.braviria.ui.permissions.pages

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier

private val sampleBluetoothPage: (@Composable () -> Unit) = {
    BluetoothPermissionsPage(modifier = Modifier, onContinue = {

    })
}
