package com.braviria.components

import androidx.compose.foundation.background
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.input.KeyboardType

/**
 * Sample with null text, an error message and readOnly set, showing the error state on a field
 * that cannot be edited.
 */
private val lambda1: @Composable () -> Unit =
    {
        FormTextField(
            modifier = Modifier.background(Color.White),
            text = null,
            hint = "Hint",
            keyboardType = KeyboardType.Phone,
            onValueChange = {},
            errorText="No name entered",
            enabled = true,
            readOnly = true,
        )
    }
