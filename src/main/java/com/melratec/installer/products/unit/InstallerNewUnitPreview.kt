package com.melratec.installer.products.unit

import androidx.compose.foundation.background
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.tooling.preview.Preview
import com.fenlevan.braviria.data.models.models.installer.InstallerUnit

/**
 * Design-time preview of the new unit form using a mock unit and placeholder brands.
 */
@Preview
@Composable
private fun InstallerNewUnitPreview() {
    InstallerNewUnit(
        modifier = Modifier.background(Color.White),
        brandList = listOf("1", "2"),
        uiState = InstallerNewUnitUIState(
            customerServicePlanDuration = 6,
            null,
            unit = InstallerUnit.mock()
        ),
        alarmUiState = InstallerNewUnitAlarmUIState(),
        onUiAction = {},
        onAlarmUiAction = {}
    )
}
