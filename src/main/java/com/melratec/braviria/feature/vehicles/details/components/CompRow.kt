/*
 * Draws a full-width row on the surface-variant background, with a title at the left,
 * caller-supplied content pushed to the right edge, and caller-supplied content below. Both slots
 * are lambdas with a BoxScope receiver, and each one runs inside its own Box. An optional arrow
 * icon follows the right content. A preview function renders the row inside the app theme, with
 * text in both slots.
 */
package com.melratec.braviria.feature.vehicles.details.components

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.BoxScope
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.res.vectorResource
import androidx.compose.ui.unit.dp
import com.braviria.theme.AppTheme
import com.braviria.theme.CustomTypography
import com.melratec.braviria.feature.vehicles.R
import com.melratec.utils.FontScalePreviews

/**
 * The modifier has no default, so every caller must pass one. The arrow flag and both slots
 * default to off and empty, which leaves a row showing only the title.
 */
@Composable
fun CompBaseRow(
    modifier: Modifier,
    title: String,
    arrow: Boolean = false,
    bottomContent: @Composable BoxScope.() -> Unit = {},
    rightContent: @Composable BoxScope.() -> Unit = {},
) {
    // The caller's modifier comes first in the chain. Padding is applied before the background, so
    // the 2dp gaps above and below stay outside the coloured area.
    Box(
        modifier = modifier
            .fillMaxWidth()
            .padding(top = 2.dp, bottom = 2.dp)
            .background(MaterialTheme.colorScheme.surfaceVariant)
    ) {
        // The 35dp side insets wrap both the title line and the bottom content, so their left
        // edges line up.
        Column(
            modifier = Modifier.padding(start = 35.dp, end = 35.dp),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {
            Row(
                modifier = Modifier.fillMaxWidth(),
                verticalAlignment = Alignment.CenterVertically,
                horizontalArrangement = Arrangement.Start
            ) {
                Text(
                    text = title,
                    style = CustomTypography.titleNormal,
                    color = MaterialTheme.colorScheme.onBackground,
                    modifier = Modifier,
                )

                // The weighted spacer gets only the width left after the title and the right group
                // are measured. It shrinks to zero when those two fill the row.
                Spacer(modifier = Modifier.weight(1f))

                Row(
                    modifier = Modifier,
                    verticalAlignment = Alignment.CenterVertically,
                    horizontalArrangement = Arrangement.Start
                ) {
                    // Wrapping the slot in a Box supplies the BoxScope receiver that the parameter
                    // type requires.
                    Box(
                        modifier = Modifier,
                    ) {
                        rightContent()
                    }
                    // The icon is fixed at 17dp high, and its 10dp start padding keeps it apart
                    // from the right content.
                    if (arrow) {
                        Image(
                            imageVector = ImageVector.vectorResource(id = R.drawable.ic_arrow),
                            contentDescription = "arrow",
                            modifier = Modifier
                                .height(17.dp)
                                .padding(start = 10.dp)
                        )
                    }
                }
            }

            // With the default empty lambda this Box has no children and measures to zero size, so
            // nothing is added below the title.
            Box(
                modifier = Modifier
            ) {
                bottomContent()
            }
        }
    }
}

@FontScalePreviews
@Composable
fun CompBaseRowPreview() {
    AppTheme {
        // The arrow is left at its false default, so the preview shows only the two text slots
        // beside the title.
        CompBaseRow(modifier = Modifier, title = "Title", bottomContent = {
            Text(
                text = "One-line bottom content goes here",
                style = CustomTypography.bodySmall,
                color = MaterialTheme.colorScheme.onSecondary,
                modifier = Modifier,
            )

        }, rightContent = {
            Text(
                text = "Right content",
                style = CustomTypography.bodySmall,
                color = MaterialTheme.colorScheme.onSecondary,
                modifier = Modifier,
            )
        })
    }
}
