/*
 * Binds a VehicleGroup into one searchable list row, showing its name and vehicle count, with the
 * row binding inflated by bindingInflater (GroupsListItemBinding::inflate by default).
 */
package com.fenlevan.braviria.ui.settings.groups

import android.view.LayoutInflater
import android.view.ViewGroup

import com.fenlevan.braviria.data.models.interfaces.Searchable
import com.fenlevan.braviria.data.models.models.VehicleGroup
import com.fenlevan.braviria.databinding.GroupsListItemBinding
import com.braviria.components.views.BaseSearchableViewHolder

class GroupViewHolder(override val view: ViewGroup, override val bindingInflater: (inflater: LayoutInflater, root: ViewGroup?, attachToRoot: Boolean) -> GroupsListItemBinding = GroupsListItemBinding::inflate) : BaseSearchableViewHolder<GroupsListItemBinding>(view, bindingInflater)
{
    override fun loadView(item: Searchable)
    {
        // The cast throws ClassCastException if the list passes any Searchable that is not a
        // VehicleGroup.
        val group = item as VehicleGroup
        binding.title.text = group.name
        // A null vehicleCount is shown as "0".
        binding.count.text = (group.vehicleCount ?: 0).toString()
    }

    override fun selectionChanged(option: Boolean)
    {
        TODO("Not yet implemented")
    }
}
