/*
 * Draws a row of fixed-size color swatches from color strings and lets the user pick one. Tapping
 * a swatch reports its string to onSelected and marks it with a border. The preview shows five
 * swatches with one chosen.
 */
package com.melratec.braviria.feature.geofences.components

import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.width
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.tooling.preview.PreviewLightDark
import androidx.compose.ui.unit.dp
import androidx.core.graphics.toColorInt

/**
 * Each string in colors must parse with toColorInt, for example "#RRGGBB", or composition throws.
 * An empty list leaves only an empty 40dp-high box.
 */
@Composable
fun GeofenceColorPicker(
    modifier: Modifier = Modifier,
    colors: List<String> = emptyList(),
    selected: String? = null,
    onSelected: (String) -> Unit,
) {
    // The selection is held locally and seeded from selected, again whenever the caller passes a
    // different selected.
    var selectedColor by remember(selected) { mutableStateOf(selected) }
    Box(
        modifier = modifier
            .height(40.dp),
        contentAlignment = Alignment.TopStart) {
        Row(
            horizontalArrangement = Arrangement.Start,
            verticalAlignment = Alignment.Top
        ) {

            // Swatches appear left to right in list order. Matching is by string equality, so
            // duplicate entries are all bordered together. A selected value not in colors borders
            // nothing.
            colors.forEach { color ->
                val onSelect =
                    remember(color, onSelected) {
                        {
                            // The caller is notified first, then the local selection moves, so the
                            // border updates at once even if the caller never passes a new
                            // selected.
                            onSelected(color)
                            selectedColor = color
                        }
                    }
                // Only the swatch equal to selectedColor gets a 2dp onBackground border; the
                // others get a 0dp border.
                Box(
                    modifier = Modifier
                        .fillMaxHeight()
                        .width(46.dp)
                        .background(color = Color(color.toColorInt()))
                        .border(
                            width = if (color == selectedColor) 2.dp else 0.dp,
                            color = MaterialTheme.colorScheme.onBackground)
                        .clickable { onSelect() },
                    contentAlignment = Alignment.TopStart,
                ) { }
            }
        }
    }
}

@Composable
@PreviewLightDark
fun GeofenceColorPickerPreview() {
    Box {
        // "#F0FC99" is the fourth entry, so only that swatch draws with the border.
        GeofenceColorPicker(
            colors = listOf(
                "#FF9DA4",
                "#BE9FFF",
                "#96FB9F",
                "#F0FC99",
                "#FFD999",
            ),
            selected = "#F0FC99",
            onSelected = {},
        )
    }
}
