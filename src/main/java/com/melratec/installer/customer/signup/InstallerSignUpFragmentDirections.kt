/*
 * Provides the argument-free navigation action from installer sign-up to product selection.
 */
package com.melratec.installer.customer.signup

import androidx.navigation.ActionOnlyNavDirections
import androidx.navigation.NavDirections
import com.melratec.installer.R

class InstallerSignUpFragmentDirections private constructor() {
    companion object {
        fun actionToSelectProducts(): NavDirections = ActionOnlyNavDirections(R.id.action_to_select_products)
    }
}
