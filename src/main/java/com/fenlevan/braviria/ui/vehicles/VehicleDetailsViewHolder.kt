package com.fenlevan.braviria.ui.vehicles

import android.view.View
import com.fenlevan.braviria.R
import com.fenlevan.braviria.data.interfaces.Searchable
import com.fenlevan.braviria.data.models.Vehicle
import com.fenlevan.braviria.ui.domain.modelextensions.isGarageModeActive
import com.fenlevan.braviria.ui.domain.modelextensions.isNoAlertsModeActive
import com.fenlevan.braviria.ui.domain.modelextensions.isTransportModeActive
import com.fenlevan.braviria.ui.util.views.search.SearchableViewHolder
import com.melratec.utils.getColor
import com.melratec.utils.getText
import com.melratec.utils.isVisible
import com.melratec.utils.setVisible
import com.melratec.utils.tint
import kotlinx.android.synthetic.main.vehicles_details_list_item.view.*

class VehicleDetailsViewHolder(private val view: View) : SearchableViewHolder(view) {
    override fun getView(): View {
        return view
    }

    override fun selectionChanged(option: Boolean) {
        TODO("not implemented")
    }

    override fun loadView(item: Searchable) {
        // The cast throws ClassCastException if this holder is bound to any Searchable that isn't
        // a Vehicle.
        val vehicle: Vehicle = item as Vehicle

        view.registration.text = vehicle.registration

        // Both null and empty aliases fall back to the "not set" text.
        view.alias.text = if (vehicle.alias.isNullOrEmpty()) getText(R.string.vehicles_alias_not_set) else vehicle.alias

        view.noAlertsMode.setVisible(vehicle.isNoAlertsModeActive())
        view.garageMode.setVisible(vehicle.isGarageModeActive())
        view.transportMode.setVisible(vehicle.isTransportModeActive())
        // zeroSpeedMode and privacyMode are compared to true so that null counts as off.
        view.zeroSpeedMode.setVisible(vehicle.zeroSpeedMode == true)
        view.privacyMode.setVisible(vehicle.privacyMode == true)
        // Immobilisation mode is always hidden
        view.immobilisationMode.setVisible(false)

        view.arrow.tint(getColor(R.color.fleet_red))

        // Depends on every mode view's visibility set above, so it has to run after them; the
        // placeholder shows only when no mode is visible.
        view.modesNone.setVisible(!(view.noAlertsMode.isVisible() ||
                view.garageMode.isVisible() ||
                view.transportMode.isVisible() ||
                view.zeroSpeedMode.isVisible() ||
                view.privacyMode.isVisible() ||
                view.immobilisationMode.isVisible()))
    }
}
