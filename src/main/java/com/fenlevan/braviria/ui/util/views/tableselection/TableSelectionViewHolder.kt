/*
 * Binds one TableSelectionItem row by writing its title into the list-item layout; the id is not
 * shown. The layout's generated inflate function is passed to GenericViewHolder as the default
 * bindingInflater.
 */
package com.fenlevan.braviria.ui.util.views.tableselection

import android.view.LayoutInflater
import android.view.ViewGroup
import com.fenlevan.recyklerview.GenericViewHolder
import com.fenlevan.braviria.databinding.ViewTableSelectionListItemBinding

class TableSelectionViewHolder(
    override val view: ViewGroup,
    override val bindingInflater: (LayoutInflater, ViewGroup?, Boolean) -> ViewTableSelectionListItemBinding = ViewTableSelectionListItemBinding::inflate
) : GenericViewHolder<TableSelectionItem, ViewTableSelectionListItemBinding>(view, bindingInflater) {
    override fun loadView(item: TableSelectionItem) {
        binding.itemTitle.text = item.title
    }
}
