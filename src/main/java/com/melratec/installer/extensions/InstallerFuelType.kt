/*
 * Converts fuel types to their localized string-resource text and back again. The reverse lookup
 * compares against the same texts, so a round trip returns the original type as long as the five
 * texts are distinct.
 */
package com.melratec.installer.extensions

import com.fenlevan.braviria.data.models.models.serializers.InstallerFuelType
import com.melratec.installer.R
import com.melratec.utils.text

val InstallerFuelType.localized: String get() {
    return when (this) {
        InstallerFuelType.Petrol -> R.string.installer_new_vehicle_fuel_petrol.text
        InstallerFuelType.Diesel -> R.string.installer_new_vehicle_fuel_diesel.text
        InstallerFuelType.Electric -> R.string.installer_new_vehicle_fuel_electric.text
        InstallerFuelType.Hybrid -> R.string.installer_new_vehicle_fuel_hybrid.text
        InstallerFuelType.Other -> R.string.installer_new_vehicle_fuel_other.text
    }
}

val String.fuelType: InstallerFuelType get() {
    // Branches are tried in order and the first equal text wins; any unmatched string, such as
    // text from another locale, maps to Other.
    return when (this) {
        R.string.installer_new_vehicle_fuel_petrol.text -> InstallerFuelType.Petrol
        R.string.installer_new_vehicle_fuel_diesel.text -> InstallerFuelType.Diesel
        R.string.installer_new_vehicle_fuel_electric.text -> InstallerFuelType.Electric
        R.string.installer_new_vehicle_fuel_hybrid.text -> InstallerFuelType.Hybrid
        R.string.installer_new_vehicle_fuel_other.text -> InstallerFuelType.Other
        else -> InstallerFuelType.Other
    }
}
