/*
 * Renders one labeled row of a geofence form: a title on the left and, pushed to the right edge,
 * either an editable single-line field or read-only text. The editable branch wraps a
 * BasicTextField in the filled decoration box with transparent containers and draws an outlined
 * rectangular border inside it, so it looks outlined but has no floating label. One remembered
 * interaction source is shared by the field, the decoration box and the border, so focus drives
 * all three together. The caller owns the text: each keystroke goes to onValueChange and shows
 * only once value comes back changed.
 */
package com.melratec.braviria.feature.geofences.components

import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.text.BasicTextField
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.OutlinedTextFieldDefaults
import androidx.compose.material3.Text
import androidx.compose.material3.TextFieldDefaults
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.graphics.SolidColor
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.text.input.VisualTransformation
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import com.braviria.theme.AppTheme
import com.braviria.theme.CustomTypography
import com.braviria.theme.tint

@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun GeofenceFormField(
    modifier: Modifier = Modifier,
    title: String,
    errorMessage: String = "",
    showError: Boolean = false,
    editable: Boolean = true,
    value: String,
    onValueChange: (String) -> Unit
) {

    // Remembered so focus and press state survive recomposition; the same instance must reach the
    // field and both decoration layers or the border would not react to focus.
    val interactionSource = remember {
        MutableInteractionSource()
    }

    // DecorationBox needs the transformation the field uses; None shows the text unchanged.
    val visualTransformation = remember {
        VisualTransformation.None
    }
    val style = CustomTypography.titleNormal
    Row(
        verticalAlignment = Alignment.CenterVertically,
        horizontalArrangement = Arrangement.Start,
        modifier = modifier
            .height(52.dp)
    ) {
        Text(
            modifier = Modifier.padding(end = 8.dp),
            text = title,
            style = style,
            color = MaterialTheme.colorScheme.onBackground
        )
        // Weight 1 takes all width the title leaves free, so the value column sits against the
        // row's right edge.
        Spacer(modifier = Modifier.weight(1f))
        if (editable) {
            val textStyle = CustomTypography.bodyLarge
            val brush = SolidColor(MaterialTheme.colorScheme.primary)
            // The field is held to 36dp inside the 52dp row and centred vertically by the row's
            // alignment.
            BasicTextField(
                modifier = Modifier
                    .height(36.dp)
                    .width(240.dp)
                    .testTag("TextField $title"),
                value = value,
                onValueChange = onValueChange,
                singleLine = true,
                textStyle = textStyle
                    .tint(
                        MaterialTheme.colorScheme.onBackground
                    ),
                cursorBrush = brush,
                interactionSource = interactionSource
            ) {
                // Transparent containers hide the filled background, leaving only the outlined
                // border as the visible frame.
                val colors = TextFieldDefaults.colors(
                    focusedContainerColor = Color.Transparent,
                    unfocusedContainerColor = Color.Transparent
                )
                // Passed the same value, single-line flag and interaction source as the field so
                // label and indicator states match what the field shows.
                TextFieldDefaults.DecorationBox(
                    value = value,
                    innerTextField = it,
                    enabled = true,
                    singleLine = true,
                    visualTransformation = visualTransformation,
                    interactionSource = interactionSource,
                    shape = RectangleShape,
                    colors = colors,
                    contentPadding = PaddingValues(horizontal = 8.dp)
                ) {
                    // Outlined border drawn around the plain decoration box, showing the error state
                    OutlinedTextFieldDefaults.ContainerBox(
                        enabled = true,
                        isError = showError,
                        interactionSource = interactionSource,
                        colors = OutlinedTextFieldDefaults.colors(
                            focusedBorderColor = MaterialTheme.colorScheme.primary,
                            unfocusedBorderColor = Color.Gray
                        ),
                        shape = RectangleShape
                    )
                }
            }
        } else {
            // Same 240dp width as the editable field, so read-only and editable rows line up.
            val textStyle = CustomTypography.bodyLarge
            Text(
                modifier = Modifier
                    .width(240.dp),
                text = value,
                style = textStyle
                    .tint(
                        MaterialTheme.colorScheme.onBackground
                    ),
                color = MaterialTheme.colorScheme.onBackground
            )
        }
    }
}

@Preview
@Composable
fun GeofenceFormFieldPreview() {
    // Wrapping in AppTheme lets CustomTypography and the color scheme resolve as in the app.
    AppTheme {
        GeofenceFormField(
            title = "Title",
            value = "Hello",
            onValueChange = {}
        )
    }
}
