/*
 * Keeps the chosen distance unit in process-wide state and uses it to pick unit labels and to
 * convert kilometre-based values to two decimals. Until setUnits is called, miles apply.
 */
package com.melratec.braviria.map.utils

import com.fenlevan.braviria.data.models.models.User.DistanceUnits
import com.melratec.braviria.core.map.R
import com.melratec.utils.text
import com.melratec.utils.toString

object UnitsUtils {
    private var cachedUnits: DistanceUnits = DistanceUnits.MILES

    fun getSpeedUnit(): String {
        return when (cachedUnits) {
            DistanceUnits.KMS -> "kph"
            DistanceUnits.MILES -> "mph"
        }
    }

    fun getDistanceUnit(): String {
        return when (cachedUnits) {
            DistanceUnits.KMS -> R.string.account_units_km.text
            DistanceUnits.MILES -> R.string.account_units_mi.text
        }
    }

    fun getDistanceUnits(): String {
        return when (cachedUnits) {
            DistanceUnits.KMS -> R.string.journeys_kilometers.text
            DistanceUnits.MILES -> R.string.journeys_miles.text
        }
    }

    /**
     * The input is taken as kilometres or kph; in miles, 100 becomes 62.1371 and then 62.14.
     */
    fun convert(number: Double): Double {
        return if (getSpeedUnit() == "mph") round(number * 0.621371) else round(number)
    }

    /**
     * This reverses convert: 62.14 in miles gives 100.0047, which rounds to 100.0.
     */
    fun toKm(number: Double): Double {
        return if (getSpeedUnit() == "mph") round(number / 0.621371) else round(number)
    }

    /**
     * Speeds and distances share the same conversion factor.
     */
    fun formatSpeed(speed: Double, decimals: Int = 0) =
        "${convert(speed).toString(decimals)} ${getSpeedUnit()}"

    fun formatDistance(distance: Double, decimals: Int = 0) =
        "${convert(distance).toString(decimals)} ${getDistanceUnits()}"

    /**
     * For example, 62.1371 becomes 6213.71, is rounded to 6214 and gives 62.14.
     */
    fun round(number: Double): Double {
        return Math.round(number * 100.0) / 100.0
    }

    fun setUnits(units: DistanceUnits) {
        cachedUnits = units
    }
}
