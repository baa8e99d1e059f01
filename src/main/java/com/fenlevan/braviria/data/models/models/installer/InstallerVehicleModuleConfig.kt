/*
 * Serializable module config with an id, title, allowed aux config ids and optional driver
 * options.
 */
package com.fenlevan.braviria.data.models.models.installer

import com.fenlevan.braviria.data.models.interfaces.ModelV2
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
class InstallerVehicleModuleConfig : ModelV2 {
    var id: Int = 0
    var title: String = ""
    var allowedAuxConfig: List<Int> = emptyList()
    /**
     * Read from the "driver_options" JSON key, and stays null when that key is absent.
     */
    @SerialName("driver_options")
    var driverOptions: List<InstallerVehicleModuleDriverConfig>? = null
}
