/*
 * Builds NavDirections for the action_to_new_series_x action; the private constructor leaves the
 * companion factory as the only entry.
 */
package com.melratec.installer.products.unit

import androidx.navigation.ActionOnlyNavDirections
import androidx.navigation.NavDirections
import com.melratec.installer.R

class InstallerNewUnitFragmentDirections private constructor() {
    companion object {
        fun actionToNewSeriesX(): NavDirections =
            ActionOnlyNavDirections(R.id.action_to_new_series_x)
    }
}
