/*
 * Draws a fixed-height rectangular button as a clickable Surface with a centred title and no
 * elevation or shadow. While enabled is false, Surface ignores taps.
 */
package com.braviria.components

import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Surface
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp

import com.braviria.theme.CustomTypography

@Composable
fun SCButton(
    modifier: Modifier = Modifier,
    text: String,
    enabled: Boolean = true,
    onClick: () -> Unit
) {
    // Colours depend only on enabled: a primary background with white text when it is true, and a
    // white background with grey text when it is false.
    Surface(
        onClick = onClick,
        modifier = modifier.height(46.dp),
        enabled = enabled,
        shape = RectangleShape,
        color = if (enabled) MaterialTheme.colorScheme.primary else Color.White,
        contentColor = if (enabled) Color.White else Color.Gray,
        tonalElevation = 0.dp,
        shadowElevation = 0.dp,
    ) {
        Text(
            modifier = Modifier.padding(horizontal = 14.dp, vertical = 14.dp),
            text = text,
            textAlign = TextAlign.Center,
            style = CustomTypography.titleNormal,
        )
    }
}

