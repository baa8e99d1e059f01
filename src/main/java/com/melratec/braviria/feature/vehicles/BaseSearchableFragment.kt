package com.melratec.braviria.feature.vehicles

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import com.braviria.components.views.BaseSearchableViewHolder
import com.braviria.components.views.ContextList
import com.braviria.components.views.SearchableListView
import com.fenlevan.braviria.data.models.interfaces.Searchable
import com.melratec.braviria.core.components.databinding.ListBinding
import kotlin.reflect.KClass

/**
 * A fragment showing a searchable list; subclasses set the view holder class and the items, and
 * get the tapped item in onItemSelected.
 */
abstract class BaseSearchableFragment<T : Searchable> : Fragment(), ContextList<T> {
    /**
     * Stays null until a subclass sets it.
     */
    override var viewHolderClass: KClass<BaseSearchableViewHolder<*>>? = null
    override var listView: SearchableListView? = null

    /**
     * Set in onCreateView, so reading it before then throws.
     */
    lateinit var binding: ListBinding

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        // Not attached to container; the returned view is added to the hierarchy by the fragment
        // manager.
        binding = ListBinding.inflate(inflater, container, false)
        // listView stays null until the view is created.
        listView = binding.listView
        return binding.root
    }
}
