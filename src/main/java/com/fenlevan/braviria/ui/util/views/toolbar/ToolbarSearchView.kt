/*
 * Builds a rounded search field inside a collapsible, full-width container and places it into a
 * toolbar header, sized from the toolbar's dimensions. addToToolbar must run before search is read
 * and before toggle can expand to a useful height. After that, toggle shows and hides the
 * container.
 */
package com.fenlevan.braviria.ui.util.views.toolbar

import android.content.Context
import android.graphics.drawable.GradientDrawable
import android.util.TypedValue
import android.view.ViewGroup
import android.widget.RelativeLayout
import com.fenlevan.braviria.R
import com.fenlevan.braviria.ui.util.extensions.FleetTypeFace
import com.braviria.components.views.SearchableEditText
import com.braviria.components.views.SearchableListView
import com.melratec.utils.ExpandableRelativeLayout
import com.melratec.utils.collapse
import com.melratec.utils.expandTo
import com.melratec.utils.color
import com.melratec.utils.isVisible
import com.melratec.utils.setFillHorizontal
import com.melratec.utils.toPx

class ToolbarSearchView(
        val context: Context,
        val listView: SearchableListView? = null,
        val hint: String? = null,
        private val onQueryChanged: ((String) -> Unit)? = null) {

    /**
     * Not initialized until addToToolbar runs, so reading it earlier throws.
     */
    lateinit var search: SearchableEditText
    val container = ExpandableRelativeLayout(context)
    /**
     * Expanded height of the container, 80 percent of the toolbar height, and 0 until addToToolbar
     * runs.
     */
    var height: Int = 0
    var focusListener: ((Boolean) -> Unit)? = null

    fun addToToolbar(toolbarHeight: Int, toolbarWidth: Int, viewGroup: ViewGroup) {
        search = SearchableEditText(context)
        // Example: a toolbar 100 high and 400 wide gives height 80, a field 280 wide and 80 minus
        // 10.toPx() high, and a corner radius of 12.
        height = (toolbarHeight * .8).toInt()
        search.layoutParams = RelativeLayout.LayoutParams((toolbarWidth * .7).toInt(), height -
                10.toPx()).apply { addRule(RelativeLayout.CENTER_IN_PARENT) }
        search.background = GradientDrawable().apply {
            cornerRadius = (toolbarHeight * .12).toFloat()
            setColor(R.color.background_activity.color)
        }
        search.typeface = FleetTypeFace.regular
        search.setTextColor(R.color.md_black_1000.color)
        search.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14f)
        search.setHintTextColor(R.color.text_gray_light.color)
        hint?.apply { search.hint = this }
        search.setOnQueryChanged(onQueryChanged)
        // The focus listener is read only here, so setOnFocusChanged must be called before
        // addToToolbar for the listener to reach the field.
        focusListener?.apply { search.setFocusChangedListener(this) }
        search.displayIcon = true

        if (listView != null) {
            search.setSearchableList(listView)
        }
        search.loseFocus()

        container.setFillHorizontal()
        container.setBackgroundColor(R.color.md_white_1000.color)
        container.addView(search)
        viewGroup.addView(container)
        // A duration of zero makes the container start collapsed without animation.
        container.collapse(duration = 0)
    }

    fun setOnFocusChanged(focusListener: (Boolean) -> Unit) {
        this.focusListener = focusListener
    }

    fun toggle() {
        if (container.isVisible) container.collapse() else container.expandTo(height)
    }
}
