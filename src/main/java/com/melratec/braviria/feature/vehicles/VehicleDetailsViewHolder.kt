/*
 * Binds one Vehicle into a list row: registration, alias or a fallback string, and a set of mode
 * indicators. Each indicator is shown only when its flag is exactly true. A "none" label appears
 * when every indicator is hidden. The base class creates binding through bindingInflater, and
 * loadView fills it for each item.
 */
package com.melratec.braviria.feature.vehicles

import android.view.LayoutInflater
import android.view.ViewGroup
import com.fenlevan.braviria.data.models.interfaces.Searchable
import com.fenlevan.braviria.data.models.models.Vehicle
import com.braviria.components.views.BaseSearchableViewHolder
import com.melratec.braviria.feature.vehicles.databinding.VehiclesDetailsListItemBinding
import com.melratec.utils.color
import com.melratec.utils.text
import com.melratec.utils.isVisible
import com.melratec.utils.isVisible
import com.melratec.utils.tint

class VehicleDetailsViewHolder(
    override val view: ViewGroup,
    override val bindingInflater: (LayoutInflater, ViewGroup?, Boolean) -> VehiclesDetailsListItemBinding = VehiclesDetailsListItemBinding::inflate
): BaseSearchableViewHolder<VehiclesDetailsListItemBinding>(view, bindingInflater) {

    override fun selectionChanged(option: Boolean) {
        TODO("not implemented")
    }

    override fun loadView(item: Searchable) {
        // The cast throws ClassCastException for any other Searchable, so only vehicles may be
        // passed in.
        val vehicle = item as Vehicle

        // Main vehicle information
        binding.registration.text = vehicle.registration
        // A null or empty alias shows the not-set string resource instead.
        binding.alias.text = if(vehicle.alias.isNullOrEmpty()) R.string.vehicles_alias_not_set.text else vehicle.alias

        // Check what vehicle modes are set
        binding.noAlertsMode.isVisible = vehicle.noAlertsMode == true
        // Comparing with true makes a null flag hide its indicator, the same as false.
        binding.garageMode.isVisible = vehicle.garageMode == true
        binding.transportMode.isVisible = vehicle.transportMode == true
        binding.zeroSpeedMode.isVisible = vehicle.zeroSpeedMode == true
        binding.privacyMode.isVisible = vehicle.privacyMode == true
        // Always hidden, whatever the vehicle data holds.
        binding.immobilisationMode.isVisible = false

        // The arrow gets the same tint on every row. The modes-none check that follows reads back
        // the visibilities set above, so it must stay after them; because immobilisation is always
        // hidden, it depends only on the five flags.
        binding.arrow.tint(R.color.fleet_red.color)

        // If no modes are set, show the "No modes set" text
        binding.modesNone.isVisible = (
           !binding.noAlertsMode.isVisible &&
                   !binding.garageMode.isVisible &&
                   !binding.transportMode.isVisible &&
                   !binding.zeroSpeedMode.isVisible &&
                   !binding.privacyMode.isVisible &&
                   !binding.immobilisationMode.isVisible
        )
    }
}
