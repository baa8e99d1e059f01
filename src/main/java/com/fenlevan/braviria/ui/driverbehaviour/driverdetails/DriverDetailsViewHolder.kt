/*
 * Fills one expandable row of the driver-details list from a BehaviourJourney and shows the
 * opposite arrow when the row collapses or expands. loadView writes the text fields, the score and
 * a three-series chart, then sets the expandable view and its height bounds before calling
 * animate(false, 0). The "show journey" button passes the bound journey to a callback that the
 * owner sets beforehand through setOnShowJourneyPressed.
 */
package com.fenlevan.braviria.ui.driverbehaviour.driverdetails

import android.view.LayoutInflater
import android.view.ViewGroup
import com.fenlevan.recyklerview.ExpandableGenericViewHolder
import com.fenlevan.braviria.R
import com.fenlevan.braviria.data.models.models.BehaviourJourney
import com.fenlevan.braviria.databinding.DriverDetailsListItemBinding
import com.fenlevan.braviria.ui.driverbehaviour.ChartViewData
import com.melratec.braviria.map.utils.UnitsUtils
import com.melratec.utils.color
import com.melratec.utils.dimen
import com.melratec.utils.timestamp
import com.melratec.utils.secondsRangeToTime
import com.melratec.utils.timestampFormat
import com.melratec.utils.timestampToTime
import com.melratec.utils.toString

class DriverDetailsViewHolder(
    override val view: ViewGroup,
    override val bindingInflater: (LayoutInflater, ViewGroup?, Boolean) -> DriverDetailsListItemBinding = DriverDetailsListItemBinding::inflate,
) : ExpandableGenericViewHolder<BehaviourJourney, DriverDetailsListItemBinding>(view, bindingInflater) {

    /**
     * Stays null until setOnShowJourneyPressed is called; a null callback makes the button do
     * nothing.
     */
    private var onShowJourneyPressed: ((BehaviourJourney) -> Unit)? = null

    fun setOnShowJourneyPressed(onShowJourneyPressed: (BehaviourJourney) -> Unit) {
        this.onShowJourneyPressed = onShowJourneyPressed
    }

    override fun loadView(score: BehaviourJourney) {
        // startTime and endTime are force-unwrapped below, so binding a journey without them
        // throws.
        val startTime = score.startTime!!.timestamp
        binding.date.text = startTime.timestampFormat("dd/MM/yy")
        // A null distance shows as 0.0 and the value has one decimal place; the label is
        // kilometres only when the speed unit is exactly "kph" and miles for any other value.
        binding.distance.text =
            "${UnitsUtils.convert(score.distance ?: 0.0).toString(1)} ${
                view.context.getString(
                    if (UnitsUtils.getSpeedUnit() == "kph") R.string.journeys_kilometers else R.string.journeys_miles)
            }"
        binding.duration.text = score.duration.secondsRangeToTime()
        binding.startDate.text = score.startTime!!.timestamp.timestampToTime()
        binding.endDate.text = score.endTime!!.timestamp.timestampToTime()
        // A null longestIdle leaves the field empty instead of showing a zero duration.
        binding.idleTop.text = score.longestIdle?.toLong()?.secondsRangeToTime() ?: ""
        binding.topSpeed.text =  UnitsUtils.formatSpeed( score.maxTopSpeed ?: 0.0)
        // toInt truncates, so a score of 87.9 shows as 87 and a null score as 0.
        binding.score.setScore((score.score ?: 0.0).toInt())
        // The listener is replaced on every bind, so a recycled row reports the journey it
        // currently shows.
        binding.showJourney.setOnClickListener { onShowJourneyPressed?.invoke(score) }

        // Acceleration, deceleration and idling are always added in that order, each with a base
        // colour and a dark colour.
        val list: MutableList<ChartViewData> = mutableListOf()
        list.add(
            ChartViewData(
                view.resources.getString(R.string.driver_behaviour_chart_acceleration),
                R.color.chart_acceleration.color,
                R.color.chart_acceleration_dark.color,
                score.accelerationBands()
            )
        )
        list.add(
            ChartViewData(
                view.resources.getString(R.string.driver_behaviour_chart_deceleration),
                R.color.chart_braking.color,
                R.color.chart_braking_dark.color,
                score.decelerationBands()
            )
        )
        list.add(
            ChartViewData(
                view.resources.getString(R.string.driver_behaviour_chart_idling),
                R.color.chart_idling.color,
                R.color.chart_idling_dark.color,
                score.idlingBands()
            )
        )
        binding.chartView.setData(list)
        // The height bounds are set again on every bind, so a recycled holder uses this item's
        // values when animate(false, 0) runs.
        expandableView = binding.expandableView
        minHeight = 0
        maxHeight = R.dimen.behaviour_cell_expandable_height.dimen.toInt()
        animate(false, 0)
    }

    /**
     * collapsed == true shows the down arrow, and false shows the up arrow.
     */
    override fun onCollapse(collapsed: Boolean) {
        binding.downArrow.setImageDrawable(
            view.context.getDrawable(
                if (collapsed)
                    R.drawable.behaviour_down_arrow
                else R.drawable.behaviour_up_arrow
            )
        )

    }

}
