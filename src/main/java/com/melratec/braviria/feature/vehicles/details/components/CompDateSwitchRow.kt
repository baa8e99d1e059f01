/*
 * Draws a settings row whose switch decides whether a start date and an end date appear under the
 * subtitle. CompBaseRow supplies the row layout and receives the subtitle and dates as bottom
 * content and the switch as right content. The function keeps no state: it reads value on each
 * recomposition and sends changes out through onCheckedChange, so the caller must store the new
 * value and pass it back before the switch and the date block update.
 */
package com.melratec.braviria.feature.vehicles.details.components

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import com.braviria.theme.AppTheme
import com.braviria.theme.CustomTypography
import com.melratec.braviria.feature.vehicles.R
import com.melratec.utils.timestampToFullDate

/**
 * startDate and endDate are nullable, so the row can be drawn while the switch is on even if one
 * or both ends of the period are unset.
 */
@Composable
fun CompDateSwitchRow(
    modifier: Modifier = Modifier,
    title: String,
    subtitle: String,
    startDate: Long?,
    endDate: Long?,
    value: Boolean,
    onCheckedChange: (Boolean) -> Unit
) {
    CompBaseRow(
        modifier = modifier,
        title = title,
        bottomContent = {
            Column(
                horizontalAlignment = Alignment.Start,
                verticalArrangement = Arrangement.Top
            ) {
                // The subtitle is shown whether the switch is on or off, and its bottom padding
                // separates it from the date block when that block appears.
                Text(
                    modifier = Modifier.padding(bottom = 12.dp),
                    text = subtitle,
                    style = CustomTypography.bodyLarge,
                    color = MaterialTheme.colorScheme.onBackground
                )
                // When value is false the date block leaves composition. The dates are hidden but
                // not cleared, and they show again unchanged when the caller passes true.
                if (value) {
                    Column(
                        modifier = Modifier
                            .fillMaxWidth()
                            .padding(bottom = 16.dp),
                        horizontalAlignment = Alignment.Start,
                        verticalArrangement = Arrangement.Top
                    ) {
                        Row(
                            horizontalArrangement = Arrangement.Start,
                            verticalAlignment = Alignment.Top
                        ) {
                            Text(
                                text = stringResource(R.string.modes_start),
                                style = CustomTypography.titleNormal,
                                color = MaterialTheme.colorScheme.onBackground
                            )
                            // A null startDate falls back to the common_none string instead of a
                            // formatted date. For example, value true with startDate null shows
                            // the start label followed by that placeholder.
                            Text(
                                modifier = Modifier
                                    .padding(start = 8.dp),
                                text = startDate?.timestampToFullDate()
                                    ?: stringResource(R.string.common_none),
                                style = CustomTypography.bodyLarge,
                                color = MaterialTheme.colorScheme.onBackground
                            )

                        }
                        Row(
                            horizontalArrangement = Arrangement.Start,
                            verticalAlignment = Alignment.Top
                        ) {
                            Text(
                                text = stringResource(R.string.modes_until),
                                style = CustomTypography.titleNormal,
                                color = MaterialTheme.colorScheme.onBackground
                            )
                            // The end date uses the same null fallback, checked separately from
                            // the start date, so one end can be set while the other shows the
                            // placeholder.
                            Text(
                                modifier = Modifier
                                    .padding(start = 8.dp),
                                text = endDate?.timestampToFullDate()
                                    ?: stringResource(R.string.common_none),
                                style = CustomTypography.bodyLarge,
                                color = MaterialTheme.colorScheme.onBackground
                            )

                        }
                    }
                }
            }
        },
        rightContent = {
            OnOffSwitch(
                modifier = Modifier.align(Alignment.TopEnd),
                checked = value,
                onCheckedChange = onCheckedChange
            )
        }
    )
}

/**
 * The preview sets value to true so the date block is visible. The change callback does nothing,
 * so toggling the switch in the preview does not change what is drawn.
 */
@Preview
@Composable
fun CompDateSwitchRowPreview() {
    AppTheme {
        CompDateSwitchRow(
            modifier = Modifier,
            title = "Сезонные шины",
            subtitle = "Укажите период в котором вы пользуетесь сезонными шинами. Нам отослалось бы напоминание заранее",
            startDate = 18975549550,
            endDate = 18975549550,
            value = true,
        ) {
        }
    }
}
