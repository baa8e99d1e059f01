/*
 * Carries new-unit alarm screen actions, each non-null field marking one user event.
 */
package com.melratec.installer.products.unit

data class InstallerNewUnitAlarmUIEvent(
    var yesSelected: Boolean? = null,
    var qrPressed: Boolean? = null,
    var registerPressed: Boolean? = null,
    var modelSelected: Int? = null,
    var qrCodeUpdated: String? = null
)
