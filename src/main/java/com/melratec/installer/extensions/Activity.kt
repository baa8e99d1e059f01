/*
 * Navigation helpers for an activity whose layout hosts a NavHostFragment under the mainContent
 * id.
 */
package com.melratec.installer.extensions

import android.app.Activity
import androidx.annotation.IdRes
import androidx.navigation.NavController
import androidx.navigation.NavOptions
import androidx.navigation.fragment.NavHostFragment
import com.melratec.installer.R

/**
 * Throws when the activity is not an AppCompatActivity, through the forced unwrap, or when
 * mainContent is not a NavHostFragment, through the cast.
 */
fun Activity.findNavController(): NavController {
    val navHostFragment = supportFragmentManager!!.findFragmentById(R.id.mainContent)
    return (navHostFragment as NavHostFragment).navController
}

fun NavController.navigateAndPopUpTo(@IdRes resId: Int) {
    val navOptionsBuilder = NavOptions.Builder()
    // Popping inclusively up to the graph's start destination empties the back stack before resId
    // is shown.
    navOptionsBuilder.setPopUpTo(
        destinationId = this.graph.startDestinationId,
        inclusive = true
    )
    this.navigate(
        resId = resId,
        args = null,
        navOptions = navOptionsBuilder.build()
    )
}
