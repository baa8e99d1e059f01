/*
 * Draws a single row of bordered rectangular buttons, one per string in items, that acts as a
 * single-choice selector. The highlighted index lives in local state that starts from selected. A
 * tap updates that state first and then reports the tapped index through onSelected.
 */
package com.braviria.components

import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Surface
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import com.braviria.theme.AppTheme
import com.braviria.theme.CustomTypography

/**
 * Nothing checks selected against items, so a negative or too-large value leaves every button
 * unhighlighted. For example, selected 7 with five items highlights nothing.
 */
@Composable
fun SCButtonSelector(
    modifier: Modifier = Modifier,
    items: List<String>,
    selected: Int,
    onSelected: (Int) -> Unit,
) {
    // Seeded from selected, and again whenever the caller passes a different selected; taps update
    // it locally.
    var indexSelected:Int by remember(selected) {
        mutableIntStateOf(selected)
    }

    // The Row takes a plain Modifier; the caller's modifier is applied to each Surface instead.
    Row(
        modifier = Modifier,
        horizontalArrangement = Arrangement.Start,
        verticalAlignment = Alignment.Top
    ) {
        items.forEachIndexed { index, title ->
            val border = BorderStroke(1.dp, MaterialTheme.colorScheme.primary)
            // Only the button whose position equals indexSelected gets the primary fill and white
            // text; the rest are transparent with black text.
            val containerColor = if (index == indexSelected) {
                MaterialTheme.colorScheme.primary
            } else { Color.Transparent }

            val contentColor = if (index == indexSelected) { Color.White } else { Color.Black }

            Surface(
                onClick = remember(index, onSelected) { {
                    // Setting local state before the callback moves the highlight even if the
                    // caller never changes selected.
                    indexSelected = index
                    onSelected(indexSelected)
                } },
                modifier = modifier,
                shape = RectangleShape,
                color = containerColor,
                contentColor = contentColor,
                tonalElevation = 0.dp,
                shadowElevation = 0.dp,
                border = border
            ) {
                Text(
                    modifier = Modifier.padding(horizontal = 14.dp, vertical = 14.dp),
                    text = title,
                    textAlign = TextAlign.Center,
                    style = CustomTypography.titleNormal,
                )
            }
        }
    }
}

@Preview
@Composable
fun SCButtonSelectorPreview(){
    AppTheme {
        // Starts with B2 highlighted. The empty callback means taps only move the local highlight.
        SCButtonSelector(
            modifier = Modifier,
            items = listOf("A1", "B2", "C3", "D4", "E5"),
            selected = 1
        ) {

        }
    }
}
