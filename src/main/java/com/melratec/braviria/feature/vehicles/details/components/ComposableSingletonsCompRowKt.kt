/*
 * Holds composable lambdas for CompBaseRow: two empty BoxScope blocks, one text block, and one
 * that draws the row titled "This is a long text" with the text block as its bottom content.
 */
package com.melratec.braviria.feature.vehicles.details.components

import androidx.compose.foundation.layout.BoxScope
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import com.braviria.theme.CustomTypography

object ComposableSingletonsCompRowKt {
    // Empty box content
    internal val lambda_1: @Composable (BoxScope.() -> Unit) = {}

    // Empty box content
    internal val lambda_2: @Composable (BoxScope.() -> Unit) = {}

    /**
     * align(CenterStart) is a BoxScope modifier, so this block can run only as content of a Box;
     * the 15 dp top and bottom padding set the text's vertical spacing.
     */
    internal val lambda_3: @Composable (BoxScope.() -> Unit) = {
        Text(
            text = "This and that",
            style = CustomTypography.titleNormal,
            modifier = Modifier
                .padding(
                    start = 35.dp,
                    top = 15.dp,
                    bottom = 15.dp
                )
                .align(Alignment.CenterStart)
        )
    }

    /**
     * Only bottomContent is given; the row's other parameters fall back to their defaults.
     */
    internal val lambda_4: @Composable () -> Unit = {
        CompBaseRow(
            modifier = Modifier,
            title = "This is a long text",
            bottomContent = lambda_3
        )
    }
}
