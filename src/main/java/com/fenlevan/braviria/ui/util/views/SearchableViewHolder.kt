/*
 * Row holder for Searchable items that inflates SearchableListItemBinding by default and fills the
 * row from each item's search title.
 */
package com.fenlevan.braviria.ui.util.views

import android.view.LayoutInflater
import android.view.ViewGroup
import com.fenlevan.braviria.data.models.interfaces.Searchable
import com.fenlevan.braviria.databinding.SearchableListItemBinding
import com.braviria.components.views.BaseSearchableViewHolder

/**
 * Subclasses or callers may pass another inflate function, as long as it still returns
 * SearchableListItemBinding.
 */
open class SearchableViewHolder(
    override val view: ViewGroup,
    override val bindingInflater: (inflater: LayoutInflater, parent: ViewGroup?, attachToParent: Boolean) -> SearchableListItemBinding =
        SearchableListItemBinding::inflate
): BaseSearchableViewHolder<SearchableListItemBinding>(
    view,
    bindingInflater,
) {
    override fun selectionChanged(option: Boolean) {
        TODO("Not yet implemented")
    }

    /**
     * Only the title is set; every other view in the binding keeps whatever it already shows.
     */
    override fun loadView(item: Searchable) {
        binding.title.text = item.searchTitle
    }
}
