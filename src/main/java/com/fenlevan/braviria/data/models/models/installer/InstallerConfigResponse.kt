/*
 * Decodes a response that pairs a list of vehicle module configs with a list of auxiliary option
 * entries. Either list stays empty when its key is absent.
 */
package com.fenlevan.braviria.data.models.models.installer

import com.fenlevan.braviria.data.models.interfaces.ModelV2
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
class InstallerConfigResponse : ModelV2 {
    var modules: List<InstallerVehicleModuleConfig> = listOf()
    @SerialName("aux_options")
    var auxOptions: List<InstallerAuxOptions> = listOf()
}
