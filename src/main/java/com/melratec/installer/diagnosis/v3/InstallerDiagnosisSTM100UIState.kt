/*
 * Holds the STM100 diagnosis screen's four step flags, an overall completion flag, a status
 * message and the unit id.
 */
package com.melratec.installer.diagnosis.v3

data class InstallerDiagnosisSTM100UIState (
    var stepBattery: Boolean = false,
    var stepIgnition: Boolean = false,
    var stepGSM: Boolean = false,
    var stepSatFix: Boolean = false,
    var completed: Boolean = false,

    var status: String = "",
    var unitId: String = ""
)
