package com.melratec.installer.products.unit

import androidx.compose.foundation.background
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.tooling.preview.Preview
import com.fenlevan.braviria.data.models.models.installer.InstallerAlarmModel

/**
 * Design-time preview only; renders the alarm step with two mock alarms so the list layout can be
 * checked.
 */
@Preview
@Composable
private fun InstallerNewUnitAlarmPreview() {
    InstallerNewUnitAlarm(
        modifier = Modifier.background(MaterialTheme.colorScheme.background),
        uiState = InstallerNewUnitAlarmUIState(
            alarmList = listOf(InstallerAlarmModel.mock(), InstallerAlarmModel.mock()),
            displayCopyPaste = true,
            isAlarmValid = true
        ),
        onUiAction = {}
    )
}
