/*
 * Errors the alarm view model publishes to the new-unit screen.
 */
package com.melratec.installer.products.unit

enum class InstallerNewUnitError {
    InvalidCode,
    VehicleAlreadyFitted,
    Generic
}
