/*
 * Builds a square-cornered, outlined, single-line text input for Compose on top of BasicTextField,
 * with its own decoration instead of OutlinedTextField. The caller owns the text: each edit goes
 * to onValueChange, and what is shown is whatever value is passed back in. One remembered
 * interaction source is shared by the inner field, the decoration box and the outlined container,
 * so focus in the typed-in field drives the border colour. A preview renders the field inside the
 * app theme.
 */
package com.braviria.components

import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.interaction.collectIsFocusedAsState
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.text.BasicTextField
import androidx.compose.foundation.text.KeyboardActions
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.OutlinedTextFieldDefaults
import androidx.compose.material3.Text
import androidx.compose.material3.TextFieldColors
import androidx.compose.material3.TextFieldDefaults
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.graphics.SolidColor
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.text.input.VisualTransformation
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp

import com.braviria.theme.CustomTypography
import com.braviria.theme.AppTheme
import com.braviria.theme.tint

/**
 * The colors parameter only reaches the outlined ContainerBox border; the decoration box gets its
 * own transparent container colours. That keeps the filled background from painting over the
 * outline. showError feeds isError on both the decoration and the container, so an error changes
 * the border and the decoration together.
 */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun SquareTextField(
    modifier: Modifier = Modifier,
    errorMessage: String = "",
    showError: Boolean = false,
    readOnly: Boolean = false,
    editable: Boolean = true,
    singleLine: Boolean = true,
    value: String? = null,
    hint: String? = null,
    colors: TextFieldColors = OutlinedTextFieldDefaults.colors(
        focusedBorderColor = MaterialTheme.colorScheme.primary,
        unfocusedBorderColor = MaterialTheme.colorScheme.onBackground,
    ),
    visualTransformation: VisualTransformation = VisualTransformation.None,
    keyboardOptions: KeyboardOptions = KeyboardOptions.Default,
    keyboardActions: KeyboardActions = KeyboardActions.Default,
    leadingIcon: @Composable (() -> Unit)? = null,
    trailingIcon: @Composable (() -> Unit)? = null,
    onValueChange: (String) -> Unit,
) {
    // Remembered so the same source survives recomposition. Otherwise each recomposition would
    // start a fresh source, focus would be lost, and the border would drop back to its unfocused
    // colour.
    val interactionSource = remember { MutableInteractionSource() }
    val isFocused by interactionSource.collectIsFocusedAsState()
    // Height and width are appended after the caller's modifier, so the field is 46dp tall and
    // spans the available width. The "TextField" test tag lets UI tests find the field.
    val fieldModifier = modifier
        .testTag("TextField")
        .height(46.dp)
        .fillMaxWidth()

    // A null value is shown as empty text, so BasicTextField always gets a non-null string. The
    // decoration box makes its own copy of value the same way, and empty text there is what makes
    // the placeholder hint appear.
    val shownValue = value ?: ""

    // singleLine is always true here, whatever the singleLine parameter says; editable and readOnly
    // stop editing.
    BasicTextField(
        value = shownValue,
        onValueChange = onValueChange,
        modifier = fieldModifier,
        enabled = editable,
        readOnly = readOnly,
        textStyle = CustomTypography.bodyLarge.tint(MaterialTheme.colorScheme.onBackground),
        keyboardOptions = keyboardOptions,
        keyboardActions = keyboardActions,
        singleLine = true,
        interactionSource = interactionSource,
        cursorBrush = SolidColor(MaterialTheme.colorScheme.primary),
        visualTransformation = visualTransformation,
        decorationBox = { innerTextField ->
            val valueMain = value ?: ""

            val textFieldColors = TextFieldDefaults.colors(
                focusedContainerColor = Color.Transparent,
                unfocusedContainerColor = Color.Transparent,
            )

            TextFieldDefaults.DecorationBox(
                value = valueMain,
                innerTextField = innerTextField,
                enabled = true,
                singleLine = true,
                visualTransformation = visualTransformation,
                interactionSource = interactionSource,
                isError = showError,

                placeholder = {
                    val hintMain = hint ?: ""

                    Text(
                        text = hintMain,
                        modifier = Modifier,
                        color = Color.LightGray,
                        style = CustomTypography.bodyLarge,
                    )
                },

                leadingIcon = leadingIcon,
                trailingIcon = trailingIcon,
                shape = RectangleShape,
                colors = textFieldColors,
                contentPadding = PaddingValues(horizontal = 8.dp),
                container = {
                    OutlinedTextFieldDefaults.ContainerBox(
                        enabled = true,
                        isError = showError,
                        interactionSource = interactionSource,
                        colors = colors,
                        shape = RectangleShape
                    )
                }
            )
        }
    )
}

// Preview function for Composable
@Preview
@Composable
fun SquareTextFieldPreview() {
    // AppTheme supplies the MaterialTheme colours that the default colors argument and the text
    // style read. With no value or hint, the field renders empty with an empty placeholder.
    AppTheme{
        SquareTextField(
            onValueChange = {})
    }
}
