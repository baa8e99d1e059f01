/*
 * A single-line search field that hands each text change to an attached SearchableListView and to
 * an optional callback. It can also show a search icon at its right end. The icon shows only while
 * the field is unfocused and empty, and only when displayIcon is true. Setting displayIcon applies
 * the choice at once.
 */
package com.braviria.components.views

import android.content.Context
import android.graphics.Rect
import android.text.InputType
import android.util.AttributeSet
import android.view.inputmethod.EditorInfo
import androidx.core.content.ContextCompat
import com.melratec.braviria.core.components.R
import com.melratec.utils.text

class SearchableEditText : FocusableEditText {
    /**
     * Copy of the current text, refreshed on each text change before the list and the callback are
     * told.
     */
    var stringValue = ""
    private var searchableList: SearchableListView? = null
    private var onQueryChanged: ((value: String) -> Unit)? = null
    var displayIcon = false
        set(value) {
            field = value
            showIcon(value)
        }

    constructor(context: Context) : super(context) {
        init()
    }

    constructor(context: Context, attrs: AttributeSet) : super(context, attrs) {
        init()
    }

    constructor(context: Context, attrs: AttributeSet, defStyleAttr: Int) : super(context, attrs, defStyleAttr) {
        init()
    }

    fun init() {
        setPadding(20, 0, 20, 0)
        setMaxLines(1)
        setInputType(InputType.TYPE_CLASS_TEXT)
        setImeOptions(EditorInfo.IME_ACTION_SEARCH)

        setOnDonePressedListener {
            loseFocus()
        }

        setHint(R.string.search_vehicles_placeholder.text)

        // displayIcon is still false at this point, so this call returns without drawing; the icon
        // first appears when a caller sets displayIcon to true.
        showIcon(true)
    }

    override fun onFocusChanged(focused: Boolean, direction: Int, previouslyFocusedRect: Rect?) {
        super.onFocusChanged(focused, direction, previouslyFocusedRect)

        if(focused) {
            showIcon(false)
        } else {
            // Leaving focus brings the icon back only when the field is empty, so it stays hidden
            // while a query is present.
            if(getText().isNullOrEmpty()) showIcon(true)
        }
    }

    override fun onTextChanged(text: CharSequence, start: Int, lengthBefore: Int, lengthAfter: Int) {
        super.onTextChanged(text, start, lengthBefore, lengthAfter)

        stringValue = text.toString()

        searchableList?.queryUpdated(stringValue)

        onQueryChanged?.invoke(stringValue)
    }

    fun setSearchableList(list: SearchableListView) {
        searchableList = list
    }

    fun setOnQueryChanged(callback: ((value: String) -> Unit)?) {
        onQueryChanged = callback
    }

    private fun showIcon(option: Boolean) {
        if(!displayIcon) return

        if (option) {
            val icon = ContextCompat.getDrawable(context, R.drawable.ic_search)!!
            // The icon is drawn at 30% of its intrinsic size, truncated: a 96 by 96 drawable
            // becomes 28 by 28.
            icon.setBounds(0, 0, (icon.intrinsicWidth * 0.3).toInt(), (icon.intrinsicHeight * 0.3).toInt())
            setCompoundDrawables(null, null, icon, null)
        }
        else {
            setCompoundDrawables(null, null, null, null)
        }
    }
}
