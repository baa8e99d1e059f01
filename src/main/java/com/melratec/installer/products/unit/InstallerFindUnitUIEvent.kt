/*
 * Carries screen actions; the view model acts on each non-null field.
 */
package com.melratec.installer.products.unit

data class InstallerFindUnitUIEvent(
    var qrPressed: Boolean? = null,
    var qrCodeUpdated: String? = null
)
