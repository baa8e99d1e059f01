/*
 * Renders the immobiliser-mode card: a rotating refresh button pinned to the top-end corner,
 * overlapping a column that holds the title, the ignition warning, a status line and up to three
 * action buttons. Each action button is emitted only when its title is non-null, and its click
 * forwards to the matching optional callback, so a button without a callback does nothing. Refresh
 * is the only required callback, and isLoading is passed straight to the refresh button.
 */
package com.melratec.braviria.feature.vehicles.details.components

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp

import com.braviria.components.SCButton
import com.braviria.components.StatusText
import com.braviria.components.StatusTextType
import com.braviria.theme.CustomTypography
import com.braviria.theme.AppTheme
import com.melratec.braviria.feature.vehicles.R

@Composable
fun ImmobiliserRow(
    modifier: Modifier = Modifier,
    statusText: StatusText? = null,
    armButtonTitle: String? = null,
    disarmButtonTitle: String? = null,
    automaticButtonTitle: String? = null,
    isLoading: Boolean = false,
    armButtonPressed: (() -> Unit)? = null,
    disarmButtonPressed: (() -> Unit)? = null,
    automaticButtonPressed: (() -> Unit)? = null,
    refreshPressed: () -> Unit,
) {
    // Box children overlap, so the refresh button shares the column's area and stays in the corner
    // through its TopEnd alignment.
    Box(
        modifier = modifier.padding(top = 2.dp, bottom = 2.dp)
            .background(color = MaterialTheme.colorScheme.surfaceVariant)
    ) {
        RotatingRefreshButton(
            modifier = Modifier.padding(top = 15.dp, end = 8.dp).align(Alignment.TopEnd),
            isLoading = isLoading,
            refreshPressed = refreshPressed,
        )

        // The caller's modifier is applied here a second time, after it was already applied to the
        // Box, so any size or padding it carries acts on both.
        Column(
            modifier = modifier.padding(
                start = 35.dp,
                top = 15.dp,
                end = 34.dp,
                bottom = 16.dp
            ),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {
            Text(
                text = stringResource(id = R.string.vehicle_details_immobilisation_mode),
                modifier = Modifier,
                color = MaterialTheme.colorScheme.onBackground,
                style = CustomTypography.titleNormal
            )
            Text(
                text = stringResource(id = R.string.modes_immobilisation_ignition_warning),
                modifier = Modifier.padding(top = 8.dp, bottom = 8.dp),
                color = MaterialTheme.colorScheme.onBackground,
                style = CustomTypography.bodyLarge
            )

            // A null statusText still renders a StatusText with empty text and Warning type, so
            // this slot is always composed.
            StatusText(text = statusText ?: StatusText("", StatusTextType.Warning))

            // Aligning to End inside the Start-aligned column pushes the buttons to the right
            // edge, with 12dp between them.
            Row(
                modifier = Modifier
                    .align(Alignment.End)
                    .padding(top = 16.dp),
                horizontalArrangement = Arrangement.spacedBy(12.dp),
                verticalAlignment = Alignment.Top

            ) {
                // When the title is null, return@with leaves the block before SCButton is called,
                // so no button appears. For example, with armButtonTitle null only Disarm and
                // Automatic show, and those two stay 12dp apart.
                with(armButtonTitle) {
                    SCButton(
                        modifier = Modifier,
                        text = this ?: return@with,
                        onClick = { armButtonPressed?.invoke() }
                    )
                }
                with(disarmButtonTitle) {
                    SCButton(
                        modifier = Modifier,
                        text = this ?: return@with,
                        onClick = { disarmButtonPressed?.invoke() }
                    )
                }
                with(automaticButtonTitle) {
                    SCButton(
                        modifier = Modifier,
                        text = this ?: return@with,
                        onClick = { automaticButtonPressed?.invoke() }
                    )
                }
            }
        }
    }
}

// region PREVIEWS
@Preview
@Composable
fun ImmobiliserRowPreview() {
    // All three titles are set but no press callbacks are passed, so the buttons render and
    // clicking them does nothing.
    AppTheme {
        ImmobiliserRow(
            statusText = StatusText(
                text = "Vehicle is immobilised",
                type = StatusTextType.CheckedWarning
            ),
            disarmButtonTitle = "Disarm",
            armButtonTitle = "Arm",
            automaticButtonTitle = "Automatic",
            refreshPressed = {}
        )
    }
}
// endregion
