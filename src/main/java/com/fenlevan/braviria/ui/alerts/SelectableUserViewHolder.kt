/*
 * Shows one user row in an alert's selectable user list, with the user's name and email and a red
 * circle checkmark. The circle is filled when the row is selected and outlined when it is not.
 * loadView hides the arrow, shows the checkmark and calls selectionChanged with the item's stored
 * selection. Both drawables are built when the holder is constructed, before any bind.
 */
package com.fenlevan.braviria.ui.alerts

import android.graphics.drawable.Drawable
import android.graphics.drawable.GradientDrawable
import android.view.LayoutInflater
import android.view.ViewGroup
import com.fenlevan.braviria.R
import com.fenlevan.braviria.data.models.interfaces.Searchable
import com.fenlevan.braviria.data.models.interfaces.fullName
import com.fenlevan.braviria.databinding.AlertUsersListItemBinding
import com.braviria.components.views.BaseSearchableViewHolder
import com.melratec.utils.color
import com.melratec.utils.drawable
import com.melratec.utils.isVisible
import com.melratec.utils.tint
import com.melratec.utils.toPx

open class SelectableUserViewHolder(
    override val view: ViewGroup,
    override val bindingInflater: (LayoutInflater, ViewGroup?, Boolean) -> AlertUsersListItemBinding = AlertUsersListItemBinding::inflate
) : BaseSearchableViewHolder<AlertUsersListItemBinding>(view, bindingInflater) {

    /**
     * Filled circle tinted red for the selected state; the resource must inflate as a
     * GradientDrawable or the cast throws.
     */
    val selectedDrawable: Drawable = (R.drawable.bg_bordered_circle_red_filled.drawable as GradientDrawable)
        .tint(R.color.fleet_red.color)

    /**
     * Outlined circle for the unselected state, with a red stroke of 2 converted through toPx.
     */
    val deSelectedDrawable: GradientDrawable = (R.drawable.bg_bordered_circle_red.drawable as GradientDrawable)
        .apply { setStroke(2.toPx(), R.color.fleet_red.color) }

    override fun selectionChanged(option: Boolean) {
        binding.checkMark.setImageDrawable(
            if (option) selectedDrawable else deSelectedDrawable
        )
    }

    override fun loadView(item: Searchable) {
        // Any Searchable that is not a SelectableUser makes this cast throw ClassCastException.
        with(item as SelectableUser) {
            binding.apply {
                name.text = this@with.user.fullName
                email.text = this@with.user.email
                arrow.isVisible = false
                checkMark.isVisible = true
                // Resets the checkmark from this item's own flag, so a recycled holder does not
                // keep the previous row's state.
                selectionChanged(selected)
            }
        }
    }
}
