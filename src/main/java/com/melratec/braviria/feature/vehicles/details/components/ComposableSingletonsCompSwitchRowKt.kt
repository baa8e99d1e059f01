/*
 * Holds one composable lambda that draws CompSwitchRow switched on, with fixed title and subtitle
 * and an empty change callback.
 */
package com.melratec.braviria.feature.vehicles.details.components

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier

object ComposableSingletonsCompSwitchRowKt {
    internal val lambda_1: @Composable () -> Unit = {
        CompSwitchRow(
            modifier = Modifier,
            title = "Hey",
            subtitle = "Subtitle",
            value = true,
            onCheckedChange = { }
        )
    }
}
