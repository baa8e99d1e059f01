/*
 * Holds reusable composable lambdas for SCRow: an empty BoxScope content block and a sample row.
 */
package com.braviria.components

import androidx.compose.foundation.layout.BoxScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

// Shared composable lambdas for SCRow
internal object ComposableSingletonsSCRow {
    // Empty box content
    val emptyContent: @Composable BoxScope.() -> Unit = {
    }

    /**
     * Passes the 68.dp height value and an empty lambda by position, not by name.
     */
    val sampleRow: @Composable () -> Unit = {
        SCRow(Modifier, "Test", 68.dp, {})
    }
}
