/*
 * Binds a pair of strings to a large list row, with the first string as the title and the second
 * as the subtitle.
 */
package com.melratec.installer.views

import android.view.LayoutInflater
import android.view.ViewGroup

import com.fenlevan.recyklerview.GenericViewHolder
import com.melratec.installer.R
import com.melratec.installer.databinding.InstallerListItemBigBinding
import com.melratec.utils.color
import com.melratec.utils.tint

class InstallerViewHolderBig(
    override val view: ViewGroup,
    override val bindingInflater: (LayoutInflater, ViewGroup, Boolean) -> InstallerListItemBigBinding = InstallerListItemBigBinding::inflate
) : GenericViewHolder<Pair<String, String>, InstallerListItemBigBinding>(view, bindingInflater)
{

    override fun loadView(item: Pair<String, String>)
    {
        // The arrow is tinted red on every bind, not once when the holder is created, so each
        // reused row gets the same tint.
        binding.arrow.tint(R.color.fleet_red.color)
        binding.title.text = item.first
        binding.subtitle.text = item.second
    }
}
