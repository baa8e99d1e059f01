/*
 * Holds one composable lambda that draws CompLabelRow with a fixed title and value.
 */
package com.melratec.braviria.feature.vehicles.details.components

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier

object ComposableSingletonsCompLabelRowKt {
    internal val lambda_1: @Composable () -> Unit = {
        CompLabelRow(
            modifier = Modifier,
            title = "This is a long text",
            value = "This and that",
        )
    }
}
