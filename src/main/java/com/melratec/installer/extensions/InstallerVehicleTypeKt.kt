package com.melratec.installer.extensions

import com.fenlevan.braviria.data.models.models.serializers.InstallerVehicleType
import com.melratec.installer.R
import com.melratec.utils.getText

/**
 * Maps each vehicle type to its display string in the current locale; the when is exhaustive, so
 * adding an enum value fails to compile until a string is added here.
 */
val InstallerVehicleType.localized: String
    get() = when (this) {
        InstallerVehicleType.Car -> getText(R.string.installer_new_vehicle_type_car)
        InstallerVehicleType.Bike -> getText(R.string.installer_new_vehicle_type_bike)
        InstallerVehicleType.Van -> getText(R.string.installer_new_vehicle_type_van)
        InstallerVehicleType.Motorhome -> getText(R.string.installer_new_vehicle_type_motorhome)
        InstallerVehicleType.Caravan -> getText(R.string.installer_new_vehicle_type_caravan)
        InstallerVehicleType.HGV -> getText(R.string.installer_new_vehicle_type_hgv)
        InstallerVehicleType.Plant -> getText(R.string.installer_new_vehicle_type_plant)
        InstallerVehicleType.Farm -> getText(R.string.installer_new_vehicle_type_farm)
        InstallerVehicleType.ATV -> getText(R.string.installer_new_vehicle_type_atv)
        InstallerVehicleType.UTV -> getText(R.string.installer_new_vehicle_type_utv)
        InstallerVehicleType.Other -> getText(R.string.installer_new_vehicle_type_other)
    }

/**
 * Reverse of localized, matching only the exact localized text of the current locale; any other
 * string, including a differently cased one, gives null. Keep both mappings in step.
 */
val String.vehicleType: InstallerVehicleType?
    get() = when (this) {
        (getText(R.string.installer_new_vehicle_type_car)) -> InstallerVehicleType.Car
        (getText(R.string.installer_new_vehicle_type_bike)) -> InstallerVehicleType.Bike
        (getText(R.string.installer_new_vehicle_type_van)) -> InstallerVehicleType.Van
        (getText(R.string.installer_new_vehicle_type_motorhome)) -> InstallerVehicleType.Motorhome
        (getText(R.string.installer_new_vehicle_type_caravan)) -> InstallerVehicleType.Caravan
        (getText(R.string.installer_new_vehicle_type_hgv)) -> InstallerVehicleType.HGV
        (getText(R.string.installer_new_vehicle_type_plant)) -> InstallerVehicleType.Plant
        (getText(R.string.installer_new_vehicle_type_farm)) -> InstallerVehicleType.Farm
        (getText(R.string.installer_new_vehicle_type_atv)) -> InstallerVehicleType.ATV
        (getText(R.string.installer_new_vehicle_type_utv)) -> InstallerVehicleType.UTV
        (getText(R.string.installer_new_vehicle_type_other)) -> InstallerVehicleType.Other
        else -> null
    }
