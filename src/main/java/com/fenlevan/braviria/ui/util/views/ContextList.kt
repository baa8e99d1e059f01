package com.fenlevan.braviria.ui.util.views

import com.fenlevan.braviria.data.interfaces.Searchable
import com.fenlevan.braviria.ui.util.views.search.SearchableListView
import com.fenlevan.braviria.ui.util.views.search.SearchableViewHolder

/**
 * listView must be set before setItems is called, or the !! calls throw.
 */
interface ContextList<T: Searchable> {

    var listView: SearchableListView?
    var layoutId: Int
    var viewHolderClass: Class<SearchableViewHolder>?

    fun onItemSelected(item: T)

    fun setItems(items: List<T?>) {
        // A custom holder class is built through its last declared constructor, which must take
        // the item view as its only argument.
        viewHolderClass?.also { viewHolder ->
            listView!!.setItems(items, false, layoutId, viewHolderProducer = { viewHolder.constructors.last().newInstance(it) as SearchableViewHolder })
        } ?: listView!!.setItems(items, false, layoutId)
        // The unchecked cast assumes every selected item is a T.
        listView!!.setSearchableListItemListener { item, _ -> onItemSelected(item as T) }
    }

    fun setViewHolder(id: Int, viewHolderClass: Class<SearchableViewHolder>? = null) {
        layoutId = id
        this.viewHolderClass = viewHolderClass
    }
}
