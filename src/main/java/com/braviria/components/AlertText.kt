/*
 * Shows a titled dialog whose body is a single full-width block of text, handing the title and the
 * dismiss callback to CommonDialog. The preview renders it inside AppTheme on an automotive
 * display with a long body.
 */
package com.braviria.components

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.tooling.preview.Devices
import androidx.compose.ui.tooling.preview.Preview
import com.braviria.theme.AppTheme
import com.braviria.theme.CustomTypography

@Composable
fun AlertText(
    title: String,
    text: String,
    onDismissRequest: () -> Unit)
{
    CommonDialog(title = title,
        onDismissRequest = onDismissRequest,
        content = {
            Column(modifier = Modifier.fillMaxWidth()) {
                // No line limit is set, so long text wraps over as many lines as it needs.
                Text(
                    text,
                    style  = CustomTypography.bodyLarge
                )
            }

        })
}

@Preview(name = "Docked", device = Devices.AUTOMOTIVE_1024p, showSystemUi = true)
@Composable
fun AlertTextPreview() {
    AppTheme {
        // The 32-character sentence repeated five times gives a 160-character body, long enough to
        // wrap in the preview.
        AlertText(title = "Hello world!",
            text = "Some text for this alert message".repeat(5),
            onDismissRequest = { })
    }
}
