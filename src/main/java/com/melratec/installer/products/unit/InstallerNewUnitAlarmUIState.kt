/*
 * Holds the alarm registration screen state; fields are mutable, so the view model edits a copy
 * and then publishes it.
 */
package com.melratec.installer.products.unit

import com.fenlevan.braviria.data.models.models.installer.InstallerAlarmModel

data class InstallerNewUnitAlarmUIState(
    var alarmModels: List<InstallerAlarmModel> = listOf(),
    var modelSelected: Int? = null,
    var qrCode: String? = null,
    var yesSelected: Boolean = false,
    var registerEnabled: Boolean = false,
    var error: InstallerNewUnitError? = null,
    var success: Boolean? = null
)
