/*
 * Maps each InstallerVehicleType value to its localized label text and maps a label back to its
 * type. Both properties read the same eleven string resources, so a label converts back only if it
 * equals the current resource text exactly. The forward `when` has no else, so the compiler
 * requires a branch for every type. The reverse `when` ends in else -> null, so a new type left
 * out there compiles but converts back to null.
 */
package com.melratec.installer.extensions

import com.fenlevan.braviria.data.models.models.serializers.InstallerVehicleType
import com.melratec.installer.R
import com.melratec.utils.text

/**
 * Label text for this type, read from its string resource each time the property is used.
 */
val InstallerVehicleType.localized: String
    get() = when (this) {
        InstallerVehicleType.Car -> R.string.installer_new_vehicle_type_car.text
        InstallerVehicleType.Bike -> R.string.installer_new_vehicle_type_bike.text
        InstallerVehicleType.Van -> R.string.installer_new_vehicle_type_van.text
        InstallerVehicleType.Motorhome -> R.string.installer_new_vehicle_type_motorhome.text
        InstallerVehicleType.Caravan -> R.string.installer_new_vehicle_type_caravan.text
        InstallerVehicleType.HGV -> R.string.installer_new_vehicle_type_hgv.text
        InstallerVehicleType.Plant -> R.string.installer_new_vehicle_type_plant.text
        InstallerVehicleType.Farm -> R.string.installer_new_vehicle_type_farm.text
        InstallerVehicleType.ATV -> R.string.installer_new_vehicle_type_atv.text
        InstallerVehicleType.UTV -> R.string.installer_new_vehicle_type_utv.text
        InstallerVehicleType.Other -> R.string.installer_new_vehicle_type_other.text
    }

/**
 * Reverse of localized: Car.localized.vehicleType gives Car, and any other string, including one
 * with different case or spacing, gives null. Branches are checked top to bottom, so if two
 * resources ever held the same text the earlier type would win.
 */
val String.vehicleType: InstallerVehicleType?
    get() = when (this) {
        (R.string.installer_new_vehicle_type_car.text) -> InstallerVehicleType.Car
        (R.string.installer_new_vehicle_type_bike.text) -> InstallerVehicleType.Bike
        (R.string.installer_new_vehicle_type_van.text) -> InstallerVehicleType.Van
        (R.string.installer_new_vehicle_type_motorhome.text) -> InstallerVehicleType.Motorhome
        (R.string.installer_new_vehicle_type_caravan.text) -> InstallerVehicleType.Caravan
        (R.string.installer_new_vehicle_type_hgv.text) -> InstallerVehicleType.HGV
        (R.string.installer_new_vehicle_type_plant.text) -> InstallerVehicleType.Plant
        (R.string.installer_new_vehicle_type_farm.text) -> InstallerVehicleType.Farm
        (R.string.installer_new_vehicle_type_atv.text) -> InstallerVehicleType.ATV
        (R.string.installer_new_vehicle_type_utv.text) -> InstallerVehicleType.UTV
        (R.string.installer_new_vehicle_type_other.text) -> InstallerVehicleType.Other
        else -> null
    }
