/*
 * Holds composable lambdas for SCSwipeableRow: a white Delete icon and a sample row built from
 * positional arguments.
 */
package com.braviria.components

import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Delete
import androidx.compose.material3.Icon
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp

// Shared composable lambdas for SCSwipeableRow
internal object ComposableSingletonsSCSwipeableRow {
    // White delete icon
    val deleteIcon: @Composable () -> Unit = {
        Icon(imageVector = Icons.Filled.Delete, contentDescription = "Delete", tint = Color.White)
    }

    /**
     * Arguments are positional: 68.dp, false, 168f and four empty lambdas, so their meaning
     * depends entirely on SCSwipeableRow's parameter order.
     */
    val sampleRow: @Composable () -> Unit = {
        SCSwipeableRow(Modifier, "Test", 68.dp, false, 168f, {}, {}, {}, {})
    }
}
