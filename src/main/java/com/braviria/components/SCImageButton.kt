/*
 * Draws an image button as a 46dp-high rectangular Material surface whose fill, content color and
 * image tint switch between enabled and disabled looks, plus a preview of such buttons. The
 * surface and the image inside it each call the same onClick, and each checks isEnabled in its own
 * way.
 */
package com.braviria.components

import androidx.compose.foundation.Image
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.AccountCircle
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Surface
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.graphics.painter.Painter
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp

import com.braviria.theme.AppTheme

/**
 * painter and imageVector are checked separately, so passing both draws two images in the same
 * surface. Passing neither leaves an empty surface that still reacts to taps.
 */
@Composable
fun SCImageButton(
    modifier: Modifier = Modifier,
    painter: Painter? = null,
    imageVector: ImageVector? = null,
    isEnabled: Boolean = true,
    contentDescription: String?,
    onClick: () -> Unit
) {
    // Surface is not given an enabled flag, so it takes taps in both states, and this guard is
    // what stops onClick when disabled. The lambda is remembered with isEnabled and onClick as
    // keys so that a change to either builds a new wrapper rather than keeping the old values.
    Surface(
        onClick = remember(isEnabled, onClick) {
            {
                if (isEnabled) {
                    onClick()
                }
            }
        },
        modifier = modifier.height(46.dp),
        shape = RectangleShape,
        color = if (isEnabled) MaterialTheme.colorScheme.primary else Color.White,
        contentColor = if (isEnabled) Color.White else Color.Gray,
        tonalElevation = 0.dp,
        shadowElevation = 0.dp,
        border = null
    ) {
        // The image has its own clickable, which uses the enabled flag instead of the guard above.
        // It is remembered only on onClick, because isEnabled reaches the clickable directly. The
        // tint repeats the surface's content colors: white when enabled, gray when disabled.
        painter?.let { nonNullPainter ->
            Image(
                painter = nonNullPainter,
                contentDescription = contentDescription,
                modifier = Modifier
                    .padding(8.dp)
                    .clickable(enabled = isEnabled, onClick = remember(onClick) { { onClick() } }),
                colorFilter = ColorFilter.tint(if (isEnabled) Color.White else Color.Gray)
            )
        }

        // This works the same way as the painter branch for vector images. It runs independently
        // of that branch, so it draws even when a painter is also given.
        imageVector?.let { nonNullImageVector ->
            Image(
                imageVector = nonNullImageVector,
                contentDescription = contentDescription,
                modifier = Modifier
                    .padding(8.dp)
                    .clickable(enabled = isEnabled, onClick = remember(onClick) { { onClick() } }),
                colorFilter = ColorFilter.tint(if (isEnabled) Color.White else Color.Gray)
            )
        }
    }
}

/**
 * The preview shows six buttons with the same vector icon, alternating enabled and disabled. The
 * painter is always null, so only the imageVector branch is shown here.
 */
@Preview
@Composable
fun SCImageButtonPreview() {
    AppTheme {
        Column {
            SCImageButton(
                painter = null,
                imageVector = Icons.Default.AccountCircle,
                contentDescription = "contentDescription",
                onClick = {},
                modifier = Modifier.padding(8.dp)
            )

            // isEnabled is false here, which gives the white surface, gray tint and no-op taps of
            // the disabled state.
            SCImageButton(
                painter = null,
                imageVector = Icons.Default.AccountCircle,
                contentDescription = "contentDescription",
                onClick = {},
                isEnabled = false,
                modifier = Modifier.padding(8.dp)
            )

            SCImageButton(
                painter = null,
                imageVector = Icons.Default.AccountCircle,
                contentDescription = "contentDescription",
                onClick = {},
                modifier = Modifier.padding(8.dp)
            )

            SCImageButton(
                painter = null,
                imageVector = Icons.Default.AccountCircle,
                contentDescription = "contentDescription",
                onClick = {},
                isEnabled = false,
                modifier = Modifier.padding(8.dp)
            )

            SCImageButton(
                painter = null,
                imageVector = Icons.Default.AccountCircle,
                contentDescription = "contentDescription",
                onClick = {},
                modifier = Modifier.padding(8.dp)
            )

            SCImageButton(
                painter = null,
                imageVector = Icons.Default.AccountCircle,
                contentDescription = "contentDescription",
                onClick = {},
                isEnabled = false,
                modifier = Modifier.padding(8.dp)
            )
        }
    }
}
