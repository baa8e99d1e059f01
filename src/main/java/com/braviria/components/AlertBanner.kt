/*
 * Draws a full-width alarmRed banner with a white message at the start and an optional tappable
 * white label at the end that calls onButtonPressed; the preview shows a sample banner inside
 * AppTheme.
 */
package com.braviria.components

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp

import com.braviria.theme.AppTheme
import com.braviria.theme.CustomTypography
import com.braviria.theme.alarmRed

/**
 * The caller's modifier is applied before the background, so any padding it carries sits outside
 * the red area.
 */
@Composable
fun AlertBanner(
    modifier: Modifier = Modifier,
    title: String,
    buttonTitle: String? = null,
    onButtonPressed: () -> Unit = {}
) {
    Box(
        modifier = modifier
            .background(alarmRed)
            .fillMaxWidth()
        ) {
        Text(
            text = title,
            modifier = Modifier
                .align(Alignment.CenterStart)
                .padding(vertical = 8.dp, horizontal = 8.dp)
                .padding(end = 48.dp)
            ,
            style = CustomTypography.bodySmall,
            color = Color.White
        )
        Text(
            text = buttonTitle ?: "",
            modifier = Modifier
                .align(Alignment.CenterEnd)
                .padding(vertical = 8.dp, horizontal = 8.dp)
                .clickable (onClick = onButtonPressed),
            style = CustomTypography.bodySmall,
            color = Color.White
        )
    }
}

@Preview
@Composable
fun AlertBannerPreview() {
    AppTheme {
        AlertBanner(title = "Alert message!", buttonTitle = "Close")
    }
}
