/*
 * Holds one composable lambda that draws an SCButtonSelector over two fixed strings.
 */
package com.braviria.components

import androidx.compose.runtime.Composable

// Shared composable lambdas for SCButtonSelector
internal object ComposableSingletonsSCButtonSelector {
    /**
     * The trailing lambda body is empty.
     */
    val yesNoSelector: @Composable () -> Unit = {
        SCButtonSelector(items = listOf("Yes", "No"), selected = 0) {
        }
    }
}
