/*
 * Supplies a toolbar button that toggles the menu view of the given MenuActivity. It uses the
 * tinted menu icon and is narrower than the toolbar is tall.
 */
package com.fenlevan.braviria.ui.util.views.toolbar.buttons

import android.graphics.drawable.Drawable
import android.util.Size
import com.fenlevan.braviria.R
import com.fenlevan.braviria.ui.menu.MenuActivity
import com.melratec.utils.color
import com.melratec.utils.drawable
import com.melratec.utils.tint

class MenuToolbarButton(val menu: MenuActivity) : ToolbarButton {

    override fun onToolBarButtonClicked() {
        // Opens only when a menu view exists and is currently closed; otherwise closes it
        val openMenu = menu.menuView?.isOpened == false
        if (openMenu) menu.menuView?.open() else menu.menuView?.close()
    }

    override val drawable: Drawable
        get() = R.drawable.icn_menu.drawable.tint(R.color.theme_topbar_icon.color)

    override val tag: String
        get() = "menuButton"


    override fun getSize(toolbarHeight: Int): Size {
        // The width is 45% of the toolbar height, truncated, so a 48 px toolbar gives 21 x 48.
        return Size((toolbarHeight * 0.45).toInt(), (toolbarHeight))
    }

    override fun onDestroy() {}


}
