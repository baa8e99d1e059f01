/*
 * Holds a private composable lambda that renders the storage page, passing the bare Modifier and
 * an empty onContinue.
 */
package com.fenlevan.braviria.ui.permissions.pages

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier

private val sampleStoragePage: (@Composable () -> Unit) = {
    StoragePermissionsPage(modifier = Modifier, onContinue = {

    })
}
