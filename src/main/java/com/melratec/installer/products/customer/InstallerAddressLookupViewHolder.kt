/*
 * Builds one row of the address lookup list: the arrow is tinted once when the holder is created,
 * and each bind writes the item's address parts as a single line.
 */
package com.melratec.installer.products.customer

import android.view.LayoutInflater
import android.view.ViewGroup
import com.fenlevan.recyklerview.GenericViewHolder
import com.fenlevan.braviria.data.models.models.installer.InstallerAddressLookup
import com.melratec.installer.R
import com.melratec.installer.databinding.InstallerAddressLookupListItemBinding
import com.melratec.utils.color
import com.melratec.utils.tint

class InstallerAddressLookupViewHolder(
    override val view: ViewGroup,
    override val bindingInflater:
    (LayoutInflater, ViewGroup, Boolean) -> InstallerAddressLookupListItemBinding = InstallerAddressLookupListItemBinding::inflate
) : GenericViewHolder<InstallerAddressLookup, InstallerAddressLookupListItemBinding>(
    view, bindingInflater
) {
    init {
        binding.arrow.tint(R.color.fleet_red.color)
    }

    override fun loadView(item: InstallerAddressLookup) {
        // Null and blank parts are dropped before joining, so no empty gaps appear: address "1
        // High St", addressLine2 null, addressLine3 "", city "Leeds", county " " gives "1 High St,
        // Leeds".
        binding.title.text = listOf(
            item.address, item.addressLine2, item.addressLine3, item.city, item.county
        ).mapNotNull { it?.ifBlank { null } }.joinToString(", ")
    }
}
