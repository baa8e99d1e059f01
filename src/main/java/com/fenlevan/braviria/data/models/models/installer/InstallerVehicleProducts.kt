/*
 * Serializable model of per-vehicle product flags; JSON keys such as xseries and vehicle_id map
 * onto the Kotlin property names.
 */
package com.fenlevan.braviria.data.models.models.installer

import com.fenlevan.braviria.data.models.interfaces.ModelV2
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
class InstallerVehicleProducts : ModelV2 {
    @SerialName("dna")
    var dna: Boolean = false
    @SerialName("xseries")
    var seriesX: Boolean = false
    @SerialName("unit")
    var unit: Boolean = false
    @SerialName("vehicle_id")
    var vehicleId: Long = 0

    companion object {
        /**
         * Returns a default instance, with every flag false and vehicleId zero.
         */
        fun mock() : InstallerVehicleProducts {
            return InstallerVehicleProducts()
        }
    }
}
