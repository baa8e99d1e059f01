/*
 * Binds one postcode lookup match to a list row by showing its address parts in a single title
 * TextView.
 */
package com.melratec.installer.newVehicle

import android.view.View
import android.widget.TextView
import com.fenlevan.recyklerview.GenericViewHolder
import com.fenlevan.braviria.data.models.installer.InstallerAddressLookup
import com.melratec.installer.R

class InstallerAddressLookupViewHolder(private val view: View) : GenericViewHolder<InstallerAddressLookup>(view) {
    override fun getView(): View {
        return view
    }

    override fun loadView(item: InstallerAddressLookup) {
        // The five parts appear in a fixed order, separated by commas.
        getView().findViewById<TextView>(R.id.title).text = "${item.address}, ${item.addressLine2}, ${item.addressLine3}, ${item.city}, ${item.county}"
    }
}
