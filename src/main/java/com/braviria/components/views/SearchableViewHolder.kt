/*
 * Default row holder for SearchableListView. It inflates AllListItemSearchBinding, shows each
 * item's searchTitle and toggles the selected icon to match the selection state.
 */
package com.braviria.components.views

import android.view.LayoutInflater
import android.view.ViewGroup
import com.fenlevan.braviria.data.models.interfaces.Searchable
import com.melratec.braviria.core.components.databinding.AllListItemSearchBinding
import com.melratec.utils.isVisible

@Suppress("UNCHECKED_CAST")
open class SearchableViewHolder(
    view: ViewGroup,
    override val bindingInflater: (layoutInflater: LayoutInflater, parent: ViewGroup?, attachToParent: Boolean) -> AllListItemSearchBinding = AllListItemSearchBinding::inflate
) : BaseSearchableViewHolder<AllListItemSearchBinding>(view, bindingInflater){
    override val view = view

    override fun loadView(item: Searchable){
        // Each bind overwrites the title, so a recycled row never keeps an earlier item's text.
        binding.title.text = item.searchTitle
    }

    override fun selectionChanged(selected: Boolean) {
        binding.selectedIcon.isVisible = selected
    }
}
