/*
 * Provides a form input whose layout depends on editable. When true, it is a column with an
 * optional title, a SquareTextField and an optional error line. When false, it is plain
 * fixed-width text showing the value. The caller owns the value and the error state: showError
 * only toggles the line, and errorMessage supplies its text.
 */
package com.braviria.components

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.input.KeyboardType
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import com.braviria.theme.AppTheme
import com.braviria.theme.CustomTypography
import com.braviria.theme.tint

/**
 * Sample of the read-only branch: a null value shows as empty text, and the hint, keyboard type
 * and error arguments have no effect there.
 */
private val sampleReadOnlyField: @Composable () -> Unit =
    {
        FormTextField(
            modifier = Modifier.background(Color.White),
            value = null,
            hint = "Hint",
            keyboardType = KeyboardType.Phone,
            onValueChange = {},
            errorMessage="No name entered",
            showError = true,
            editable = false,
        )
    }

@Composable
fun FormTextField(
    modifier: Modifier = Modifier,
    title: String? = null,
    errorMessage: String = "",
    showError: Boolean = false,
    editable: Boolean = true,
    value: String? = null,
    hint: String? = null,
    keyboardType: KeyboardType = KeyboardType.Text,
    onValueChange: (String) -> Unit
) {

    // editable switches the whole layout, not just input. When it is false, title, hint,
    // errorMessage, showError and keyboardType are all ignored.
    if (editable) {
        Column(
            modifier = modifier.background(Color.Transparent),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {
            if (title != null) {
                Text(
                    text = title,
                    style = CustomTypography.titleNormal,
                    modifier = Modifier
                )
            }
            // KeyboardOptions.Default is copied with only the keyboard type changed, so the other
            // options keep their defaults. The caller's modifier goes to the Column, not to this
            // field.
            SquareTextField(
                modifier = Modifier.background(MaterialTheme.colorScheme.background),
                value = value,
                hint = hint,
                onValueChange = onValueChange,
                keyboardOptions = KeyboardOptions.Default.copy(keyboardType = keyboardType),
            )
            // Appears whenever showError is true, whether or not errorMessage is empty.
            if (showError) {
                Text(
                    text = errorMessage,
                    style = CustomTypography.bodySmall,
                    color = MaterialTheme.colorScheme.error,
                    modifier = Modifier.padding(top = 0.8.dp)
                )
            }
        }
    } else {
        // Read-only mode: the value is shown as plain text
        Text(
            text = value ?: "",
            style = CustomTypography.bodyLarge.tint(MaterialTheme.colorScheme.onBackground),
            color = MaterialTheme.colorScheme.onBackground,
            modifier = modifier.width(240.dp)
        )
    }

}

/**
 * Previews the editable mode with an empty value and an empty hint.
 */
@Preview(showBackground = false)
@Composable
fun FormTextFieldPreview(){
    AppTheme(true) {
        FormTextField(
            value = "",
            hint = "",
            onValueChange = {}
        )
    }
}
