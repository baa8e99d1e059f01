/*
 * Describes one input from the new-unit screen; every field defaults to null, so an event can set
 * just the one it reports.
 */
package com.melratec.installer.products.unit

data class InstallerNewUnitUIEvent(
    var locationText: String? = null,
    var locationSelected: Int? = null,
    var moduleSelected: Int? = null,
    var moduleOptionSelected: Int? = null,
    var aux0Pressed: Boolean? = null,
    var aux1Pressed: Boolean? = null,
    var modulesRetryPressed: Boolean? = null,
)
