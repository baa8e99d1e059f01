/*
 * Binds an InstallerHolderIconBigData to a large list row with an icon, title and subtitle. The
 * title comes from the item's title and the subtitle from its description.
 */
package com.melratec.installer.views

import android.view.LayoutInflater
import android.view.ViewGroup

import com.fenlevan.recyklerview.GenericViewHolder
import com.melratec.installer.R
import com.melratec.installer.databinding.InstallerListItemIconBigBinding
import com.melratec.utils.color
import com.melratec.utils.drawable
import com.melratec.utils.tint

class InstallerViewHolderIconBig(
    override val view: ViewGroup,
    override val bindingInflater: (LayoutInflater, ViewGroup, Boolean) -> InstallerListItemIconBigBinding = InstallerListItemIconBigBinding::inflate
) : GenericViewHolder<InstallerHolderIconBigData, InstallerListItemIconBigBinding>(
    view,
    bindingInflater
)
{

    override fun loadView(item: InstallerHolderIconBigData)
    {
        binding.arrow.tint(R.color.fleet_red.color)
        binding.title.text = item.title
        binding.subtitle.text = item.description
        // The icon resource is turned into a drawable and tinted with the same red as the arrow
        // before it is set, so every icon shows in red.
        binding.icon.setImageDrawable(
            item.icon.drawable
                .tint(R.color.fleet_red.color)
        )
    }
}
