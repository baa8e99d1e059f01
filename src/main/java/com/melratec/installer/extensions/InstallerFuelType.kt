package com.melratec.installer.extensions

import com.fenlevan.braviria.data.models.models.serializers.InstallerFuelType
import com.melratec.installer.R
import com.melratec.utils.getText

val InstallerFuelType.localized: String get() {
    return when (this) {
        InstallerFuelType.Petrol -> R.string.installer_new_vehicle_fuel_petrol.getText()
        InstallerFuelType.Diesel -> R.string.installer_new_vehicle_fuel_diesel.getText()
        InstallerFuelType.Electric -> R.string.installer_new_vehicle_fuel_electric.getText()
        InstallerFuelType.Hybrid -> R.string.installer_new_vehicle_fuel_hybrid.getText()
        InstallerFuelType.Other -> R.string.installer_new_vehicle_fuel_other.getText()
    }
}

/**
 * Matches against the localized strings, so it only works with text made in the current locale;
 * anything unmatched becomes Other.
 */
val String.fuelType: InstallerFuelType get() {
    return when (this) {
        R.string.installer_new_vehicle_fuel_petrol.getText() -> InstallerFuelType.Petrol
        R.string.installer_new_vehicle_fuel_diesel.getText() -> InstallerFuelType.Diesel
        R.string.installer_new_vehicle_fuel_electric.getText() -> InstallerFuelType.Electric
        R.string.installer_new_vehicle_fuel_hybrid.getText() -> InstallerFuelType.Hybrid
        R.string.installer_new_vehicle_fuel_other.getText() -> InstallerFuelType.Other
        else -> InstallerFuelType.Other
    }
}
