/*
 * Holds the scanned code, lookup status and unit found for the find-unit screen.
 */
package com.melratec.installer.products.unit

import com.fenlevan.braviria.data.models.models.installer.InstallerUnit

data class InstallerFindUnitUIState(
    var qrCode: String? = null,
    var status: InstallerFindUnitStatus? = null,
    var foundUnit: InstallerUnit? = null
)
