package com.braviria.components.views.toolbar.buttons

import android.content.Context
import android.graphics.drawable.Drawable
import android.util.Size

/**
 * Represents a button to be added to a toolbar.
 * It defines and constrains the design and behavior of these buttons.
 */
interface ToolbarButton {
    /**
     * Returns the tag associated with this button.
     */
    val tag : String
    /**
     * Returns the size of the button based on the toolbar height.
     *
     * @param toolbarHeight Height of the toolbar.
     * @return Size of the button.
     */
    fun getSize(toolbarHeight : Int): Size
    /**
     * Returns the drawable associated with this button.
     *
     * @param context Context to use for creating the drawable.
     * @return Drawable associated with the button.
     */
    fun getDrawable(context: Context) : Drawable
    /**
     * Called when the button is clicked.
     */
    fun onToolBarButtonClicked()
    /**
     * Called when the button is destroyed.
     */
    fun onDestroy()
}
