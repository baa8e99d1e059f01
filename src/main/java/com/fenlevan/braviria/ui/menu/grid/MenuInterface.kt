/*
 * Contract for the menu view: the activity gives it items and a selection callback, then has it
 * highlight the chosen item and show the chosen fragment.
 */
package com.fenlevan.braviria.ui.menu.grid

import android.view.View

import androidx.annotation.StringRes

import com.fenlevan.braviria.ui.BaseDrawerFragment

interface MenuInterface {
    var onMenuItemSelected: ((item: BaseMenuItem) -> Unit)?
    var stickyFragment: BaseDrawerFragment?
    var isOpened: Boolean

    fun setItems(items: List<BaseMenuItem>)
    fun getItemView(@StringRes titleId: Int): View?
    fun open()
    fun close()
    fun highlightItem(item: BaseMenuItem)
    fun showFragment(fragment: BaseDrawerFragment)
}
