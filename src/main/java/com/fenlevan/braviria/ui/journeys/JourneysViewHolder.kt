/*
 * Fills one journey row from a JourneyItemData: the vehicle registration, the start and end times
 * and addresses, the distance and the duration.
 */
package com.fenlevan.braviria.ui.journeys

import android.view.LayoutInflater
import android.view.ViewGroup
import com.fenlevan.recyklerview.GenericViewHolder
import com.fenlevan.braviria.databinding.JourneyListItemBinding
import com.fenlevan.braviria.ui.journeys.journeys.JourneyItemData
import com.melratec.braviria.map.utils.UnitsUtils
import com.melratec.utils.secondsRangeToHmsTime
import com.melratec.utils.timestampToTime
import com.melratec.utils.toString

class JourneysViewHolder(
    override val view: ViewGroup,
    bindingInflater: (LayoutInflater, parent: ViewGroup?, attachToParent: Boolean) -> JourneyListItemBinding = JourneyListItemBinding::inflate
) : GenericViewHolder<JourneyItemData, JourneyListItemBinding>(view, bindingInflater) {

    override fun loadView(data: JourneyItemData) {
        val journey = data.journey
        val vehicle = data.vehicle

        // A missing vehicle leaves the registration blank instead of failing.
        binding.registration.text = vehicle?.registration ?: ""

        // startTime and endTime must both be set, because a null in either one throws a
        // NullPointerException during binding.
        binding.startTime.text = journey.startTime!!.timestampToTime()
        binding.startLocation.text = journey.startAddress

        binding.endTime.text = journey.endTime!!.timestampToTime()
        binding.endLocation.text = journey.endAddress

        // A missing distance is treated as 0.0 before conversion. The converted value is formatted
        // with toString(1) and followed by the unit label from UnitsUtils.
        binding.distance.text = "${UnitsUtils.convert(journey.distance ?: 0.0).toString(1)} ${UnitsUtils.getDistanceUnits()}"
        // The duration is the plain difference endTime minus startTime, passed to
        // secondsRangeToHmsTime; for example, 1000 and 4600 give 3600.
        binding.duration.text = "${secondsRangeToHmsTime(journey.endTime!! - journey.startTime!!)}"
    }
}
