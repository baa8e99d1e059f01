/*
 * Fragment counterpart of ListActivity for drawer screens. It inflates the same list layout in
 * onCreateView and keeps its listView, while setItems and setViewHolder forward to ContextList's
 * default implementations.
 */
package com.fenlevan.braviria.ui.util.views

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.fenlevan.braviria.R
import com.fenlevan.braviria.data.models.interfaces.Searchable
import com.fenlevan.braviria.ui.BaseDrawerFragment
import com.braviria.components.views.SearchableListView
import com.fenlevan.braviria.ui.util.views.SearchableViewHolder

abstract class ListFragment<T : Searchable>: BaseDrawerFragment(), ContextList<T> {
    override var layoutId: Int = 0
    override var viewHolderClass: Class<SearchableViewHolder>? = null
    override var listView: SearchableListView? = null

    override fun setItems(list: List<T?>) = super<ContextList>.setItems(list)

    override fun setViewHolder(id: Int, c: Class<SearchableViewHolder>?) = super<ContextList>.setViewHolder(id, c)

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        // Inflated with attachToRoot false because the fragment manager adds the returned view to
        // the container itself; listView is null before this runs.
        val view = inflater.inflate(R.layout.list, container, false)
        listView = view.findViewById(R.id.listView)
        return view
    }
}
