/*
 * Chooses which vehicle diagram the location screen shows.
 */
package com.melratec.installer.newVehicle

import java.io.Serializable

enum class InstallerVehicleLocationType : Serializable {
    TOP,
    SIDE
}
