/*
 * Inflates a plain list layout and hands its list view to the ContextList behaviour. The
 * viewHolder property forwards a class to ContextList.setViewHolder, or clears it on null.
 */
package com.fenlevan.braviria.ui.util

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.fenlevan.braviria.R
import com.fenlevan.braviria.data.models.interfaces.Searchable
import com.braviria.components.views.BaseSearchableViewHolder
import com.braviria.components.views.ContextList
import com.braviria.components.views.SearchableListView
import kotlin.reflect.KClass

/**
 * Drawer fragment showing a searchable list. viewHolder must be set before setItems, and each
 * row's holder is built from that class's first constructor.
 */
abstract class BaseListFragment<T : Searchable> : BaseFragment(), ContextList<T> {
    override var viewHolderClass: KClass<BaseSearchableViewHolder<*>>? = null
    override var listView: SearchableListView? = null

    /**
     * Renames the generated setter so its JVM name is not setViewHolder, the method its body
     * calls. Null clears viewHolderClass without going through ContextList.
     */
    @set:JvmName("assignViewHolder")
    var viewHolder: KClass<*>?
        get() = viewHolderClass
        set(value) {
            if (value != null) setViewHolder(value) else viewHolderClass = null
        }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val view = inflater.inflate(R.layout.list, container, false)
        // listView is null until the view is created, so items set before onCreateView have no
        // list to reach.
        listView = view.findViewById(R.id.listView)
        return view
    }
}
