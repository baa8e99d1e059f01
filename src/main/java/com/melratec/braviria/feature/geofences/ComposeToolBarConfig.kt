/*
 * Bundles toolbar options: an optional right search button with its text callback, a composable
 * title, and a labelled right button.
 */
package com.melratec.braviria.feature.geofences

import androidx.compose.runtime.Composable

data class ComposeToolBarConfig(
    val rightSearchButton: Boolean = false,
    val customTitle: (@Composable () -> String)? = null,
    val onSearch: ((String) -> Unit)? = null,
    var rightButtonTitle: String? = null,
    var onRightButtonPressed: (() -> Unit)? = null,
)
