/*
 * Lets an implementer feed nullable items into a SearchableListView and get taps back through
 * onItemSelected. Call setViewHolder before setItems when a custom holder class is wanted.
 * listView must be assigned first, or setItems throws.
 */
package com.fenlevan.braviria.ui.util.views

import com.fenlevan.braviria.data.models.interfaces.Searchable
import com.braviria.components.views.SearchableListView
import com.fenlevan.braviria.ui.util.views.SearchableViewHolder

interface ContextList<T: Searchable> {

    var listView: SearchableListView?
    var layoutId: Int
    var viewHolderClass: Class<SearchableViewHolder>?

    fun onItemSelected(item: T)

    fun setItems(items: List<T?>) {
        // Each holder is built by reflection from the class's last declared constructor, which is
        // passed only the parent view.
        viewHolderClass?.also { viewHolder ->
            listView!!.setItems(items.filterNotNull(), false, viewHolder = { parent, _ -> viewHolder.constructors.last().newInstance(parent) as SearchableViewHolder })
        } ?: listView!!.setItems(items.filterNotNull(), false)
        // The unchecked cast to T assumes the list only holds the items passed in here.
        listView!!.setSearchableListItemListener { item, _ -> onItemSelected(item as T) }
    }

    fun setViewHolder(id: Int, viewHolderClass: Class<SearchableViewHolder>? = null) {
        layoutId = id
        this.viewHolderClass = viewHolderClass
    }
}
