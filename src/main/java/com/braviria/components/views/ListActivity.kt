package com.braviria.components.views

import android.os.Bundle
import com.fenlevan.braviria.data.models.interfaces.Searchable
import com.melratec.braviria.core.components.databinding.ListBinding
import kotlin.reflect.KClass

/**
 * An activity showing a searchable list; subclasses set the view holder class and the items, and
 * get the tapped item in onItemSelected.
 */
abstract class ListActivity<T : Searchable> : BaseActivity(), ContextList<T> {
    override var viewHolderClass: KClass<BaseSearchableViewHolder<*>>? = null
    override var listView: SearchableListView? = null

    val binding by lazy(LazyThreadSafetyMode.NONE) { ListBinding.inflate(layoutInflater) }

    var viewHolder: KClass<*>?
        get() = viewHolderClass
        /**
         * Renamed on the JVM because the default setter name would clash with setViewHolder; null
         * clears the class without calling it.
         */
        @JvmName("assignViewHolder") set(value) {
            if (value != null) setViewHolder(value) else viewHolderClass = null
        }

    /**
     * Setting the items shows them with the current view holder, so viewHolder is set first.
     */
    @Suppress("UNCHECKED_CAST")
    var items: List<T>
        get() = (listView?.itemsList as List<T>?) ?: listOf()
        /**
         * Same rename as above, avoiding a clash with setItems.
         */
        @JvmName("assignItems") set(value) = setItems(value)

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(binding.root)
        // Until this runs, listView is null and items reads as an empty list.
        listView = binding.listView
    }
}
