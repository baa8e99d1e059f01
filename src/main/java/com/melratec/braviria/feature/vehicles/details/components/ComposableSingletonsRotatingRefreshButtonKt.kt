/*
 * Holds one composable lambda that draws RotatingRefreshButton while loading, with an empty
 * refresh callback.
 */
package com.melratec.braviria.feature.vehicles.details.components

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier

object ComposableSingletonsRotatingRefreshButtonKt {
    internal val lambda_1: @Composable () -> Unit = {
        RotatingRefreshButton(
            modifier = Modifier,
            isLoading = true,
            refreshPressed = { },
        )
    }
}
