/*
 * Draws a circular floating action button in the theme's primary colour with an onPrimary plus
 * icon. A tap is only passed on to the caller's onClick, so the caller decides what gets created.
 */
package com.melratec.braviria.feature.geofences.components

import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Add
import androidx.compose.material3.FloatingActionButton
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.testTag

/**
 * Round button with a plus icon, drawn over the geofence list to start a new geofence.
 */
@Composable
fun AddButton(
    modifier: Modifier = Modifier,
    onClick: () -> Unit
) {
    // The test tag is added to the caller's modifier, so UI tests find the button by "AddButton"
    // whatever modifier is passed in.
    FloatingActionButton(
        onClick = onClick,
        modifier = modifier.testTag("AddButton"),
        shape = CircleShape,
        containerColor = MaterialTheme.colorScheme.primary
    ) {
        Icon(
            imageVector = Icons.Filled.Add,
            contentDescription = "Add",
            tint = MaterialTheme.colorScheme.onPrimary
        )
    }
}
