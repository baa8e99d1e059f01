package com.braviria.components.views.toolbar

import android.content.Context
import android.graphics.drawable.GradientDrawable
import android.util.TypedValue
import android.view.ViewGroup
import android.widget.RelativeLayout
import com.braviria.components.views.SearchableEditText
import com.braviria.components.views.SearchableListView
import com.braviria.theme.FleetTypeFace
import com.melratec.braviria.core.components.R
import com.melratec.utils.ExpandableRelativeLayout
import com.melratec.utils.collapse
import com.melratec.utils.expandTo
import com.melratec.utils.color
import com.melratec.utils.isVisible
import com.melratec.utils.setFillHorizontal
import com.melratec.utils.toPx

/**
 * Represents search view that fills the whole toolbar
 *
 * @param context
 * @param listView Optional list view to be associated with the search view.
 * @param hint Optional hint to be shown in the search box
 * @param onQueryChanged Optional callback to be called when the query changes
 */
class ToolbarSearchView(
    val context: Context,
    val listView:SearchableListView? = null,
    val hint : String? = null,
    private val onQueryChanged : ((String) -> Unit)? = null,
) {
    /**
     * Assigned only in addToToolbar; reading it before that call throws
     * UninitializedPropertyAccessException.
     */
    lateinit var search: SearchableEditText
    var height = 0
    val container = ExpandableRelativeLayout(context)
    /**
     * Read once in addToToolbar, so it must be set before that call to reach the search field.
     */
    var focusListener: ((Boolean) -> Unit) ?= null


    /**
     * Adds this search view to a toolbar
     *
     * @param toolbarHeight
     * @param toolbarWidth
     * @param viewGroup
     */
    fun addToToolbar(toolbarHeight : Int, toolbarWidth : Int, viewGroup: ViewGroup ) {
        search = SearchableEditText(context)
        // Example: a 100 px toolbar gives 80, the height the container expands to in toggle().
        height = (toolbarHeight*.8).toInt()
        // Field is 70% of toolbar width and 10 dp shorter than the container, e.g. 700 px wide
        // toolbar gives 490 px.
        val layoutParams = RelativeLayout.LayoutParams((toolbarWidth*.7).toInt(),height-10.toPx())
        layoutParams.addRule(RelativeLayout.CENTER_IN_PARENT)
        search.layoutParams = layoutParams

        val background = GradientDrawable()
        // Radius scales with the toolbar, e.g. 100 px toolbar gives 12 px corners.
        background.cornerRadius = (toolbarHeight*.12).toFloat()
        background.setColor(R.color.background_alt.color)
        search.background = background

        search.typeface = FleetTypeFace.regular(context)
        search.setTextColor(R.color.text_black.color)
        search.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14F)
        search.setHintTextColor(R.color.text_gray.color)
        hint?.let {search.hint = it}
        search.setOnQueryChanged(onQueryChanged)
        focusListener?.let {
            search.setFocusChangedListener(it)
        }
        search.displayIcon = true
        listView?.let {
            search.setSearchableList(it)
        }
        // Starts unfocused so the hidden bar does not hold focus or raise the keyboard.
        search.loseFocus()

        container.setFillHorizontal()
        container.setBackgroundColor(R.color.background.color)
        container.addView(search)

        viewGroup.addView(container)
        // Zero duration so the bar starts hidden with no visible animation; toggle() reveals it.
        container.collapse(0)
    }

    /**
     * Toggle search bar visibility
     *
     */
    fun toggle() {
        // Relies on collapse() hiding the container, so the visibility check tells open from
        // closed; expanding always targets the height set in addToToolbar, which is 0 if that was
        // never called.
        if (container.isVisible) container.collapse() else container.expandTo(height)
    }

    /**
     * Sets a listener to be used once this view loses or gains focus
     *
     * @param focusListener
     */
    fun setOnFocusChanged(focusListener : ((Boolean) -> Unit)) {
        // Only stored; has no effect once addToToolbar has already run.
        this.focusListener = focusListener
    }
}
