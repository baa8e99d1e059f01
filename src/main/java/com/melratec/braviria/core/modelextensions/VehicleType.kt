package com.melratec.braviria.core.modelextensions

import com.fenlevan.braviria.data.models.models.serializers.VehicleType
import com.melratec.braviria.R
import com.melratec.utils.getText

/**
 * Label shown to the user. None shares the Other label, so the text cannot tell the two apart.
 */
val VehicleType.localized: String
    get() = when (this) {
        VehicleType.Car -> getText(R.string.vehicle_type_car)
        VehicleType.Bike -> getText(R.string.vehicle_type_bike)
        VehicleType.Van -> getText(R.string.vehicle_type_van)
        VehicleType.Motorhome -> getText(R.string.vehicle_type_motorhome)
        VehicleType.Caravan -> getText(R.string.vehicle_type_caravan)
        VehicleType.HGV -> getText(R.string.vehicle_type_hgv)
        VehicleType.Plant -> getText(R.string.vehicle_type_plant)
        VehicleType.Farm -> getText(R.string.vehicle_type_farm)
        VehicleType.ATV -> getText(R.string.vehicle_type_atv)
        VehicleType.UTV -> getText(R.string.vehicle_type_utv)
        VehicleType.Other -> getText(R.string.vehicle_type_other)
        VehicleType.None -> getText(R.string.vehicle_type_other)
    }

/**
 * Resource id for the same label as localized. None maps to the Other string here too.
 */
val VehicleType.localizedId: Int
    get() = when (this) {
        VehicleType.Car -> R.string.vehicle_type_car
        VehicleType.Bike -> R.string.vehicle_type_bike
        VehicleType.Van -> R.string.vehicle_type_van
        VehicleType.Motorhome -> R.string.vehicle_type_motorhome
        VehicleType.Caravan -> R.string.vehicle_type_caravan
        VehicleType.HGV -> R.string.vehicle_type_hgv
        VehicleType.Plant -> R.string.vehicle_type_plant
        VehicleType.Farm -> R.string.vehicle_type_farm
        VehicleType.ATV -> R.string.vehicle_type_atv
        VehicleType.UTV -> R.string.vehicle_type_utv
        VehicleType.Other -> R.string.vehicle_type_other
        VehicleType.None -> R.string.vehicle_type_other
    }

/**
 * Reverse lookup that compares against the current locale's labels. Text in any other language, or
 * unknown text, becomes Car. The Other label always gives Other and never None.
 */
val String.vehicleType: VehicleType
    get() = when (this) {
        getText(R.string.vehicle_type_car) -> VehicleType.Car
        getText(R.string.vehicle_type_bike) -> VehicleType.Bike
        getText(R.string.vehicle_type_van) -> VehicleType.Van
        getText(R.string.vehicle_type_motorhome) -> VehicleType.Motorhome
        getText(R.string.vehicle_type_caravan) -> VehicleType.Caravan
        getText(R.string.vehicle_type_hgv) -> VehicleType.HGV
        getText(R.string.vehicle_type_plant) -> VehicleType.Plant
        getText(R.string.vehicle_type_farm) -> VehicleType.Farm
        getText(R.string.vehicle_type_atv) -> VehicleType.ATV
        getText(R.string.vehicle_type_utv) -> VehicleType.UTV
        getText(R.string.vehicle_type_other) -> VehicleType.Other
        else -> VehicleType.Car
    }
