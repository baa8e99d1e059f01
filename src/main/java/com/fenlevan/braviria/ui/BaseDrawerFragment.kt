/*
 * Base drawer fragment that keeps its title in the fragment arguments, which are restored after
 * recreation, and refreshes the hosting MenuActivity toolbar when shown or reloaded; in any other
 * host those refreshes do nothing.
 */
package com.fenlevan.braviria.ui

import android.os.Bundle

import androidx.fragment.app.Fragment

import com.fenlevan.braviria.ui.menu.MenuActivity

abstract class BaseDrawerFragment : Fragment(), IBaseDrawerFragment {

    /**
     * Must be set through setMenu before getMenu is called, or the lateinit access throws.
     */
    private lateinit var menuActivity: MenuActivity

    override fun onShow() {
        (activity as? MenuActivity)?.reloadToolbar()
    }

    override fun reloadView() {
        (activity as? MenuActivity)?.reloadToolbar()
    }

    override fun getTitle(): String = arguments?.getString("title").orEmpty()

    override fun setTitle(title: String) {
        arguments = (arguments ?: Bundle(1)).apply { putString("title", title) }
    }

    override fun getMenu(): MenuActivity = menuActivity

    override fun setMenu(menu: MenuActivity) {
        menuActivity = menu
    }
}
