package com.braviria.components.views.toolbar.buttons

import android.content.Context
import android.graphics.drawable.Drawable
import android.util.Size
import com.melratec.braviria.core.components.R
import com.melratec.utils.color
import com.melratec.utils.drawable
import com.melratec.utils.tint

/**
 * Wraps around code required to generate a toolbar button for search.
 *
 * @property onButtonPressed Callback to be called when the button is pressed.
 */
class SearchToolbarButton(val onButtonPressed : () -> Unit) : ToolbarButton {


    /**
     * Width is 45% of the toolbar height, e.g. 100 px height gives a 45 px wide button.
     */
    override fun getSize(toolbarHeight: Int): Size {
        return Size(
            (toolbarHeight*.45).toInt(),
            toolbarHeight
        )
    }

    /**
     * Tinted with the same topbar color as the other toolbar icons.
     */
    override fun getDrawable(context: Context): Drawable {
        return R.drawable.ic_search_large.drawable.tint(
            R.color.theme_topbar_icon.color
        )
    }

    override fun onToolBarButtonClicked() {
        onButtonPressed.invoke()
    }

    override fun onDestroy() {
        //nothing
    }

    override val tag: String
        get() = "searchButton"

}
