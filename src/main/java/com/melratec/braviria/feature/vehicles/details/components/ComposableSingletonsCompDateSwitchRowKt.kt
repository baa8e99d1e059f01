/*
 * Holds one composable lambda that draws CompDateSwitchRow switched on, with title and subtitle
 * read from string resources and an empty change callback.
 */
package com.melratec.braviria.feature.vehicles.details.components

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import com.melratec.braviria.feature.vehicles.R
import com.melratec.utils.timestamp
import java.util.Date

object ComposableSingletonsCompDateSwitchRowKt {
    /**
     * The start date is taken from Date() each time the lambda runs, so it follows the current
     * time; endDate is passed as null.
     */
    internal val lambda_1: @Composable () -> Unit = {
        val title = stringResource(R.string.modes_transport_mode)
        val subtitle = stringResource(R.string.modes_transport_mode_hint)
        val date = Date().timestamp
        CompDateSwitchRow(
            modifier = Modifier,
            title = title,
            subtitle = subtitle,
            startDate = date,
            endDate = null,
            value = true,
            onCheckedChange = { }
        )
    }
}
