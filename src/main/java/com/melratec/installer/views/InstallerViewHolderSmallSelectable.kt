/*
 * Binds a SearchableIdReferenceable to a selectable compact row, with a title taken from
 * searchTitle and an icon that shows whether the row is selected. Unlike the other holders, its
 * bindingInflater accepts a nullable parent.
 */
package com.melratec.installer.views

import android.view.LayoutInflater
import android.view.ViewGroup

import com.fenlevan.recyklerview.SelectableGenericViewHolder
import com.fenlevan.braviria.data.models.interfaces.SearchableIdReferenceable
import com.melratec.installer.R
import com.melratec.installer.databinding.InstallerListItemSelectableBinding
import com.melratec.utils.drawable

class InstallerViewHolderSmallSelectable(
    override val view: ViewGroup,
    override val bindingInflater: (LayoutInflater, ViewGroup?, Boolean) -> InstallerListItemSelectableBinding = InstallerListItemSelectableBinding::inflate
): SelectableGenericViewHolder<SearchableIdReferenceable, InstallerListItemSelectableBinding>(view, bindingInflater)
{
    override fun loadView(item: SearchableIdReferenceable)
    {
        // Only the title is set here; the selection icon is changed in selectionChanged.
        binding.title.text = item.searchTitle
    }

    override fun selectionChanged(option: Boolean)
    {
        // A true option shows install_added and a false one shows install_missing. The drawable is
        // loaded from resources again on each change.
        binding.selected.setImageDrawable(if (option) {
            R.drawable.install_added.drawable
        } else {
            R.drawable.install_missing.drawable
        })
    }
}
