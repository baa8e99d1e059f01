/*
 * Draws a red banner row with white title text and an optional tappable action label, and previews
 * its variants. The title takes the width left over, so the action label sits at the row's end.
 * The label appears only when a button title is given, and tapping it calls the optional callback
 * if one is set.
 */
package com.melratec.braviria.feature.vehicles.details.components

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import com.braviria.theme.AppTheme
import com.braviria.theme.CustomTypography
import com.braviria.theme.alarmRed

/**
 * A buttonTitle without onButtonPressed still gives a clickable label whose tap does nothing.
 */
@Composable
fun RedBannerRow(
    modifier: Modifier = Modifier,
    title: String,
    buttonTitle: String? = null,
    onButtonPressed: (() -> Unit)? = null
) {
    // Background comes before padding, so the red also fills the padded area.
    Row(
        modifier = modifier
            .background(alarmRed)
            .padding(horizontal = 36.0.dp, vertical = 8.0.dp),
        horizontalArrangement = Arrangement.spacedBy(8.0.dp),
        verticalAlignment = Alignment.CenterVertically
    ) {
        // Weight 1 lets a long title wrap instead of squeezing the action label.
        Text(
            modifier = Modifier.weight(1f),
            text = title,
            color = Color.White,
            style = CustomTypography.bodyLarge
        )

        // A null buttonTitle leaves out the label entirely, so there is no tap target.
        buttonTitle?.let {
            Text(
                modifier = Modifier.clickable(
                    onClick = { onButtonPressed?.invoke() }
                ),
                text = buttonTitle,
                color = Color.White,
                style = CustomTypography.bodyLarge
            )
        }
    }
}

@Preview(showBackground = true)
@Composable
fun RedBannerRowPreview() {
    // The preview links have no callback, so tapping them does nothing.
    AppTheme {
        Column {
            RedBannerRow(title = "Alarm Type 1")
            RedBannerRow(
                title = "Alarm Type 1",
                buttonTitle = "Link"
            )

            RedBannerRow(title = "Location Description 1")
            RedBannerRow(
                title = "Location Description 1",
                buttonTitle = "Link"
            )
        }
    }
}
