/*
 * Maps EWM sensitivity levels 1 (highest) through 5 (lowest) to string resource ids, with reverse
 * lookups that fall back to level 3.
 */
package com.melratec.braviria.map.modelextensions

import android.content.Context
import com.melratec.braviria.core.modelextensions.R
import com.melratec.utils.text

class EWMSensitivityMap {
    companion object {
        val map = hashMapOf(
            5 to R.string.vehicle_details_ewm_sensitivity_lowest,
            4 to R.string.vehicle_details_ewm_sensitivity_low,
            3 to R.string.vehicle_details_ewm_sensitivity_default,
            2 to R.string.vehicle_details_ewm_sensitivity_high,
            1 to R.string.vehicle_details_ewm_sensitivity_highest
        )

        /**
         * Every value is distinct, so the HashMap's unspecified order cannot change which key is
         * found.
         */
        fun from(context: Context, string: String) =
            map.entries.firstOrNull { it.value.text(context) == string }?.key ?: 3

        fun from(id: Int) = map.entries.firstOrNull { it.value == id }?.key ?: 3
    }
}
