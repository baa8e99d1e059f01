/*
 * Wraps the Material 3 AlertDialog in a shared dialog with an optional title, body content and up
 * to two text buttons, using the app's typography, a square shape and the theme background colour.
 * Visibility stays with the caller: both buttons and any outside dismissal report closing only
 * through onDismissRequest.
 */
package com.braviria.components

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.material3.AlertDialog
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp

import com.braviria.theme.AppTheme
import com.braviria.theme.CustomTypography

import com.melratec.braviria.core.components.R

/**
 * Button labels default to string resources read during composition; passing null for a label
 * hides that button, and a null title or content leaves that slot empty.
 */
@Composable
fun CommonDialog(
    title: String? = null,
    confirmText: String? = stringResource(R.string.common_ok),
    cancelText: String? = stringResource(R.string.common_cancel),
    onDismissRequest: () -> Unit,
    onConfirmPressed: (() -> Unit)? = null,
    content: (@Composable () -> Unit)? = null,
) {
    AlertDialog(
        onDismissRequest = onDismissRequest,
        confirmButton = {
            confirmText?.let {
                // Runs the optional confirm action first, then onDismissRequest, so pressing
                // confirm always closes the dialog without the caller doing so inside
                // onConfirmPressed.
                TextButton(
                    onClick = {
                        onConfirmPressed?.invoke()
                        onDismissRequest()
                    },
                ) {
                    Text(
                        text = confirmText,
                        style = CustomTypography.titleNormal,
                    )
                }
            }
        },
        dismissButton = {
            cancelText?.let {
                // Cancel calls only onDismissRequest, so the caller cannot tell it apart from a
                // back press or an outside tap.
                TextButton(
                    onClick = onDismissRequest,
                ) {
                    Text(
                        text = cancelText,
                        color = MaterialTheme.colorScheme.error,
                        style = CustomTypography.titleNormal,
                    )
                }
            }
        },
        title = title?.let {
            {
                // With a single child, the 5 dp spacing has no visible effect.
                Column(
                    modifier = Modifier.fillMaxWidth(),
                    verticalArrangement = Arrangement.spacedBy(5.dp),
                    horizontalAlignment = Alignment.Start
                ) {
                    Text(
                        text = title,
                        style = CustomTypography.titleLarge,
                    )
                }
            }
        },
        text = content,
        shape = RectangleShape,
        containerColor = MaterialTheme.colorScheme.background,
    )
}

@Preview
@Composable
fun CommonDialogPreview() {
    AppTheme(false) {
        // Passes the same resource strings as the defaults, so both buttons appear.
        CommonDialog(
            title = "Title",
            confirmText = stringResource(R.string.common_ok),
            cancelText = stringResource(R.string.common_cancel),
            onDismissRequest = {},
            onConfirmPressed = {},
            content = {
                Text(
                    text = "Dialog text",
                    style = CustomTypography.bodyLarge,
                    modifier = Modifier.fillMaxWidth(),
                )
            },
        )
    }
}
