/*
 * Draws a titled row whose trailing icon shows a nullable boolean: a checkmark for true and a
 * delete icon for false or null. The row is built on CompBaseRow, and a preview shows one example.
 */
package com.melratec.braviria.feature.vehicles.details.components

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.res.vectorResource
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import com.braviria.theme.AppTheme
import com.melratec.braviria.feature.vehicles.R

@Composable
fun CompCheckmarkRow(
    modifier: Modifier = Modifier,
    title: String,
    value: Boolean?,
    arrow: Boolean = false,
) {
    // The modifier, title and arrow flag are passed on unchanged. The trailing lambda supplies
    // only the icon.
    CompBaseRow(
        modifier = modifier,
        title = title,
        arrow = arrow
    ) {
        // Anything other than an explicit true shows the delete icon
        val icon = if(value == true) {
            ImageVector.vectorResource(R.drawable.ic_checkmark)
        } else {
            ImageVector.vectorResource(R.drawable.ic_delete)
        }

        // The icon is 17dp tall, and 10dp of start padding keeps it apart from the content before
        // it in the row.
        Image(imageVector = icon,
            contentDescription = "arrow",
            Modifier
                .height(17.dp)
                .padding(start = 10.dp))
    }
}

@Preview
@Composable
fun CompCheckmarkRowPreview() = AppTheme {
    // With true passed as the value, the preview shows the checkmark case.
    CompCheckmarkRow(
        modifier = Modifier.fillMaxWidth(),
        title = "Failure Alert",
        value = true,
    )
}
