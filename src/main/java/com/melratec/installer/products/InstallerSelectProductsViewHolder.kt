/*
 * Binds one selectable product card in a list. Loading an item shows the product's icon, and a
 * change in selection draws or removes the card's outline.
 */
package com.melratec.installer.products

import android.view.LayoutInflater
import android.view.ViewGroup

import com.fenlevan.recyklerview.SelectableGenericViewHolder
import com.melratec.installer.databinding.InstallerSelectProductListItemBinding
import com.melratec.utils.drawable
import com.melratec.utils.toPx

class InstallerSelectProductsViewHolder(
    override val view: ViewGroup,
    override val bindingInflater: (LayoutInflater, ViewGroup?, Boolean) -> InstallerSelectProductListItemBinding = InstallerSelectProductListItemBinding::inflate,
) : SelectableGenericViewHolder<Product, InstallerSelectProductListItemBinding>(view, bindingInflater) {

    override fun loadView(item: Product) {
        binding.icon.setImageDrawable(item.icon.drawable)
    }

    override fun selectionChanged(option: Boolean) {
        // A selected card gets a stroke of 3 passed through toPx; an unselected one gets zero, so
        // no outline shows.
        binding.cardView.strokeWidth = if(option) 3.toPx() else 0
    }

}
