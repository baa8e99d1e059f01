/*
 * Serializable model pairing an integer id with a title, both defaulted so no-argument
 * construction works.
 */
package com.fenlevan.braviria.data.models.models.installer

import com.fenlevan.braviria.data.models.interfaces.ModelV2
import kotlinx.serialization.Serializable

@Serializable
class InstallerVehicleModuleDriverConfig : ModelV2 {
    var id: Int = 0
    var title: String = ""
}
