/*
 * Binds a Vehicle into a groups list row, showing its registration and either its alias or a
 * not-set string.
 */
package com.fenlevan.braviria.ui.settings.groups.newgroup

import android.view.LayoutInflater
import android.view.ViewGroup
import com.fenlevan.braviria.R
import com.fenlevan.braviria.data.models.interfaces.Searchable
import com.fenlevan.braviria.data.models.models.Vehicle
import com.fenlevan.braviria.databinding.GroupsVehiclesListItemBinding
import com.braviria.components.views.BaseSearchableViewHolder
import com.melratec.utils.text

open class VehicleViewHolder(override val view: ViewGroup, override val bindingInflater: (LayoutInflater, ViewGroup?, Boolean) -> GroupsVehiclesListItemBinding = GroupsVehiclesListItemBinding::inflate) : BaseSearchableViewHolder<GroupsVehiclesListItemBinding>(view, bindingInflater) {

    override fun selectionChanged(option: Boolean) {
        TODO("not implemented")
    }

    override fun loadView(item: Searchable){
        // Callers must pass a Vehicle, because any other Searchable throws ClassCastException
        // here.
        val v = (item as Vehicle)
        binding.registration.text = v.registration
        // A null or empty alias falls back to the localized vehicles_alias_not_set text.
        binding.alias.text = if (v.alias.isNullOrEmpty()) R.string.vehicles_alias_not_set.text else v.alias
    }
}
