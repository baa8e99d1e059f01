/*
 * Holds three composable lambdas: two BoxScope content blocks and one that draws CompHeaderRow
 * titled "Hey". The header takes lambda_2, the arrow icon block, as its content.
 */
package com.melratec.braviria.feature.vehicles.details.components

import androidx.compose.foundation.layout.BoxScope
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.res.vectorResource
import androidx.compose.ui.unit.dp
import com.melratec.braviria.feature.vehicles.R

object ComposableSingletonsCompHeaderKt {
    // Empty box content
    internal val lambda_1: @Composable (BoxScope.() -> Unit) = {}

    /**
     * Draws the ic_arrow vector 28 dp tall with a 10 dp start padding, tinted with onBackground so
     * it follows the current MaterialTheme colour scheme.
     */
    internal val lambda_2: @Composable (BoxScope.() -> Unit) = {
        Icon(
            modifier = Modifier
                .height(28.dp)
                .padding(start = 10.dp),
            imageVector = ImageVector.vectorResource(R.drawable.ic_arrow),
            tint = MaterialTheme.colorScheme.onBackground,
            contentDescription = "arrow",
        )
    }

    /**
     * lambda_2 is read when this lambda runs, not when the object is built, so the header always
     * gets the arrow block.
     */
    internal val lambda_3: @Composable () -> Unit = {
        CompHeaderRow(
            modifier = Modifier,
            title = "Hey",
            content = lambda_2
        )
    }
}
