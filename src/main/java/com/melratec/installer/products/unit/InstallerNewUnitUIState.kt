/*
 * Holds what the new-unit screen shows: the chosen location, module and option, a status, any
 * found unit and the module list.
 */
package com.melratec.installer.products.unit

import com.fenlevan.braviria.data.models.models.installer.InstallerUnit
import com.fenlevan.braviria.data.models.models.installer.InstallerVehicleModuleConfig

data class InstallerNewUnitUIState(
    var locationSelected: Int? = null,
    var status: InstallerNewUnitStatus? = null,
    var foundUnit: InstallerUnit? = null,
    var locationText: String? = null,
    var showAlarm: Boolean = true,
    var modules: List<InstallerVehicleModuleConfig>? = null,
    var moduleSelected: Int? = null,
    var moduleOptionSelected: Int? = null,
)
