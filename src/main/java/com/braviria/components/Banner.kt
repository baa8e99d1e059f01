/*
 * Shows a dismissible banner with a title, optional body text and two right-aligned text buttons,
 * which expands in and shrinks out vertically. Visibility comes from a caller-owned
 * MutableState<Boolean>: the banner shows while it holds true. Either button sets it to false
 * before running its own callback. A preview renders the banner inside AppTheme.
 */
package com.braviria.components

import androidx.compose.animation.AnimatedVisibility
import androidx.compose.animation.expandVertically
import androidx.compose.animation.shrinkVertically
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material.Divider
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import com.braviria.theme.AppTheme

/**
 * The modifier is applied to the inner Column, so it styles the banner's content and not the
 * animated container around it.
 */
@Composable
fun Banner(
    modifier: Modifier = Modifier,
    title: String,
    body: String? = null,
    action1: String,
    action2: String,
    action1Pressed: () -> Unit = {},
    action2Pressed: () -> Unit = {},
    isVisible: MutableState<Boolean>,
) {

    AnimatedVisibility(
        visible = isVisible.value,
        enter = expandVertically(),
        exit = shrinkVertically(),
    ) {

        Column(
            modifier = modifier
                .background(MaterialTheme.colorScheme.background)
                .fillMaxWidth(),
            horizontalAlignment = Alignment.Start,
        ) {
            Text(
                text = title,
                modifier = Modifier.padding(start = 16.dp, top = 16.dp, end = 16.dp),
                style = MaterialTheme.typography.titleLarge,
            )
            // A null body still renders an empty Text, so its 8dp top and 12dp bottom padding
            // remain and the button row sits at the same offset as with a body.
            Text(
                text = body ?: "",
                modifier = Modifier.padding(start = 16.dp, top = 8.dp, end = 16.dp, bottom = 12.dp),
                style = MaterialTheme.typography.bodyMedium,
            )

            // align(Alignment.End) overrides the Column's Start alignment for this row only,
            // pushing both buttons to the right edge.
            Row(
                modifier = Modifier
                    .padding(bottom = 8.dp)
                    .align(Alignment.End),
                verticalAlignment = Alignment.Top,
            ) {
                // The banner is hidden before the callback runs, so the callback already sees the
                // state as false and may set it back to true.
                TextButton(onClick = {
                    isVisible.value = false
                    action1Pressed()
                },
                    modifier = Modifier.padding(end = 8.dp)) {
                    Text(text = action1)
                }
                TextButton(
                    onClick = {
                        isVisible.value = false
                        action2Pressed()
                    },
                    modifier = Modifier.padding(end = 8.dp),
                    ) {
                    Text(text = action2)
                }
            }
            // The divider sits inside AnimatedVisibility, so it shrinks away together with the
            // banner.
            Divider()

        }
    }
}

@Preview(showBackground = true)
@Composable
fun BannerPreview() {
    AppTheme {
        // The state starts as true, so the preview shows the banner expanded, and both buttons use
        // the default no-op callbacks.
        Banner(
            title = "Sample Banner:)",
            body = "please select an option",
            action1 = "Action1",
            action2 = "Action2",
            isVisible = mutableStateOf(true)
        )
    }
}
