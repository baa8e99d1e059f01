/*
 * Renders an installer step that asks whether an alarm is fitted and, on Yes, lets the user pick
 * an alarm model, enter or scan its code and register it. The composable keeps no state of its
 * own: every shown value comes from InstallerNewUnitAlarmUIState, and each interaction is sent
 * back through onUiEvent as an InstallerNewUnitAlarmUIEvent with one field set, so the caller must
 * update the state for anything to change. The model picker appears only after Yes, and the code
 * row only once a model index exists.
 */
package com.melratec.installer.products.unit

import androidx.compose.animation.AnimatedVisibility
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp

import com.fenlevan.braviria.data.models.models.installer.InstallerAlarmModel
import com.braviria.components.FormDropDownTextField
import com.braviria.components.FormTextField
import com.braviria.components.SCButton
import com.braviria.components.SCButtonSelector
import com.braviria.components.SCImageButton
import com.braviria.components.StatusText
import com.braviria.components.StatusTextType
import com.braviria.theme.AppTheme
import com.braviria.theme.CustomTypography
import com.melratec.installer.R

@Composable
fun InstallerNewUnitAlarm(
    modifier: Modifier = Modifier,
    uiState: InstallerNewUnitAlarmUIState,
    onUiEvent: (InstallerNewUnitAlarmUIEvent) -> Unit,
) {
    Column(
        modifier = modifier,
        verticalArrangement = Arrangement.spacedBy(16.dp),
        horizontalAlignment = Alignment.Start
    ) {
        Text(
            modifier = Modifier,
            text = "Alarm fitted to tracker?",
            style = CustomTypography.titleNormal,
            color = MaterialTheme.colorScheme.onBackground,
        )

        // This warning does not depend on the state, so it is shown on every render and always
        // uses the Success style.
        StatusText(
            Modifier,
            StatusText(
                stringResource(R.string.installer_new_unit_alarm_warning),
                StatusTextType.Success
            )
        )

        // Index 0 maps to Yes and 1 to No in both directions: tapping No sends yesSelected =
        // false, and the highlight comes back from uiState rather than from the tap itself.
        SCButtonSelector(
            modifier = Modifier,
            items = listOf(stringResource(R.string.common_yes), stringResource(R.string.common_no)),
            onSelected = { onUiEvent(InstallerNewUnitAlarmUIEvent(yesSelected = it == 0)) },
            selected = if (uiState.yesSelected) 0 else 1
        )


        // Hiding this block on No leaves the model, code and result fields in uiState unchanged,
        // so they show again if Yes is chosen later.
        AnimatedVisibility(
            visible = uiState.yesSelected
        ) {
            Spacer(modifier = Modifier.height(36.dp))
            Column(
                modifier = modifier,
                verticalArrangement = Arrangement.spacedBy(8.dp),
                horizontalAlignment = Alignment.Start
            ) {
                // A null modelSelected becomes -1, and getOrNull returns null for that or any
                // out-of-range index, so the placeholder shows instead. With two models, index 1
                // shows the second name and index 5 shows the placeholder. A pick sends the chosen
                // index back as modelSelected.
                FormDropDownTextField(
                    modifier = Modifier,
                    label = stringResource(R.string.installer_new_unit_alarm_brand),
                    options = uiState.alarmModels.map { it.name() },
                    selectedOption = uiState.alarmModels.getOrNull(uiState.modelSelected ?: -1)?.name()
                            ?: stringResource(R.string.installer_new_unit_select_option),
                    onSelectedIndex = { onUiEvent(InstallerNewUnitAlarmUIEvent(modelSelected = it)) },
                )

                // This checks only that an index is set, so an index outside the list still shows
                // the code row.
                AnimatedVisibility(
                    visible = uiState.modelSelected != null,
                ) {
                    Row(
                        modifier = Modifier,
                        verticalAlignment = Alignment.Bottom
                    ) {
                        // weight(1f) gives the text field all the row width that the scan button
                        // does not use. Each edit sends the full new text as qrCodeUpdated.
                        FormTextField(
                            modifier = Modifier.weight(1f),
                            title = stringResource(R.string.installer_new_unit_alarm_code),
                            value = uiState.qrCode,
                            hint = stringResource(R.string.installer_new_unit_alarm_code_hint),
                            onValueChange = { onUiEvent(InstallerNewUnitAlarmUIEvent(qrCodeUpdated = it)) },
                        )

                        // The button only reports qrPressed = true; any scanning and the code it
                        // produces must come back through uiState.qrCode.
                        SCImageButton(
                            modifier = Modifier,
                            painter = painterResource(R.drawable.qr_code_scan),
                            contentDescription = "qr code scan",
                            onClick = { onUiEvent(InstallerNewUnitAlarmUIEvent(qrPressed = true)) }
                        )
                    }
                }


                // Result Message Display
                if (uiState.error != null || uiState.success != null) {
                    // An error takes priority over success. If there is no error and success is
                    // false, the message is an empty string shown in the Success style.
                    val message = if (uiState.error != null) {
                        // Each of the three error cases maps to its own string resource.
                        when(uiState.error!!) {
                            InstallerNewUnitError.Generic -> stringResource(R.string.login_error_generic)
                            InstallerNewUnitError.InvalidCode -> stringResource(R.string.installer_new_unit_alarm_error_invalid_code)
                            InstallerNewUnitError.VehicleAlreadyFitted -> stringResource(R.string.installer_new_unit_alarm_error_vehicle_already)
                        }
                    } else if (uiState.success == true) {
                        stringResource(R.string.installer_new_unit_alarm_success)
                    } else ""

                    // The style follows the same error check as the message, so error text is
                    // never shown in the Success style.
                    val type = if (uiState.error != null) StatusTextType.Error else StatusTextType.Success
                    StatusText(text = StatusText(message, type))
                }

                // Whether the button is enabled comes only from registerEnabled. A press just
                // sends registerPressed = true.
                SCButton(
                    modifier = Modifier,
                    text = "Register Alarm",
                    enabled = uiState.registerEnabled,
                    onClick = { onUiEvent(InstallerNewUnitAlarmUIEvent(registerPressed = true)) }
                )
            }
        }

    }
}

/**
 * Shows the Yes branch with two mock models and no model chosen, so the picker shows its
 * placeholder and the code row stays hidden.
 */
@Preview
@Composable
internal fun InstallerNewUnitAlarmPreview() {
    AppTheme {
        InstallerNewUnitAlarm(
            modifier = Modifier.background(MaterialTheme.colorScheme.background),
            uiState = InstallerNewUnitAlarmUIState(
                alarmModels = listOf(InstallerAlarmModel.mock(), InstallerAlarmModel.mock()),
                yesSelected = true,
                registerEnabled = true
            ),
            onUiEvent = {}
        )
    }
}
