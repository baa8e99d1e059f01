/*
 * Base activity for screens that list Searchable items. onCreate sets the shared list layout and
 * stores its listView. List behavior comes from ContextList, and the setItems and setViewHolder
 * overrides forward to its default implementations. Subclasses must provide toolbar().
 */
package com.fenlevan.braviria.ui.util.views

import android.os.Bundle
import com.fenlevan.braviria.R
import com.fenlevan.braviria.data.models.interfaces.Searchable
import com.fenlevan.braviria.ui.BaseActivity
import com.braviria.components.views.SearchableListView
import com.fenlevan.braviria.ui.util.views.SearchableViewHolder
import com.fenlevan.braviria.ui.util.views.toolbar.CustomToolbar

abstract class ListActivity<T : Searchable>: BaseActivity(), ContextList<T> {
    override var layoutId: Int = 0
    override var viewHolderClass: Class<SearchableViewHolder>? = null
    override var listView: SearchableListView? = null
    abstract protected override fun toolbar(): CustomToolbar

    override fun setItems(list: List<T?>) = super<ContextList>.setItems(list)

    override fun setViewHolder(id: Int, c: Class<SearchableViewHolder>?) = super<ContextList>.setViewHolder(id, c)

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.list)
        // listView stays null until this lookup runs.
        listView = findViewById(R.id.listView)
    }
}
