/*
 * Holds one composable lambda in a singleton object that draws AlertCommandFeature with fixed
 * arguments: title and subtitle read from string resources, no phone number and a Warning status
 * text.
 */
package com.melratec.braviria.feature.vehicles.details.components

import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import com.braviria.components.StatusText
import com.braviria.components.StatusTextType
import com.melratec.braviria.feature.vehicles.R

object ComposableSingletonsAlertCommandFeatureKt {
    /**
     * The row is shown loading, with both on and off buttons visible, and every callback is an
     * empty lambda, so on, off, refresh and dismiss presses do nothing.
     */
    internal val lambda_1: @Composable () -> Unit = {
        AlertCommandFeature(
            title = stringResource(R.string.vehicle_details_ewm),
            subtitle = stringResource(R.string.modes_immobilisation_ignition_warning),
            phone = null,
            statusText = StatusText(
                text = "Warning",
                type = StatusTextType.Warning
            ),
            isLoading = true,
            showOnButton = true,
            showOffButton = true,
            onPressed = { },
            offPressed = { },
            refreshPressed = { },
            onDismissRequest = { },
        )
    }
}
