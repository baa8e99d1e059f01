/*
 * Supplies a toolbar button with the tinted search icon that passes each click to the supplied
 * callback.
 */
package com.fenlevan.braviria.ui.util.views.toolbar.buttons

import android.graphics.drawable.Drawable
import android.util.Size
import com.fenlevan.braviria.R
import com.melratec.utils.color
import com.melratec.utils.drawable
import com.melratec.utils.tint

class SearchToolbarButton(val onButtonPressed: () -> Unit) : ToolbarButton {

    override fun onToolBarButtonClicked() {
        onButtonPressed()
    }

    override val drawable: Drawable
        get() = R.drawable.search_icon.drawable.tint(R.color.theme_topbar_icon.color)

    override val tag: String
        get() = "searchButton"

    override fun getSize(toolbarHeight: Int): Size {
        // The width is 45% of the toolbar height, truncated to an Int, so a 40 px toolbar gives 18
        // x 40.
        return Size((toolbarHeight * 0.45).toInt(), (toolbarHeight))
    }

    override fun onDestroy() {}


}
