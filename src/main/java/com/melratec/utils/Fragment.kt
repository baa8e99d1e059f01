/*
 * Shows or hides a fragment in a transaction that uses the platform fade animations. The
 * fragment's own manager is used, or its activity's manager if it has none. If neither exists,
 * nothing happens.
 */
package com.melratec.utils

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager

    //Fade In OUT
    fun Fragment.fadeIn() {
        (fragmentManager ?: activity?.supportFragmentManager)
            ?.beginTransaction()
            ?.setCustomAnimations(android.R.anim.fade_in, android.R.anim.fade_out)
            ?.show(this)?.commitAllowingStateLoss()
    }

    fun Fragment.fadeOut() {
        (fragmentManager ?: activity?.supportFragmentManager)
            ?.beginTransaction()
            ?.setCustomAnimations(android.R.anim.fade_in, android.R.anim.fade_out)
            ?.hide(this)?.commitAllowingStateLoss()
    }

    fun Fragment.toogle() {
        // A hidden fragment fades in, and any other fragment fades out.
        if (isHidden) fadeIn() else fadeOut()
    }

    val Fragment.hasNavBar: Boolean
        get() = this.activity!!.hasNavBar

    /**
     * Returns the most recent entry, the one at index backStackEntryCount-1.
     */
    val FragmentManager.topBackStackEntry: FragmentManager.BackStackEntry
        get() = this.getBackStackEntryAt(backStackEntryCount-1)
