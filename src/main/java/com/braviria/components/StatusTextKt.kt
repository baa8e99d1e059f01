/*
 * Draws a StatusText as a rounded, bordered box whose colours depend on its type. The StatusText
 * composable picks a border, background and text colour from three `when` expressions over
 * StatusTextType. It then builds a Box that clips, borders and fills itself, with a single padded
 * Text inside. Colours come from the core components' colour resources, except for Alert, which
 * uses the theme's alarmRed and white. The preview stacks three of the five types inside AppTheme.
 */
@file:JvmName("StatusTextKt")

package com.braviria.components

import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp

import com.braviria.theme.AppTheme
import com.braviria.theme.CustomTypography
import com.braviria.theme.alarmRed

import com.melratec.braviria.core.components.R

@Composable
fun StatusText(modifier: Modifier = Modifier, text: StatusText) {
    // This shape clips the box, and the border builds its own RoundedCornerShape of the same
    // radius, so change both radii together to keep the corners matched.
    val roundedshape = RoundedCornerShape(10.dp)
    // Each `when` is exhaustive over the enum, so adding a StatusTextType needs a branch here and
    // in the two below or the code stops compiling.
    val borderColor = when (text.type) {
        StatusTextType.Success -> colorResource(R.color.status_coloured_bar_text_green)
        StatusTextType.Warning -> colorResource(R.color.status_coloured_bar_text_orange)
        StatusTextType.Error -> colorResource(R.color.status_coloured_bar_text_red)
        // Alert uses alarmRed for both border and background, so the border merges into the fill.
        StatusTextType.Alert -> alarmRed
        // CheckedWarning takes the orange border resource, while Warning borders with the orange
        // text colour.
        StatusTextType.CheckedWarning -> colorResource(R.color.status_coloured_bar_border_orange)
    }
    val backgroundColor = when (text.type) {
        StatusTextType.Success -> colorResource(R.color.status_coloured_bar_background_green)
        StatusTextType.Warning -> colorResource(R.color.status_coloured_bar_background_orange)
        StatusTextType.Error -> colorResource(R.color.status_coloured_bar_background_red)
        StatusTextType.Alert -> alarmRed
        StatusTextType.CheckedWarning -> colorResource(R.color.status_coloured_bar_background_orange)
    }
    val textColor = when (text.type) {
        StatusTextType.Success -> colorResource(R.color.status_coloured_bar_text_green)
        StatusTextType.Warning -> colorResource(R.color.status_coloured_bar_text_orange)
        StatusTextType.Error -> colorResource(R.color.status_coloured_bar_text_red)
        // White text keeps Alert readable on its alarmRed fill.
        StatusTextType.Alert -> Color.White
        StatusTextType.CheckedWarning -> colorResource(R.color.status_coloured_bar_text_orange)
    }
    // Clip comes before background so the fill stops at the rounded corners instead of squaring
    // them off.
    Box(
        modifier = modifier
            .clip(roundedshape)
            .border(
                width = 2.dp,
                color = borderColor,
                shape = RoundedCornerShape(10.dp)
            )
            .background(backgroundColor),
        contentAlignment = Alignment.TopStart
    ) {
        // CenterStart on the child overrides the Box's TopStart alignment, and the 8dp padding on
        // every side sets the gap between text and border.
        Text(
            text = text.text,
            modifier = Modifier
                .align(alignment = Alignment.CenterStart)
                .padding(horizontal = 8.dp, vertical = 8.dp),
            color = textColor,
            style = CustomTypography.bodySmall
        )
    }
}

@Preview(showBackground = true)
@Composable
fun StatusTextPreview() {
    // Alert and CheckedWarning are not previewed, so their colours show only at runtime.
    AppTheme {
        Column {
            StatusText(
                modifier = Modifier.padding(16.dp), text = StatusText(
                    text = "Inserted",
                    type = StatusTextType.Success
                )
            )
            StatusText(
                modifier = Modifier.padding(16.dp), text = StatusText(
                    text = "Modified",
                    type = StatusTextType.Warning
                )
            )
            StatusText(
                modifier = Modifier.padding(16.dp), text = StatusText(
                    text = "Rejected",
                    type = StatusTextType.Error
                )
            )
        }
    }
}
