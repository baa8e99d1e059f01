/*
 * Binds a customer search result to a list row by writing the result's company into the row's
 * title text view, which is looked up on each bind.
 */
package com.melratec.installer.newVehicle

import android.view.View
import android.widget.TextView
import com.fenlevan.recyklerview.GenericViewHolder
import com.fenlevan.braviria.data.models.installer.InstallerCustomerSearchResult
import com.melratec.installer.R

private class ViewHolder(
        private val view: View
) : GenericViewHolder<InstallerCustomerSearchResult>(view) {

    override fun getView() = view

    override fun loadView(item: InstallerCustomerSearchResult) {
        view.findViewById<TextView>(R.id.title).text = item.company
    }
}
