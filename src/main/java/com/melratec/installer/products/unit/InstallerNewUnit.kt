/*
 * Renders the form for setting up a new unit, and all of its content comes from state passed in by
 * the caller: a mounting location, a driver module with its driver options, two aux buttons and an
 * optional alarm section. Each user action is reported through onUiEvent as an
 * InstallerNewUnitUIEvent with a single named field set, and the alarm section sends its own
 * events through onAlarmUiEvent. Choices are held as nullable indices into lists. Nothing is
 * remembered locally, so a selection only appears once the caller feeds it back in uiState.
 */
package com.melratec.installer.products.unit

import android.widget.Toast
import androidx.compose.animation.AnimatedVisibility
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.width
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.tooling.preview.PreviewLightDark
import androidx.compose.ui.unit.dp
import com.fenlevan.braviria.data.models.models.installer.InstallerUnit
import com.braviria.components.AlertBanner
import com.braviria.components.FormDropDownTextField
import com.braviria.components.FormTextField
import com.braviria.components.SCButton
import com.braviria.theme.AppTheme
import com.braviria.theme.CustomTypography
import com.melratec.installer.R

@Composable
fun InstallerNewUnit(
    modifier: Modifier = Modifier,
    locationOptions: List<String>,
    uiState: InstallerNewUnitUIState,
    alarmUIState: InstallerNewUnitAlarmUIState,
    onUiEvent: (InstallerNewUnitUIEvent) -> Unit,
    onAlarmUiEvent: (InstallerNewUnitAlarmUIEvent) -> Unit,
) {
    // This check sits directly in the composable body, so every recomposition that happens while
    // the status is ErrorDownloadingModules shows the toast again.
    if (uiState.status == InstallerNewUnitStatus.ErrorDownloadingModules)
        Toast.makeText(
            LocalContext.current,
            stringResource(R.string.config_modules_error),
            Toast.LENGTH_SHORT
        ).show()

    Column(
        modifier = modifier,
        verticalArrangement = Arrangement.spacedBy(16.dp),
        horizontalAlignment = Alignment.Start,
    ) {
        // The banner shows when modules is either null or an empty list. Pressing retry sends
        // modulesRetryPressed = true.
        AnimatedVisibility(
            visible = uiState.modules.isNullOrEmpty()
        ) {
            AlertBanner(
                modifier = Modifier,
                title = stringResource(R.string.installer_landing_config_error),
                buttonTitle = stringResource(R.string.installer_landing_config_error_retry),
                onButtonPressed = {
                    onUiEvent(InstallerNewUnitUIEvent(modulesRetryPressed = true))
                }
            )
        }
        Text(
            modifier = Modifier,
            text = stringResource(R.string.installer_new_unit_mounting_location).uppercase(),
            style = CustomTypography.titleLarge,
            color = Color.Black,
        )
        // A null locationSelected becomes -1, and getOrNull returns null for it, so the prompt
        // text is shown. An index past the end does the same: index 5 with two options also falls
        // back to the prompt.
        FormDropDownTextField(
            modifier = Modifier,
            label = stringResource(R.string.installer_new_unit_description),
            options = locationOptions,
            selectedOption = locationOptions.getOrNull(uiState.locationSelected ?: -1)
                ?: stringResource(R.string.installer_new_unit_select_option),
            onSelectedIndex = { onUiEvent(InstallerNewUnitUIEvent(locationSelected = it)) }
        )
        // The last location option lets the installer type a custom location
        AnimatedVisibility(
            visible = uiState.locationSelected == (locationOptions.size - 1),
        ) {
            FormTextField(
                title = stringResource(R.string.installer_new_unit_mounting_location),
                value = uiState.locationText,
                onValueChange = { onUiEvent(InstallerNewUnitUIEvent(locationText = it)) }
            )
        }
        Text(
            modifier = Modifier,
            text = stringResource(R.string.installer_new_unit_aux_config).uppercase(),
            style = CustomTypography.titleLarge,
            color = Color.Black,
        )
        // The chosen module is looked up once so that the module dropdown and the driver options
        // below read the same entry. The result is null when modules is null or the index is null
        // or out of range.
        val moduleSelected = uiState.modules?.getOrNull(uiState.moduleSelected ?: -1)
        FormDropDownTextField(
            modifier = Modifier,
            options = uiState.modules?.map { it.title } ?: listOf(),
            selectedOption = moduleSelected?.title
                ?: stringResource(R.string.installer_new_unit_select_option),
            onSelectedIndex = { onUiEvent(InstallerNewUnitUIEvent(moduleSelected = it)) },
            label = stringResource(R.string.installer_new_unit_driver_module)
        )
        // The driver options list only appears when the chosen module has a non-empty
        // driverOptions list. moduleOptionSelected is used as an index into that module's list, so
        // the same number picks a different option if the module changes.
        AnimatedVisibility(
            visible = moduleSelected?.driverOptions?.isNotEmpty() == true,
        ) {
            FormDropDownTextField(
                modifier = Modifier,
                options = moduleSelected?.driverOptions?.map { it.title } ?: listOf(),
                selectedOption = moduleSelected?.driverOptions?.getOrNull(uiState.moduleOptionSelected ?: -1)?.title
                    ?: stringResource(R.string.installer_new_unit_select_option),
                onSelectedIndex = { onUiEvent(InstallerNewUnitUIEvent(moduleOptionSelected = it)) },
                label = stringResource(R.string.installer_new_unit_driver_options)
            )
        }
        // The aux buttons only send a pressed flag. Whatever the press does is up to the handler
        // of onUiEvent.
        SCButton(
            modifier = Modifier.width(180.dp),
            text = stringResource(R.string.installer_new_unit_aux_0),
            onClick = { onUiEvent(InstallerNewUnitUIEvent(aux0Pressed = true)) }
        )
        SCButton(
            modifier = Modifier.width(180.dp),
            text = stringResource(R.string.installer_new_unit_aux_1),
            onClick = { onUiEvent(InstallerNewUnitUIEvent(aux1Pressed = true)) }
        )
        // The alarm title and section are left out of the composition entirely while showAlarm is
        // false. The alarm part keeps its own state and event callback, separate from the rest of
        // the form.
        if (uiState.showAlarm) {
            Text(
                modifier = Modifier,
                text = stringResource(R.string.installer_new_unit_alarm_title).uppercase(),
                style = CustomTypography.titleLarge,
                color = Color.Black,
            )
            InstallerNewUnitAlarm(
                modifier = Modifier,
                uiState = alarmUIState,
                onUiEvent = onAlarmUiEvent
            )
        }
    }
}

/**
 * Design-time preview of the new unit form using a mock unit and placeholder locations.
 */
@PreviewLightDark
@Composable
fun InstallerNewUnitPreview() {
    AppTheme {
        // With options "1" and "2" and locationSelected = 0, the dropdown shows "1". The custom
        // location field stays hidden because only index 1, the last option, opens it. The
        // positional null fills the second parameter of InstallerNewUnitUIState.
        InstallerNewUnit(
            modifier = Modifier.background(Color.White),
            locationOptions = listOf("1", "2"),
            uiState = InstallerNewUnitUIState(
                locationSelected = 0,
                null,
                foundUnit = InstallerUnit.mock()
            ),
            alarmUIState = InstallerNewUnitAlarmUIState(),
            onUiEvent = {},
            onAlarmUiEvent = {}
        )
    }
}
