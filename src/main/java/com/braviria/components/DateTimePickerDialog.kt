package com.braviria.components

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource

import com.braviria.theme.CustomTypography
import com.melratec.braviria.core.components.R
import com.melratec.utils.addDays

import java.util.Calendar

/**
 * Confirm label in the shared title style.
 */
private val lambda1: @Composable RowScope.() -> Unit =
    {
        Text(
            text = stringResource(R.string.common_ok),
            style = CustomTypography.titleNormal,
        )
    }

/**
 * Cancel label drawn in the error color to set it apart from confirm.
 */
private val lambda2: @Composable RowScope.() -> Unit =
    {
        Text(
            text = stringResource(R.string.common_cancel),
            color = MaterialTheme.colorScheme.error,
            style = CustomTypography.titleNormal,
        )
    }

/**
 * Sample dialog whose minimum is seven days after now while the initial value is now, so it opens
 * on a time earlier than the allowed minimum.
 */
private val lambda3: @Composable () -> Unit =
    {
        DateTimePickerDialog(
            title = "Set start date", Calendar.getInstance(),
            minDateTime = Calendar.getInstance().addDays(7),
            onCancel = {},
            onConfirm = {} ,
        )
    }
