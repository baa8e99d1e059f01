package com.braviria.components

import androidx.compose.runtime.Composable

/**
 * Sample field whose dialog callback does nothing, so tapping opens nothing.
 */
private val lambda1: @Composable () -> Unit =
    {
        PhoneCodeField(onDialogOpen = {})
    }
