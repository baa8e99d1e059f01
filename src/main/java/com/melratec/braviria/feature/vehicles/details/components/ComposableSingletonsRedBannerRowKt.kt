/*
 * Holds one composable lambda that draws RedBannerRow with fixed title and button title.
 */
package com.melratec.braviria.feature.vehicles.details.components

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier

object ComposableSingletonsRedBannerRowKt {
    internal val lambda_1: @Composable () -> Unit = {
        RedBannerRow(
            modifier = Modifier,
            title = "Hey",
            buttonTitle = "Button"
        )
    }
}
