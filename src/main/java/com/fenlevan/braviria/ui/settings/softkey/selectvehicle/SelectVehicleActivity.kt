/*
 * Inflates the selection layout and hands its list view to the ContextList behaviour. The
 * viewHolder and items properties forward to ContextList's setters, and the class is left as it is
 * for subclasses to drive.
 */
package com.fenlevan.braviria.ui.settings.softkey.selectvehicle

import android.os.Bundle
import com.fenlevan.braviria.data.models.interfaces.Searchable
import com.fenlevan.braviria.databinding.SelectVehicleBinding
import com.braviria.components.views.BaseActivity
import com.braviria.components.views.BaseSearchableViewHolder
import com.braviria.components.views.ContextList
import com.braviria.components.views.SearchableListView
import kotlin.reflect.KClass

/**
 * Screen listing vehicles to pick one from. Subclasses set the view holder class before the
 * items, and get the tapped vehicle in onItemSelected.
 */
abstract class SelectVehicleActivity<T : Searchable> : BaseActivity(), ContextList<T> {
    override var viewHolderClass: KClass<BaseSearchableViewHolder<*>>? = null
    override var listView: SearchableListView? = null

    /**
     * Inflated on first access; LazyThreadSafetyMode.NONE has no locking, so the binding must only
     * be touched on the main thread.
     */
    val binding by lazy(LazyThreadSafetyMode.NONE) { SelectVehicleBinding.inflate(layoutInflater) }

    /**
     * Renames the generated setter so its JVM name is not setViewHolder, the method its body
     * calls. A null value clears viewHolderClass directly.
     */
    @set:JvmName("assignViewHolder")
    var viewHolder: KClass<*>?
        get() = viewHolderClass
        set(value) {
            if (value != null) setViewHolder(value) else viewHolderClass = null
        }

    /**
     * The setter stores the list and then passes it to ContextList.setItems. The JVM name is
     * changed so the setter is not named setItems.
     */
    @set:JvmName("assignItems")
    var items: List<T> = emptyList()
        set(value) {
            field = value
            setItems(value)
        }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(binding.root)
        // listView stays null until this point in onCreate, after the layout has been set.
        listView = binding.listView
    }
}
