/*
 * Draws a full-width header strip 52 dp tall, with the uppercased title pinned to the start and an
 * optional caller slot pinned to the end, both centred vertically. The title and the slot are
 * placed separately inside one Box, so a wide slot can overlap a long title instead of pushing it
 * aside.
 */
package com.melratec.braviria.feature.vehicles.details.components

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.BoxScope
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

import com.braviria.theme.AppTheme
import com.braviria.theme.CustomTypography

@Composable
fun CompHeaderRow(
    modifier: Modifier = Modifier,
    title: String,
    content: @Composable BoxScope.() -> Unit = {}
) = Box(
    modifier = modifier
        .fillMaxWidth()
        .height(52.dp),
) {
    Text(
        text = title.uppercase(),
        modifier = Modifier
            .padding(start = 35.dp)
            .align(Alignment.CenterStart),
        color = MaterialTheme.colorScheme.onBackground,
        style = CustomTypography.titleLarge
    )

    Row(
        modifier = Modifier
            .padding(end = 35.dp)
            .align(Alignment.CenterEnd),
        verticalAlignment = Alignment.CenterVertically
    ) {
        // Wrapping the slot in a Box gives the lambda the BoxScope receiver it needs. With the
        // default empty lambda, the end side stays blank.
        Box(modifier = Modifier) { content() }
    }
}

@Composable
fun CompHeaderRowPreview() { AppTheme { CompHeaderRow(title = "CompHeader") } }
