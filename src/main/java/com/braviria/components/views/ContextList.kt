package com.braviria.components.views

import com.fenlevan.braviria.data.models.interfaces.Searchable
import kotlin.reflect.KClass

interface ContextList<T: Searchable> {
    var viewHolderClass : KClass<BaseSearchableViewHolder<*>>?
    var listView : SearchableListView?

    fun setViewHolder(viewHolderClass: KClass<*>) {
        this.viewHolderClass = viewHolderClass as KClass<BaseSearchableViewHolder<*>>
    }

    // Viewholder se vytvari reflexi z prvniho konstruktoru viewHolderClass, ktery dostane viewgroupu jako prvni parametr
    fun setItems(items: List<T>) {
        // Both listView and viewHolderClass must be set before setItems, otherwise the !! throws.
        listView!!.setItems(items, false) {viewGroup, position ->
            // Vezmi prvni konstruktor a predej mu viewgroupu jako prvni parametr

                val constructor = viewHolderClass!!.constructors.first()
                val parameters = constructor.parameters.first()

                constructor.callBy( mapOf(parameters to viewGroup))
            }

        // Nastavit listenner pro vyber polozky
        listView!!.setSearchableListItemListener { item, _ ->
            onItemSelected(item as T)
        }
    }

    fun onItemSelected(item: T)
}
