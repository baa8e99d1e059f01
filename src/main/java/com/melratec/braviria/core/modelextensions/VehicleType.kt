/*
 * Maps vehicle type enum values to localized labels and to string resource ids, and maps a
 * displayed label back to a type; the two forward mappings list the same cases and must be kept in
 * step.
 */
package com.melratec.braviria.core.modelextensions

import com.fenlevan.braviria.data.models.models.serializers.VehicleType
import com.melratec.braviria.R
import com.melratec.utils.text

/**
 * Resolves each type's resource to text; None shares the Other label, so the two look the same
 * once displayed.
 */
val VehicleType.localized: String
    get() = when (this) {
        VehicleType.Car -> R.string.vehicle_type_car.text
        VehicleType.Bike -> R.string.vehicle_type_bike.text
        VehicleType.Van -> R.string.vehicle_type_van.text
        VehicleType.Motorhome -> R.string.vehicle_type_motorhome.text
        VehicleType.Caravan -> R.string.vehicle_type_caravan.text
        VehicleType.HGV -> R.string.vehicle_type_hgv.text
        VehicleType.Plant -> R.string.vehicle_type_plant.text
        VehicleType.Farm -> R.string.vehicle_type_farm.text
        VehicleType.ATV -> R.string.vehicle_type_atv.text
        VehicleType.UTV -> R.string.vehicle_type_utv.text
        VehicleType.Other -> R.string.vehicle_type_other.text
        VehicleType.None -> R.string.vehicle_type_other.text
    }

/**
 * Same mapping as localized but returns the resource id, for callers that resolve the text
 * themselves; None again uses the Other resource.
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
 * Reverse lookup by exact match against the labels as currently resolved, so it only matches text
 * produced in the same locale. Branches are tried in order, so if two resources resolved to equal
 * text the earlier type wins. None is never returned: the label shown for None maps back to Other,
 * and any string that matches no label falls back to Car.
 */
val String.vehicleType: VehicleType
    get() = when (this) {
        R.string.vehicle_type_car.text -> VehicleType.Car
        R.string.vehicle_type_bike.text -> VehicleType.Bike
        R.string.vehicle_type_van.text -> VehicleType.Van
        R.string.vehicle_type_motorhome.text -> VehicleType.Motorhome
        R.string.vehicle_type_caravan.text -> VehicleType.Caravan
        R.string.vehicle_type_hgv.text -> VehicleType.HGV
        R.string.vehicle_type_plant.text -> VehicleType.Plant
        R.string.vehicle_type_farm.text -> VehicleType.Farm
        R.string.vehicle_type_atv.text -> VehicleType.ATV
        R.string.vehicle_type_utv.text -> VehicleType.UTV
        R.string.vehicle_type_other.text -> VehicleType.Other
        else -> VehicleType.Car
    }
