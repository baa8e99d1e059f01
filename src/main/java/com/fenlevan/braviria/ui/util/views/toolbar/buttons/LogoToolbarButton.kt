/*
 * Supplies a toolbar button that shows the logo without a tint and passes each click to the
 * supplied callback.
 */
package com.fenlevan.braviria.ui.util.views.toolbar.buttons

import android.graphics.drawable.Drawable
import android.util.Size
import com.fenlevan.braviria.R
import com.melratec.utils.drawable

class LogoToolbarButton(val onButtonClicked: () -> Unit) : ToolbarButton {

    override fun onToolBarButtonClicked() {
        onButtonClicked()
    }

    override val drawable: Drawable
        get() = R.drawable.navbar_logo.drawable

    override val tag: String
        get() = "logoButton"

    override fun getSize(toolbarHeight: Int): Size {
        // The width is three times the toolbar height, so a 48 px toolbar gives a 144 x 48 logo.
        return Size(toolbarHeight*3, toolbarHeight)
    }

    override fun onDestroy() {}

}
