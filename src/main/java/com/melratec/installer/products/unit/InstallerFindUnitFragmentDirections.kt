/*
 * Gives the find-unit screen a navigation action with no arguments, using the action_to_new_unit
 * id.
 */
package com.melratec.installer.products.unit

import androidx.navigation.ActionOnlyNavDirections
import androidx.navigation.NavDirections
import com.melratec.installer.R

class InstallerFindUnitFragmentDirections private constructor() {
  companion object {
    public fun actionToNewUnit(): NavDirections = ActionOnlyNavDirections(R.id.action_to_new_unit)
  }
}
