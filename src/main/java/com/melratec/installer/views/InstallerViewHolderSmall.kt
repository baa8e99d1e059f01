/*
 * Binds any SearchableIdReferenceable to a compact list row that shows only its searchTitle, with
 * an arrow beside it.
 */
package com.melratec.installer.views

import android.view.LayoutInflater
import android.view.ViewGroup

import com.fenlevan.recyklerview.GenericViewHolder
import com.fenlevan.braviria.data.models.interfaces.SearchableIdReferenceable
import com.melratec.installer.R
import com.melratec.installer.databinding.InstallerListItemSmallBinding
import com.melratec.utils.color
import com.melratec.utils.tint

class InstallerViewHolderSmall(
    override val view: ViewGroup,
    override val bindingInflater: (LayoutInflater, ViewGroup, Boolean) -> InstallerListItemSmallBinding = InstallerListItemSmallBinding::inflate
) : GenericViewHolder<SearchableIdReferenceable, InstallerListItemSmallBinding>(
    view,
    bindingInflater
)
{

    override fun loadView(item: SearchableIdReferenceable)
    {
        // The tint is set again on every bind, so a reused row shows the same red arrow as a new
        // one.
        binding.arrow.tint(R.color.fleet_red.color)
        binding.title.text = item.searchTitle
    }
}
