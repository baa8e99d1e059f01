/*
 * Displays a journey summary card with a collapsible grid of extra figures. onViewCreated wires
 * the arrow click and a four-column grid to a JourneyDetailsAdapter. Afterwards the host calls
 * setJourney, which writes the header fields straight into the view binding, starts a lookup of
 * the driver's name and hands eight detail items to the adapter. The vehicle is found among
 * VehicleProvider's vehicles by matching vehicle id. Because setJourney touches the binding, the
 * view must exist before it is called.
 */
package com.fenlevan.braviria.ui.journeys.journeydetails

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.GridLayoutManager

import com.fenlevan.braviria.R
import com.fenlevan.braviria.data.models.models.Journey
import com.fenlevan.braviria.databinding.JourneyDetailsCardBinding
import com.fenlevan.braviria.ui.domain.DriverRepository
import com.fenlevan.braviria.ui.domain.modelextensions.co2Formatted
import com.fenlevan.braviria.ui.domain.modelextensions.duration
import com.fenlevan.braviria.ui.domain.modelextensions.fuelFormatted
import com.fenlevan.braviria.ui.domain.modelextensions.movement
import com.melratec.braviria.data.vehicle.VehicleProvider
import com.melratec.braviria.map.modelextensions.firstWithVehicleId
import com.melratec.braviria.map.modelextensions.getFullAlias
import com.melratec.braviria.map.utils.UnitsUtils
import com.melratec.utils.collapse
import com.melratec.utils.expandTo
import com.melratec.utils.getCurrencyFormatted
import com.melratec.utils.secondsRangeToHmsTime
import com.melratec.utils.timestampToShortDate
import com.melratec.utils.toPx
import com.melratec.utils.viewBinding

import androidx.fragment.app.Fragment
import dagger.hilt.android.AndroidEntryPoint

import javax.inject.Inject

@AndroidEntryPoint(Fragment::class)
class JourneyDetailsCardFragment : Hilt_JourneyDetailsCardFragment() {

    @Inject
    lateinit var driverRepository: DriverRepository

    @Inject
    lateinit var vehicleProvider: VehicleProvider

    /**
     * Created with the fragment and kept for its lifetime, so setJourney can refill it any number
     * of times.
     */
    private val detailsAdapter = JourneyDetailsAdapter()
    private var collapsed = true
    private val binding by viewBinding(JourneyDetailsCardBinding::bind)

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View? = inflater.inflate(R.layout.journey_details_card, container, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Passing the container's current collapsed state means a click expands a collapsed
        // container and collapses an expanded one.
        binding.arrowContainer.setOnClickListener { showDetails(binding.moreDetailsContainer.isCollapsed) }

        // With four columns, the eight items built in setJourney form two rows.
        binding.moreDetailsRecyclerView.layoutManager = GridLayoutManager(context, 4)
        binding.moreDetailsRecyclerView.adapter = detailsAdapter
    }

    fun setJourney(journey: Journey) {
        // startTime, totalIdleTime, averageSpeed and topSpeed are asserted non-null here and
        // below, so a journey lacking any of them throws NullPointerException.
        binding.date.text = journey.startTime!!.timestampToShortDate()

        // When no vehicle matches the id, the registration shows "Unknown" and the alias is set to
        // null.
        val vehicle = vehicleProvider.vehicles.firstWithVehicleId(journey.vehicleId)
        binding.registration.text = vehicle?.registration ?: "Unknown"
        binding.alias.text = vehicle?.getFullAlias()
        // A missing distance is shown as zero, formatted with two decimals.
        binding.distance.text = UnitsUtils.formatDistance(journey.distance ?: 0.0, 2)
        binding.duration.text = secondsRangeToHmsTime(journey.duration)

        if (journey.driverId != null) {
            // The lookup runs only once the fragment is at least started, and each call to
            // setJourney launches a new one. If the repository returns no data, the driver field
            // keeps its previous text.
            lifecycleScope.launchWhenStarted {
                val resource = driverRepository.getDriver(journey.driverId!!)
                val driver = resource.data
                if (driver != null) binding.driver.text = driver.firstName + " " + driver.lastName
            }
        }

        // Stored costs are divided by 100 before formatting, so 1250.0 becomes 12.5. A missing
        // cost counts as 0.0, and a null formatted result is shown as N/A.
        val totalCost = (journey.totalCost ?: 0.0) / 100.0
        val totalIdleCost = (journey.totalIdleCost ?: 0.0) / 100.0
        val detailsList = listOf(
            JourneyDetailsItem(
                R.drawable.icon_pin_idle_time,
                R.string.journey_details_idle_time,
                secondsRangeToHmsTime(journey.totalIdleTime!!)
            ),
            JourneyDetailsItem(
                R.drawable.icon_pin_movement,
                R.string.journey_details_movement,
                secondsRangeToHmsTime(journey.movement)
            ),
            JourneyDetailsItem(
                R.drawable.icon_pin_avg_speed,
                R.string.journey_details_average_speed,
                UnitsUtils.formatSpeed(journey.averageSpeed!!, 1)
            ),
            JourneyDetailsItem(
                R.drawable.icon_pin_top_speed,
                R.string.journey_details_top_speed,
                UnitsUtils.formatSpeed(journey.topSpeed!!, 1)
            ),
            JourneyDetailsItem(
                R.drawable.icon_pin_fuel,
                R.string.journey_details_fuel,
                journey.fuelFormatted
            ),
            JourneyDetailsItem(
                R.drawable.icon_pin_cost,
                R.string.journey_details_total_cost,
                totalCost.getCurrencyFormatted() ?: "N/A"
            ),
            JourneyDetailsItem(
                R.drawable.icon_pin_idle_cost,
                R.string.journey_details_idle_cost,
                totalIdleCost.getCurrencyFormatted() ?: "N/A"
            ),
            JourneyDetailsItem(
                R.drawable.icon_pin_co2, R.string.journey_details_co2, journey.co2Formatted
            )
        )
        detailsAdapter.set(detailsList)
    }

    private fun showDetails(option: Boolean) {
        if (option) {
            // Expands to a fixed height of 200 converted with toPx and turns the arrow from 0 to
            // 180 degrees; collapsing turns it back from 180 to 0.
            binding.moreDetailsContainer.expandTo(200.toPx())
            binding.moreDetailsRecyclerView.invalidate()
            binding.arrow.rotate(0F, 180F)
        } else {
            binding.moreDetailsContainer.collapse()
            binding.arrow.rotate(180F, 0F)
        }
        collapsed = !option
    }
}
