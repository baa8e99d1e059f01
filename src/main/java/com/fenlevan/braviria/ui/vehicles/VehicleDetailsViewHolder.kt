/*
 * Fills one vehicle list row from a Searchable item. loadView casts it to Vehicle, writes the
 * registration and alias text, and shows one badge for each active mode. It then shows the "no
 * modes" label only when none of those badges ended up visible.
 */
package com.fenlevan.braviria.ui.vehicles

import android.view.ViewGroup
import com.fenlevan.braviria.R
import com.fenlevan.braviria.data.models.interfaces.Searchable
import com.fenlevan.braviria.data.models.Vehicle
import com.fenlevan.braviria.ui.domain.modelextensions.isGarageModeActive
import com.fenlevan.braviria.ui.domain.modelextensions.isNoAlertsModeActive
import com.fenlevan.braviria.ui.domain.modelextensions.isTransportModeActive
import com.fenlevan.braviria.ui.util.views.SearchableViewHolder
import com.melratec.utils.color
import com.melratec.utils.text
import com.melratec.utils.isVisible
import com.melratec.utils.isVisible
import com.melratec.utils.tint
import kotlinx.android.synthetic.main.vehicles_details_list_item.view.*

class VehicleDetailsViewHolder(override val view: ViewGroup) : SearchableViewHolder(view) {
    override fun selectionChanged(option: Boolean) {
        TODO("not implemented")
    }

    override fun loadView(item: Searchable) {
        // Any item that is not a Vehicle makes this cast throw ClassCastException.
        val vehicle: Vehicle = item as Vehicle

        view.registration.text = vehicle.registration

        // A null alias and an empty alias both fall back to the placeholder string resource.
        view.alias.text = if (vehicle.alias.isNullOrEmpty()) R.string.vehicles_alias_not_set.text else vehicle.alias

        view.noAlertsMode.isVisible = vehicle.isNoAlertsModeActive()
        view.garageMode.isVisible = vehicle.isGarageModeActive()
        view.transportMode.isVisible = vehicle.isTransportModeActive()
        // Comparing with true means a null flag hides the badge, the same as false.
        view.zeroSpeedMode.isVisible = vehicle.zeroSpeedMode == true
        view.privacyMode.isVisible = vehicle.privacyMode == true
        // Immobilisation mode is always hidden
        view.immobilisationMode.isVisible = false

        view.arrow.tint(R.color.fleet_red.color)

        // This reads back the visibilities set above, so it must stay after them. For example, if
        // only garage mode is active, modesNone is hidden; if every mode is off, modesNone is
        // shown.
        view.modesNone.isVisible = !(view.noAlertsMode.isVisible ||
                view.garageMode.isVisible ||
                view.transportMode.isVisible ||
                view.zeroSpeedMode.isVisible ||
                view.privacyMode.isVisible ||
                view.immobilisationMode.isVisible)
    }
}
