/*
 * Holds one composable lambda that draws an SCImageButton with the ic_delete drawable from the
 * core components R class.
 */
package com.braviria.components

import androidx.compose.runtime.Composable
import androidx.compose.ui.res.painterResource
import com.melratec.braviria.core.components.R

// Shared composable lambdas for SCImageButton
internal object ComposableSingletonsSCImageButton {
    /**
     * painterResource is itself composable, so it resolves the drawable only when this lambda runs
     * inside a composition.
     */
    val disabledDeleteButton: @Composable () -> Unit = {
        SCImageButton(
            painter = painterResource(id = R.drawable.ic_delete),
            isEnabled = false,
            contentDescription = "",
            onClick = {})
    }
}
