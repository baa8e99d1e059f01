package com.braviria.components

import androidx.compose.material3.ExposedDropdownMenuDefaults
import androidx.compose.runtime.Composable

/**
 * Trailing arrow fixed in the collapsed state; it never reflects an open menu.
 */
private val lambda1: @Composable () -> Unit =
    {
        ExposedDropdownMenuDefaults.TrailingIcon(expanded = false)
    }
