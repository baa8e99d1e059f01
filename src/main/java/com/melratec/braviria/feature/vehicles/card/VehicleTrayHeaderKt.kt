/*
 * Picks the short title shown on a vehicle card.
 */
@file:JvmName("VehicleTrayHeaderKt")

package com.melratec.braviria.feature.vehicles.card

import com.fenlevan.braviria.data.models.models.Vehicle
import com.melratec.braviria.feature.vehicles.R
import com.melratec.utils.text
import com.melratec.utils.isNumber

/**
 * A set alias wins; otherwise a numeric make gives the not-set text, a name under 25 characters is
 * used as it is, and a longer name falls back to make, which may be null.
 */
internal fun getShortAlias(vehicle: Vehicle): String? {
    return if (vehicle.alias.isNullOrEmpty()) {
        val make = vehicle.make
        if (make != null && make.isNumber()) {
            R.string.vehicles_alias_not_set.text
        } else if (vehicle.name.length < 25) {
            vehicle.name
        } else {
            vehicle.make
        }
    } else {
        vehicle.alias
    }
}
