/*
 * Contract for toolbar buttons: click handling, an icon, a tag, a size derived from the toolbar
 * height, and teardown.
 */
package com.fenlevan.braviria.ui.util.views.toolbar.buttons

import android.graphics.drawable.Drawable
import android.util.Size

interface ToolbarButton {

    fun onToolBarButtonClicked()

    val drawable: Drawable?

    val tag: String

    fun getSize(toolbarHeight: Int): Size

    fun onDestroy()
}
