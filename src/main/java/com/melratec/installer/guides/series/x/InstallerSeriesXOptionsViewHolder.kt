/*
 * Shows one label-and-value options row. loadView puts the pair's first string into the title view
 * and its second string into the text view of the row binding, which the default inflater builds
 * with InstallerSeriesXOptionsListItemBinding::inflate.
 */
package com.melratec.installer.guides.series.x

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
