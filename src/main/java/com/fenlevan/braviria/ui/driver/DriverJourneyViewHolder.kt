/*
 * Binds one Journey into a list row, showing the start date split into day, month and year, the
 * converted distance with a unit label, the duration, and the start and end addresses.
 */
package com.fenlevan.braviria.ui.driver

import android.view.LayoutInflater
import android.view.ViewGroup
import com.fenlevan.recyklerview.GenericViewHolder
import com.fenlevan.braviria.R
import com.fenlevan.braviria.data.models.models.Journey
import com.fenlevan.braviria.databinding.DriverJourneyListItemBinding
import com.melratec.braviria.map.utils.UnitsUtils
import com.melratec.utils.secondsRangeToTime
import com.melratec.utils.timestampFormat
import com.melratec.utils.toString

class DriverJourneyViewHolder(
    override val view: ViewGroup,
    override val bindingInflater : (LayoutInflater, ViewGroup, Boolean) -> DriverJourneyListItemBinding = DriverJourneyListItemBinding::inflate
) : GenericViewHolder<Journey, DriverJourneyListItemBinding>(view, bindingInflater) {

    override fun loadView(journey: Journey) {
        // startTime is force-unwrapped here and below, so binding a journey without it throws a
        // NullPointerException.
        binding.date.text = journey.startTime!!.timestampFormat("dd")
        binding.month.text = journey.startTime!!.timestampFormat("MMM")
        binding.year.text = journey.startTime!!.timestampFormat("yyyy")
        // A null distance is shown as 0.0 converted, with one decimal. The label is kilometers
        // only when the speed unit is exactly "kph", and miles otherwise.
        binding.distance.text =
            "${(UnitsUtils.convert((journey.distance ?: 0.0)).toString(1))} ${(view.context.getString(
                if (UnitsUtils.getSpeedUnit() == "kph") R.string.journeys_kilometers
                else R.string.journeys_miles
            ))}"
        // endTime is also force-unwrapped, and the difference endTime minus startTime is formatted
        // by secondsRangeToTime.
        binding.duration.text = (journey.endTime!! - journey.startTime!!).secondsRangeToTime()
        binding.startAddress.text = journey.startAddress
        binding.endAddress.text = journey.endAddress
    }
}
