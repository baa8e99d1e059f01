/*
 * Holds one composable lambda that draws CompCheckmarkRow titled "Hey" with its value set to true.
 */
package com.melratec.braviria.feature.vehicles.details.components

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier

object ComposableSingletonsCompCheckmarkRowKt {
    internal val lambda_1: @Composable () -> Unit = {
        CompCheckmarkRow(
            modifier = Modifier,
            title = "Hey",
            value = true,
        )
    }
}
