/*
 * Holds one composable lambda that draws ImmobiliserRow with a StatusText of type Success, the
 * button titles "Arm", "Disarm" and "Auto", and a refresh callback that does nothing.
 */
package com.melratec.braviria.feature.vehicles.details.components

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import com.braviria.components.StatusText
import com.braviria.components.StatusTextType

object ComposableSingletonsImmobiliserRowKt {
    internal val lambda_1: @Composable () -> Unit = {
        ImmobiliserRow(
            modifier = Modifier,
            statusText = StatusText(
                text = "Danger!",
                type = StatusTextType.Success
            ),
            armButtonTitle = "Arm",
            disarmButtonTitle = "Disarm",
            automaticButtonTitle = "Auto",
            refreshPressed = { }
        )
    }
}
