/*
 * Shows one settings list row: the base searchable view holder inflates the row, by default with
 * SettingsListItemBinding::inflate, and loadView writes the item's search title into the row's
 * title view.
 */
package com.fenlevan.braviria.ui.settings

import android.view.LayoutInflater
import android.view.ViewGroup

import com.fenlevan.braviria.data.models.interfaces.Searchable
import com.fenlevan.braviria.databinding.SettingsListItemBinding
import com.braviria.components.views.BaseSearchableViewHolder

open class SettingsViewHolder(
    override val view: ViewGroup,
    override val bindingInflater: (LayoutInflater, ViewGroup?, Boolean) -> SettingsListItemBinding = SettingsListItemBinding::inflate,
): BaseSearchableViewHolder<SettingsListItemBinding>(view, bindingInflater) {
    override fun selectionChanged(option: Boolean) {
        TODO("Not yet implemented")
    }

    override fun loadView(item: Searchable) {
        // Reads searchTitle rather than casting to SettingsItem, so any Searchable can be shown;
        // for a SettingsItem this is its title.
        binding.title.text = item.searchTitle
    }
}
