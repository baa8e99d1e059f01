/*
 * Holds one composable lambda that draws OnOffSwitch checked, with an empty change callback.
 */
package com.melratec.braviria.feature.vehicles.details.components

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier

object ComposableSingletonsOnOffSwitchKt {
    internal val lambda_1: @Composable () -> Unit = {
        OnOffSwitch(
            modifier = Modifier,
            checked = true,
            onCheckedChange = {}
        )
    }
}
