/*
 * Formats and converts speeds and distances for the user's chosen unit setting. The setting is
 * cached briefly so repeated formatting avoids re-reading settings. convert assumes the input is
 * metric and turns it into miles when the setting is miles, rounding to two decimals. Units and
 * labels always come from the same cached value.
 */
package com.fenlevan.braviria.ui.util

import com.fenlevan.braviria.R
import com.fenlevan.braviria.data.models.models.User
import com.fenlevan.braviria.ui.Injector
import com.melratec.utils.text
import com.melratec.utils.timestamp
import com.melratec.utils.toString
import java.util.Date

object UnitsUtils {

    private var cache: User.DistanceUnits? = null
    private var cacheLastUpdated: Long = 0L
    /**
     * Compared directly against Date().timestamp, so it is in whatever unit that timestamp uses.
     */
    private const val cacheExpiration: Int = 3

    // Re-reads the units setting once the cached value is older than cacheExpiration
    private val cachedUnits
        get() = run {
            if (cache == null || cacheLastUpdated + cacheExpiration < Date().timestamp) {
                cache = Injector.instance.settings.units
                cacheLastUpdated = Date().timestamp
            }
            cache!!
        }

    /**
     * Speed labels are fixed strings, while the distance labels below come from string resources.
     */
    val speedUnit: String
        get() = when (cachedUnits) {
            User.DistanceUnits.KMS -> "kph"
            User.DistanceUnits.MILES -> "mph"
        }

    val distanceUnit: String
        get() = when (cachedUnits) {
            User.DistanceUnits.KMS -> R.string.account_units_km.text
            User.DistanceUnits.MILES -> R.string.account_units_mi.text
        }

    val distanceUnits: String
        get() = when (cachedUnits) {
            User.DistanceUnits.KMS -> R.string.journeys_kilometers.text
            User.DistanceUnits.MILES -> R.string.journeys_miles.text
        }

    /**
     * Example: 100 in mph mode gives 62.1371, which rounds to 62.14. In kph mode the input is only
     * rounded.
     */
    fun convert(number: Double) = if (speedUnit == "mph") round(number * 0.621371) else round(number)
    /**
     * Inverse of convert. 62.14 in mph mode gives about 100.0047, which rounds to 100.0.
     */
    fun toKm(number: Double) = if (speedUnit == "mph") round(number / 0.621371) else round(number)

    fun formatSpeed(speed: Double, decimals: Int = 0) = "${convert(speed).toString(decimals)} $speedUnit"
    /**
     * Unit choice still goes through speedUnit inside convert, and the label uses the plural
     * distance string.
     */
    fun formatDistance(distance: Double, decimals: Int = 0) = "${convert(distance).toString(decimals)} $distanceUnits"

    /**
     * Rounds to two decimals using Math.round, which rounds halves upward. For example, 62.1371
     * becomes 6213.71, then 6214, then 62.14.
     */
    fun round(number: Double): Double {
        return Math.round(number * 100.0) / 100.0
    }
}
