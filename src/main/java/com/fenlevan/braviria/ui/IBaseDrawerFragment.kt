/*
 * The contract a drawer tab fragment meets, so a MenuActivity can set its title and menu, show it
 * and reload it.
 */
package com.fenlevan.braviria.ui

import com.fenlevan.braviria.ui.menu.MenuActivity
import com.braviria.components.views.toolbar.CustomToolbar

interface IBaseDrawerFragment {
    fun onShow()
    fun reloadView()
    fun getTitle(): String
    fun setTitle(title: String)
    fun toolbar(): CustomToolbar
    fun getMenu(): MenuActivity
    fun setMenu(menu: MenuActivity)
}
