/*
 * Selects which diagram and row letters the location screen uses.
 */
package com.melratec.installer.products.vehicle

import java.io.Serializable

enum class InstallerVehicleLocationType : Serializable {
    TOP, SIDE
}
