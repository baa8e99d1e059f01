/*
 * Binds one vehicle's behaviour score into an expandable list row. The row shows text fields, a
 * score gauge, a chart of acceleration, braking and idling bands, and a button that opens
 * DriverDetailsActivity for that vehicle. loadView fills all of this, sets the expandable
 * section's height bounds, and calls animate with zero duration. onCollapse swaps the arrow icon
 * to match the state it is given.
 */
package com.fenlevan.braviria.ui.driverbehaviour.driverbehaviour

import android.content.Intent
import android.view.LayoutInflater
import android.view.ViewGroup
import com.fenlevan.recyklerview.ExpandableGenericViewHolder
import com.fenlevan.braviria.R
import com.fenlevan.braviria.databinding.DriverBehaviourListItemBinding
import com.fenlevan.braviria.ui.driverbehaviour.ChartViewData
import com.fenlevan.braviria.ui.driverbehaviour.driverdetails.DriverDetailsActivity
import com.melratec.utils.fillIntentArguments
import com.melratec.utils.color
import com.melratec.utils.dimen
import com.melratec.utils.secondsRangeToTime
import com.melratec.utils.isVisible

class DriverBehaviourViewHolder(
    override val view: ViewGroup,
    override val bindingInflater: (LayoutInflater, ViewGroup?, Boolean) -> DriverBehaviourListItemBinding = DriverBehaviourListItemBinding::inflate,
) : ExpandableGenericViewHolder<DriverBehaviourData, DriverBehaviourListItemBinding>(
    view,
    bindingInflater
) {

    override fun loadView(data: DriverBehaviourData) {
        val score = data.score
        binding.registration.text = score.registration
        binding.driver.isVisible = data.showDrivers
        // Uses the unknown-driver string when the name is null or empty.
        binding.driver.text =
            if (score.driverName?.isNotEmpty() == true) score.driverName!! else view.context.getString(
                R.string.journey_details_unknown_driver
            )
        binding.journeyNumber.text = score.summary?.journeyCount.toString()
        // A missing summary or total time is formatted as zero seconds.
        binding.journeyDuration.text =
            (score.summary?.totalJourneyTime ?: 0L).secondsRangeToTime()
        // A missing score shows as 0, and toInt() truncates, so 87.9 displays as 87.
        binding.score.setScore((score.score ?: 0.0).toInt())
        // The listener keeps this row's score, and vehicleId is asserted non-null only on tap, so
        // a null id throws at that moment.
        binding.viewJourneys.setOnClickListener {
            val context = view.context
            context.startActivity(
                Intent(context, DriverDetailsActivity::class.java).fillIntentArguments(
                    "vehicleId" to score.vehicleId!!
                )
            )
        }
        // This local list shadows the data parameter, and the order of the adds is the order of
        // the series handed to the chart.
        val data = mutableListOf<ChartViewData>()
        data.add(
            ChartViewData(
                view.resources.getString(
                    R.string.driver_behaviour_chart_acceleration
                ),
                R.color.chart_acceleration.color,
                R.color.chart_acceleration_dark.color,
                score.accelerationBands()
            )
        )
        data.add(
            ChartViewData(
                view.resources.getString(
                    R.string.driver_behaviour_chart_braking
                ),
                R.color.chart_braking.color,
                R.color.chart_braking_dark.color,
                score.decelerationBands()
            )
        )
        data.add(
            ChartViewData(
                view.resources.getString(
                    R.string.driver_behaviour_chart_idling
                ),
                R.color.chart_idling.color,
                R.color.chart_idling_dark.color,
                score.idlingBands()
            )
        )
        binding.chartView.setData(data)
        // The bounds are set again on every bind, and maxHeight is a dimension resource truncated
        // to whole pixels.
        expandableView = binding.expandableView
        minHeight = 0
        maxHeight = R.dimen.behaviour_cell_expandable_height.dimen.toInt()
        // A duration of 0 applies the state at once, without a visible animation while binding.
        animate(false, duration = 0)
    }

    /**
     * When collapsed is true the row shows the down arrow, otherwise the up arrow.
     */
    override fun onCollapse(collapsed: Boolean) {
        binding.downArrow.setImageDrawable(
            view.context.getDrawable(
                if (collapsed) R.drawable.behaviour_down_arrow else R.drawable.behaviour_up_arrow
            )
        )
    }

}
