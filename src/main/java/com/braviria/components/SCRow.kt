/*
 * Draws a full-width clickable row: an outer box adds 2dp of vertical spacing, and an inner box
 * fills the given height with the surface-variant colour and takes taps. An optional title sits
 * inside, with the caller's content drawn on top.
 */
package com.braviria.components

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.BoxScope
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp

import com.braviria.theme.AppTheme
import com.braviria.theme.CustomTypography

@Composable
fun SCRow(
    modifier: Modifier = Modifier,
    title: String? = null,
    height: Dp = 68.dp,
    onClick: () -> Unit,
    content: @Composable BoxScope.() -> Unit = {}
) {
    Box(
        modifier
            .padding(vertical = 2.dp)
            .fillMaxWidth(),
        contentAlignment = Alignment.TopStart,
    ) {
        // Taps are handled only on this inner box, so the 2dp outer gap does not respond, and
        // children are limited to the fixed height.
        Box(
            Modifier
                .background(MaterialTheme.colorScheme.surfaceVariant)
                .height(height)
                .fillMaxWidth()
                .clickable(onClick = onClick)
            ,
            contentAlignment = Alignment.TopStart
        ) {
            // A null title draws no text, leaving the row to the content lambda alone.
            title?.let {
                Text(
                    text = it,
                    Modifier
                        .align(Alignment.CenterStart)
                        .padding(start = 46.dp),
                    color = MaterialTheme.colorScheme.onBackground,
                    style = CustomTypography.titleNormal
                )
            }
            // Content runs after the title, so what it places draws over the title, and through
            // BoxScope it can align itself as the title does.
            content()
        }
    }
}

/**
 * Previews a titled row with empty content inside AppTheme(true).
 */
@Preview
@Composable
fun SCRow_Preview() = AppTheme(true) {
    SCRow(title = "Preferencias", onClick = {}) { }
}
