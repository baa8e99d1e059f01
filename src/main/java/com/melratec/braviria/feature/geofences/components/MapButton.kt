/*
 * Draws a circular floating action button on the theme's background color, with an icon tinted in
 * the on-background color and labelled by contentDescription for accessibility. A painter or an
 * image vector supplies the icon, and clicks go straight to onClick.
 */
package com.melratec.braviria.feature.geofences.components

import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material3.FloatingActionButton
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.painter.Painter
import androidx.compose.ui.graphics.vector.ImageVector

@Composable
fun MapButton(
    modifier: Modifier = Modifier,
    painter: Painter? = null,
    imageVector: ImageVector? = null,
    contentDescription: String,
    onClick: () -> Unit
) {
    FloatingActionButton(
        onClick = onClick,
        modifier = modifier,
        shape = CircleShape,
        containerColor = MaterialTheme.colorScheme.background
    ) {
        // Each non-null source draws its own icon, so passing both shows two icons and passing
        // neither leaves the button empty.
        painter?.let {
            androidx.compose.material3.Icon(
                painter = painter,
                contentDescription = contentDescription,
                tint = MaterialTheme.colorScheme.onBackground
            )
        }
        imageVector?.let {
            androidx.compose.material3.Icon(
                imageVector = imageVector,
                contentDescription = contentDescription,
                tint = MaterialTheme.colorScheme.onBackground
            )
        }
    }
}
