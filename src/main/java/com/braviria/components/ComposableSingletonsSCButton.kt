/*
 * Keeps a ready-made SCButton composable lambda in one shared object.
 */
package com.braviria.components

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier

// Shared composable lambdas for SCButton
internal object ComposableSingletonsSCButton {
    /**
     * All arguments are positional, and the trailing lambda body is empty.
     */
    val disabledForceArmButton: @Composable () -> Unit = {
        SCButton(Modifier, "Force Arm", false) {}
    }
}
