/*
 * Shows a labelled row: CompBaseRow draws the title and the optional arrow, and this function
 * supplies the value as end-aligned body text.
 */
package com.melratec.braviria.feature.vehicles.details.components

import androidx.compose.foundation.layout.padding
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

import com.braviria.theme.AppTheme
import com.braviria.theme.CustomTypography
import com.melratec.utils.FontScalePreviews

@Composable
fun CompLabelRow(
    modifier: Modifier = Modifier,
    title: String,
    value: String?,
    arrow: Boolean = false
) {
    CompBaseRow(
        modifier = modifier,
        title = title,
        arrow = arrow
    ) {
        // A null value becomes empty text, so the row still keeps its title. The call
        // align(Alignment.CenterEnd) needs a BoxScope receiver, so the slot that CompBaseRow
        // passes in is one.
        Text(
            text = value ?: "",
            modifier = Modifier
                .padding(start = 35.dp, top = 15.dp, bottom = 15.dp)
                .align(Alignment.CenterEnd),
            color = MaterialTheme.colorScheme.onBackground,
            style = CustomTypography.bodyLarge
        )
    }
}

/**
 * Renders a non-null value under the font scales that FontScalePreviews covers.
 */
@FontScalePreviews
@Composable
fun CompLabelRowPreview() { AppTheme { CompLabelRow(
    title = "CompLabelRow",
    value = "Some random value"
) } }
