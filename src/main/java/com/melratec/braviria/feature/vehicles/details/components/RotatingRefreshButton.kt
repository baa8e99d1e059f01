/*
 * Shows a tappable 20 dp refresh icon, tinted with the theme's onBackground colour, that spins
 * while loading, plus a themed preview. One infinite transition produces an angle; the icon uses
 * it only when isLoading is true and otherwise sits at 0 degrees.
 */
package com.melratec.braviria.feature.vehicles.details.components

import androidx.compose.animation.core.LinearEasing
import androidx.compose.animation.core.RepeatMode
import androidx.compose.animation.core.animateFloat
import androidx.compose.animation.core.infiniteRepeatable
import androidx.compose.animation.core.rememberInfiniteTransition
import androidx.compose.animation.core.tween
import androidx.compose.foundation.Image
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.size
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.rotate
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import com.braviria.theme.AppTheme
import com.melratec.braviria.feature.vehicles.R

@Composable
fun RotatingRefreshButton(modifier: Modifier = Modifier, isLoading: Boolean, refreshPressed: () -> Unit) {
    // The transition keeps ticking even when isLoading is false; its value is simply ignored then.
    val infiniteTransition = rememberInfiniteTransition()
    // Linear easing with Restart turns 360 back into the identical 0, so the spin looks seamless
    // at one turn per 1000 ms; after 250 ms the angle is 90.
    val rotation by infiniteTransition.animateFloat(
        initialValue = 0f,
        targetValue = 360f,
        animationSpec = infiniteRepeatable(
            animation = tween(1000, easing = LinearEasing),
            repeatMode = RepeatMode.Restart
        ), label = "rotation"
    );
    Box(
        modifier = modifier,
    ) {
        Image(
            painter = painterResource(R.drawable.ic_refresh),
            contentDescription = "refresh",
            modifier = Modifier
                .size(20.dp)
                .clickable { refreshPressed() }
                // The icon only spins while loading
                .rotate(if (isLoading) rotation else 0f),
            colorFilter = ColorFilter.tint(MaterialTheme.colorScheme.onBackground)
        )
    }
}

@Preview
@Composable
fun RotatingRefreshButtonPreview() {
    AppTheme {
        // isLoading is true here so the preview renders the spinning state.
        RotatingRefreshButton(isLoading = true, refreshPressed = {})
    }
}
