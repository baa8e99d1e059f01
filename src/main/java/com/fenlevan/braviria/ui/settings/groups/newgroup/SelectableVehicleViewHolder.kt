/*
 * Binds a selectable vehicle row: loadView unwraps the SelectableVehicle, lets VehicleViewHolder
 * fill in the text, then swaps the arrow for a check mark drawn through selectionChanged.
 */
package com.fenlevan.braviria.ui.settings.groups.newgroup

import android.graphics.drawable.GradientDrawable
import android.view.LayoutInflater
import android.view.ViewGroup
import com.fenlevan.braviria.R
import com.fenlevan.braviria.data.models.interfaces.Searchable
import com.fenlevan.braviria.databinding.GroupsVehiclesListItemBinding
import com.melratec.utils.color
import com.melratec.utils.drawable
import com.melratec.utils.isVisible
import com.melratec.utils.tint
import com.melratec.utils.toPx

open class SelectableVehicleViewHolder(override val view: ViewGroup, override val bindingInflater: (LayoutInflater, ViewGroup?, Boolean) -> GroupsVehiclesListItemBinding = GroupsVehiclesListItemBinding::inflate) : VehicleViewHolder(view) {

    /**
     * Both drawables are built once per holder: the selected state uses the filled red circle, and
     * the deselected state uses an outlined circle with a red stroke of 2.toPx().
     */
    val selectedDrawable = (R.drawable.bg_bordered_circle_red_filled.drawable as GradientDrawable).tint(R.color.fleet_red.color)

    val deSelectedDrawable = (R.drawable.bg_bordered_circle_red.drawable as GradientDrawable).apply {
        setStroke(2.toPx(), R.color.fleet_red.color) // Set border color and width
    }

    override fun selectionChanged(option: Boolean){
        binding.checkMark.setImageDrawable(if (option) selectedDrawable else deSelectedDrawable )
    }

    override fun loadView(item: Searchable) {
        // The parent casts its item to Vehicle, so it must receive the unwrapped vehicle rather
        // than the wrapper.
        super.loadView((item as SelectableVehicle).vehicle)
        binding.arrow.isVisible = false
        binding.checkMark.isVisible = true
        selectionChanged(selected)
    }
}
