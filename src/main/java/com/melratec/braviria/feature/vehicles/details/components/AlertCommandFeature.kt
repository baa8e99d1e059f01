/*
 * Renders a dialog for switching an alert command on or off, with a title row holding a refresh
 * button, an editable phone field, a status line and up to three action buttons. The phone number
 * lives in local state that starts from the phone parameter. Each edit from the phone field
 * updates both the number and a validity flag. The on button checks both before handing the number
 * to onPressed, while the off button passes the number along unchecked. The caller's show flags
 * decide which buttons appear and whether the field can be edited.
 */
package com.melratec.braviria.feature.vehicles.details.components

import android.widget.Toast
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.ExperimentalComposeUiApi
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import com.braviria.components.CommonDialog
import com.braviria.components.PhoneTextField
import com.braviria.components.SCButton
import com.braviria.components.StatusText
import com.braviria.components.StatusTextType
import com.braviria.theme.AppTheme
import com.braviria.theme.CustomTypography
import io.michaelrocks.libphonenumber.android.PhoneNumberUtil

/**
 * Sample values and no-op callbacks; every show flag keeps its false default, so no action buttons
 * render in this preview.
 */
@Preview
@Composable
fun AlertEWMPreview() {
    AppTheme(false) {
        AlertCommandFeature(
            title = stringResource(com.melratec.braviria.feature.vehicles.R.string.vehicle_details_ewm_alerts),
            subtitle = stringResource(com.melratec.braviria.feature.vehicles.R.string.vehicle_details_ewm_alerts_text),
            phone = "5550100123",
            statusText = StatusText(
                text = "LORUM IPSUM",
                type = StatusTextType.Alert
            ),
            onPressed = {},
            offPressed = {},
            cancelPressed = {},
            refreshPressed = {},
            onDismissRequest = {}
        )
    }
}

@OptIn(ExperimentalComposeUiApi::class)
@Composable
fun AlertCommandFeature(
    title: String,
    subtitle: String,
    phone: String?,
    statusText: StatusText? = null,
    isLoading: Boolean = false,
    showOnButton: Boolean = false,
    showOffButton: Boolean = false,
    showCancelButton: Boolean = false,
    onPressed: (String) -> Unit,
    offPressed: (String) -> Unit,
    cancelPressed: (() -> Unit)? = null,
    refreshPressed: () -> Unit,
    onDismissRequest: () -> Unit,
) {
    // remember has no key, so this state takes the phone argument only on first composition; a
    // different phone passed later is ignored while the dialog stays composed.
    val pendingPhone = remember {
        mutableStateOf(phone)
    }
    // Null means the field has not reported yet, and null passes the on-button check, so an
    // untouched non-empty initial number is submitted without validation.
    val validPhone = remember {
        mutableStateOf<Boolean?>(null)
    }
    val ctx = LocalContext.current
    // Created only when first read, which happens when the phone field below is composed.
    val phoneUtil by lazy {
        PhoneNumberUtil.createInstance(ctx)
    }
    CommonDialog(
        null,
        null,
        null,
        onDismissRequest = { onDismissRequest() }
    ) {
        Column(
            modifier = Modifier.fillMaxWidth(),
            verticalArrangement = Arrangement.spacedBy(16.dp)
        ) {
            Column(
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.Start
            ) {
                Box(
                    modifier = Modifier.fillMaxWidth(),
                    propagateMinConstraints = false
                ) {
                    Text(
                        text = title,
                        style = CustomTypography.titleLarge
                    )
                    // Aligned to the end of the full-width box, so it sits on the same line as the
                    // title at the right edge.
                    RotatingRefreshButton(
                        refreshPressed = refreshPressed,
                        isLoading = isLoading,
                        modifier = Modifier.align(Alignment.CenterEnd)
                    )
                }
                Text(
                    text = subtitle,
                    modifier = Modifier.padding(top = 8.dp),
                    style = CustomTypography.bodyLarge
                )
            }
            Column(
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.Start
            ) {
                Text(
                    text = stringResource(com.melratec.braviria.feature.vehicles.R.string.vehicle_details_ewm_sms_number),
                    style = CustomTypography.bodyLarge,
                )
                // Editing is disabled whenever the off button is shown, so the number the off
                // button sends is the one displayed.
                PhoneTextField(
                    text = pendingPhone.value.orEmpty(),
                    phoneNumberUtil = phoneUtil,
                    modifier = Modifier.fillMaxWidth(),
                    onValueChange = { number, valid ->
                        validPhone.value = valid
                        pendingPhone.value = number
                    }, enabled = !showOffButton,
                    showCountryFlag = false,
                )
            }
            // With no status given, an empty Warning entry is shown instead.
            StatusText(
                text = statusText ?: StatusText(
                    text = "",
                    type = StatusTextType.Warning
                ),
            )
            // Alignment.End here comes from the enclosing Column, pushing the button row to the
            // right edge.
            Row(
                modifier = Modifier.align(Alignment.End),
                verticalAlignment = Alignment.Top,
                horizontalArrangement = Arrangement.spacedBy(12.dp)
            ) {
                if (showOnButton) {
                    // The click is rejected when the field last reported invalid or the number is
                    // null or empty; for example, validPhone null with "5550100123" calls
                    // onPressed("5550100123"), while validPhone false shows the toast.
                    SCButton(
                        text = stringResource(com.melratec.braviria.feature.vehicles.R.string.vehicle_details_ewm_alerts_on),
                        onClick = {
                            if (validPhone.value == false || pendingPhone.value.isNullOrEmpty()) {
                                Toast.makeText(
                                    ctx,
                                    com.melratec.braviria.feature.vehicles.R.string.invalid_number,
                                    Toast.LENGTH_LONG
                                ).show()
                                // Leaves only the click lambda, skipping onPressed; the check
                                // above ensures the later !! never sees null.
                                return@SCButton
                            }
                            onPressed(pendingPhone.value!!)
                        },
                        modifier = Modifier
                    )
                }
                if (showOffButton) {
                    // No validation here; a null number is sent as an empty string.
                    SCButton(
                        text = stringResource(com.melratec.braviria.feature.vehicles.R.string.vehicle_details_ewm_alerts_off),
                        onClick = { offPressed(pendingPhone.value ?: "") },
                        modifier = Modifier
                    )
                }
                if (showCancelButton) {
                    // The button shows even when cancelPressed is null, in which case the click
                    // does nothing.
                    SCButton(
                        text = stringResource(com.melratec.braviria.feature.vehicles.R.string.common_cancel),
                        onClick = { cancelPressed?.invoke() },
                        modifier = Modifier
                    )
                }
            }
        }
    }
}
