/*
 * Fills one options list row from a pair of strings. loadView writes the pair's first string into
 * the row's title view and its second string into the text view, using the binding built by the
 * given inflater, which defaults to InstallerSeriesXOptionsListItemBinding::inflate.
 */
package com.melratec.installer.guides.series.s

import android.view.LayoutInflater
import android.view.ViewGroup
import com.fenlevan.recyklerview.GenericViewHolder
import com.melratec.installer.databinding.InstallerSeriesXOptionsListItemBinding

class InstallerSeriesXOptionsViewHolder(
        override val view: ViewGroup,
        override val bindingInflater: (LayoutInflater, ViewGroup, Boolean) -> InstallerSeriesXOptionsListItemBinding = InstallerSeriesXOptionsListItemBinding::inflate
) : GenericViewHolder<Pair<String, String>, InstallerSeriesXOptionsListItemBinding>(view, bindingInflater) {

    override fun loadView(item: Pair<String, String>) {
        (binding as InstallerSeriesXOptionsListItemBinding).title.setText(item.first)
        (binding as InstallerSeriesXOptionsListItemBinding).text.setText(item.second)
    }
}
