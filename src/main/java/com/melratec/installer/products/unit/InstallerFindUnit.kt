/*
 * Renders a unit-lookup form: a numeric text field and a QR scan button in one row, with a status
 * line below it. Typed text is kept in local remembered state and passed to useDebounce, whose
 * callback reports it upward as a qrCodeUpdated event. The scan button reports qrPressed. The
 * caller owns InstallerFindUnitUIState, and its status alone decides the text and colour of the
 * status line. This composable never changes that state itself.
 */
package com.melratec.installer.products.unit

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.input.KeyboardType
import androidx.compose.ui.unit.dp

import com.fenlevan.braviria.data.models.models.installer.InstallerUnit
import com.braviria.components.FormTextField
import com.braviria.components.SCImageButton
import com.braviria.theme.CustomTypography
import com.melratec.installer.R
import com.melratec.installer.extensions.useDebounce

@Composable
fun InstallerFindUnit(
    modifier: Modifier = Modifier,
    uiState: InstallerFindUnitUIState,
    onUiEvent: (InstallerFindUnitUIEvent) -> Unit
) {
    // The field's text is held here rather than in uiState, so what the field shows does not
    // depend on what the caller sends back.
    val unitNumber: MutableState<String> = remember { mutableStateOf("") }

    // Each new text value is handed to useDebounce. Its callback forwards the value it receives as
    // qrCodeUpdated, the only way typed input reaches the caller.
    useDebounce(unitNumber.value) {
        onUiEvent(InstallerFindUnitUIEvent(qrCodeUpdated = it))
    }

    Column(
        modifier = modifier,
        verticalArrangement = Arrangement.spacedBy(16.dp),
        horizontalAlignment = Alignment.Start,
    ) {
        Row(verticalAlignment = Alignment.Bottom) {
            FormTextField(
                modifier = Modifier.weight(1f),
                title = stringResource(R.string.installer_find_unit_hint),
                value = unitNumber.value,
                hint = "",
                keyboardType = KeyboardType.Number,
                onValueChange = { unitNumber.value = it }
            )
            // Pressing the button only emits qrPressed = true. Nothing here reads a result back
            // from it.
            SCImageButton(
                modifier = Modifier,
                painter = painterResource(R.drawable.qr_code_scan),
                contentDescription = "qr code scan",
                onClick = { onUiEvent(InstallerFindUnitUIEvent(qrPressed = true)) },
            )
        }
        // When status is null, nothing is drawn below the row. Idle still draws a Text, but with
        // an empty string.
        if (uiState.status != null) {
            val statusMessage: String = when (uiState.status!!) {
                InstallerFindUnitStatus.ErrorInvalidCode -> stringResource(R.string.installer_dna_scan_code_error)
                InstallerFindUnitStatus.ErrorUnitInUse -> stringResource(R.string.installer_find_unit_no_permissions)
                InstallerFindUnitStatus.ErrorUnitNotFound -> stringResource(R.string.installer_find_unit_not_found)
                InstallerFindUnitStatus.ErrorGeneric -> stringResource(R.string.login_error_generic)
                InstallerFindUnitStatus.SuccessNotAvailable,
                InstallerFindUnitStatus.SuccessAvailable -> {
                    val unitFoundMessage: String = stringResource(R.string.installer_find_unit_found)
                    // Both success states assume the caller has set foundUnit, since the !! throws
                    // if it is null. A null type shows "--", so the "_type" placeholder becomes
                    // "--".
                    val unitFoundMessageWithType: String = unitFoundMessage.replace("_type", uiState.foundUnit!!.type ?: "--")
                    // An inUse of 1 picks the not-available string, and any other value, null
                    // included, picks available. The wording follows inUse while the colour
                    // follows status, so the two match only if the caller sets them consistently.
                    unitFoundMessageWithType.replace(
                        "_availability",
                        stringResource(if (uiState.foundUnit?.inUse == 1) R.string.installer_find_unit_not_available else R.string.installer_find_unit_available)
                    )
                }
                InstallerFindUnitStatus.Loading -> stringResource(R.string.common_loading)
                InstallerFindUnitStatus.Idle -> ""
            }
            // SuccessNotAvailable shares the error colour. Only SuccessAvailable, Loading and Idle
            // use onSurface.
            val statusColor: Color = when (uiState.status!!) {
                InstallerFindUnitStatus.ErrorInvalidCode,
                InstallerFindUnitStatus.ErrorUnitInUse,
                InstallerFindUnitStatus.ErrorUnitNotFound,
                InstallerFindUnitStatus.ErrorGeneric,
                InstallerFindUnitStatus.SuccessNotAvailable -> MaterialTheme.colorScheme.error
                InstallerFindUnitStatus.SuccessAvailable,
                InstallerFindUnitStatus.Loading,
                InstallerFindUnitStatus.Idle -> MaterialTheme.colorScheme.onSurface
            }
            Text(
                text = statusMessage,
                modifier = Modifier.padding(top = 0.8.dp),
                color = statusColor,
                style = CustomTypography.bodySmall
            )
        }
    }
}

/**
 * With status null, this preview shows only the field and button, so the mock foundUnit is never
 * read.
 */
@Composable
fun InstallerFindUnitPreview() {
    InstallerFindUnit(
        uiState = InstallerFindUnitUIState(
            qrCode = "123456789",
            status = null,
            foundUnit = InstallerUnit.mock()
        ),
        onUiEvent = {}
    )
}
