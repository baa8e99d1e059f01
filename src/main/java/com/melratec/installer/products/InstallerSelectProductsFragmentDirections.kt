/*
 * Builds navigation directions for the product-selection screen; each factory wraps one action ID
 * in a direction that carries no arguments.
 */
package com.melratec.installer.products

import androidx.navigation.ActionOnlyNavDirections
import androidx.navigation.NavDirections

import com.melratec.installer.R

/**
 * The private constructor leaves the companion factories as the only way to get these directions.
 */
class InstallerSelectProductsFragmentDirections private constructor() {
    companion object {
        fun actionToNewSeriesXOnly(): NavDirections = ActionOnlyNavDirections(R.id.action_to_new_series_x_only)
        fun actionToInstallerNewDnaOnly(): NavDirections = ActionOnlyNavDirections(R.id.action_to_installer_new_dna_only)
        fun actionToFindUnit(): NavDirections = ActionOnlyNavDirections(R.id.action_to_find_unit)
        fun actionToNewVehicle(): NavDirections = ActionOnlyNavDirections(R.id.action_to_new_vehicle)
    }
}
