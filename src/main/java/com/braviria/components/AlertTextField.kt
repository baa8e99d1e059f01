/*
 * Shows a titled confirm dialog holding one text field that edits a local copy of a nullable
 * string. Typing changes only that copy, and only the confirm action passes it to onValueEntered;
 * dismissal calls onDismissRequest without the edited text.
 */
package com.braviria.components

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.tooling.preview.Preview
import com.braviria.theme.AppTheme

@Composable
fun AlertTextField(
    title: String,
    value: String?,
    hint: String? = null,
    onValueEntered: (String?) -> Unit,
    onDismissRequest: () -> Unit
) {
    // The remember has no key, so the draft is seeded from value once; a later value from the
    // caller does not reset it while this composable stays in the composition.
    var selectedValue by remember { mutableStateOf(value) }
    CommonDialog(
        title = title,
        onDismissRequest = { onDismissRequest() },
        onConfirmPressed = { onValueEntered(selectedValue) }
    ) {
        Column(
            modifier = Modifier.fillMaxWidth(),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {
            FormTextField(
                modifier = Modifier.fillMaxWidth(),
                value = selectedValue,
                onValueChange = { selectedValue = it },
                hint = hint
            )
        }
    }
}

@Preview
@Composable
fun AlertTextFieldPreview() {
    AppTheme(true) {
        // The callbacks do nothing, so the preview renders the dialog without any confirm or
        // dismiss handling.
        AlertTextField(title = "Title", value = "value", hint = "Hint", onValueEntered = {}, onDismissRequest = {})
    }
}
