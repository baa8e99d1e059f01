/*
 * Shows a driver's journeys in a list inside a bottom sheet and forwards every user action to a
 * presenter. onViewCreated builds the loading overlay, the list adapter, the presenter and the
 * sheet behavior, then wires list taps, scroll-end paging, header taps and the range button to the
 * presenter. The presenter answers through the View callbacks below to replace or append list
 * items, toggle loading, open journey details, show errors or open a date-range picker. Sheet
 * sizes are set only after the first draw, because view heights are not known before layout.
 */
package com.fenlevan.braviria.ui.driver.journeys

import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.app.AppCompatActivity
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.fenlevan.braviria.R
import com.fenlevan.braviria.data.models.models.Journey
import com.fenlevan.braviria.databinding.DriverJourneyBinding
import com.fenlevan.braviria.ui.driver.DriverJourneyViewHolder
import com.fenlevan.braviria.ui.domain.DriverRepository
import com.fenlevan.braviria.ui.journeys.journeydetails.journeydetails.JourneyDetailsActivity
import com.fenlevan.braviria.ui.journeys.journeydetails.journeydetails.JourneyDetailsData
import com.fenlevan.braviria.ui.util.InteractorFragment
import com.braviria.components.views.DatePickerDialog
import com.braviria.components.views.toolbar.CustomToolbar
import com.melratec.utils.actionBarHeight
import com.melratec.utils.fillIntentArguments
import com.melratec.utils.timestamp
import com.melratec.utils.screenHeight
import com.melratec.utils.setOnViewDrawnListener
import com.melratec.utils.isVisible
import com.melratec.utils.viewBinding
import com.melratec.utils.views.DropdownToast
import com.melratec.utils.views.LoadingView
import dagger.hilt.android.AndroidEntryPoint
import java.util.Date
import javax.inject.Inject

/**
 * Hilt generates Hilt_DriverJourneysFragment on top of InteractorFragment, so driverRepository is
 * injected before onViewCreated runs.
 */
@AndroidEntryPoint(InteractorFragment::class)
class DriverJourneysFragment : Hilt_DriverJourneysFragment(), DriverJourneysContract.View
{
    // Bound to the view inflated in onCreateView, so it is usable only while that view exists.
    private val binding by viewBinding(DriverJourneyBinding::bind)
    private lateinit var loading: LoadingView
    @Inject lateinit var driverRepository: DriverRepository
    private lateinit var presenter: DriverJourneysContract.Presenter
    private lateinit var behavior: BottomSheetBehavior<*>

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        inflater.inflate(R.layout.driver_journey, container, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?)
    {
        super.onViewCreated(view, savedInstanceState)
        loading = LoadingView(requireActivity())
        // The tap lambda reads presenter only when an item is pressed, so assigning presenter a
        // few lines later is fine.
        binding.recyclerView.setAdapter({ parent, _ -> DriverJourneyViewHolder(parent) }, { journey: Journey ->
            presenter.journeyPressed(journey)
        })
        // The presenter's constructor at once asks the view to show loading, so loading must be
        // assigned before this line.
        presenter = DriverJourneysPresenter(this, driverRepository, analytics)
        behavior = BottomSheetBehavior.from(binding.bottomSheet)

        binding.journeysHeader.setOnClickListener {
            toggleJourneys()
        }

        // Fires as the list nears its end; the presenter ignores it when there is no next page.
        binding.recyclerView.setOnScrollWillEndListener {
            presenter.loadJourneysNextPage()
        }

        binding.selectRangeButton.setOnClickListener { presenter.selectRangePressed() }

        // Heights are zero before layout. For example, with a screen height of 2000, a top
        // container of 600 and an action bar of 150, the peek height is 1250 and the sheet height
        // is 2000 - 150 - 90 = 1760.
        view.setOnViewDrawnListener {
            val activity = requireActivity()
            val peekHeight = activity.screenHeight - binding.topContainer.height - activity.actionBarHeight
            behavior.peekHeight = peekHeight
            binding.bottomSheet.layoutParams.height = activity.screenHeight - activity.actionBarHeight - 90
        }
    }

    override fun toolbar(): CustomToolbar = CustomToolbar(activity as AppCompatActivity, getString(R.string.journeys_title))

    private fun toggleJourneys()
    {
        // Only a collapsed sheet expands; every other state, including dragging or settling,
        // collapses it.
        when (behavior.state)
        {
            BottomSheetBehavior.STATE_COLLAPSED -> behavior.state = BottomSheetBehavior.STATE_EXPANDED
            else ->
            {
                behavior.state = BottomSheetBehavior.STATE_COLLAPSED
            }
        }
    }

    override fun refreshCalendar()
    {
    }

    override fun showJourneys(journeys: List<Journey>)
    {
        // setItems replaces the whole list, so the empty-state text follows the new list alone.
        binding.noJourneysText.isVisible = journeys.isEmpty()
        binding.recyclerView.setItems(journeys)
    }

    override fun addJourneys(journeys: List<Journey>)
    {
        // This appends a page without touching the empty-state text, which showJourneys already
        // set.
        binding.recyclerView.addItems(journeys)
    }

    override fun showLoading() {
        loading.isVisible = true
    }

    override fun hideLoading() {
        loading.isVisible = false
    }

    override fun openJourneyDetails(journey: JourneyDetailsData)
    {
        // The details screen receives the data under the "journey" key.
        startActivity(Intent(requireContext(), JourneyDetailsActivity::class.java).fillIntentArguments("journey" to journey))
    }

    override fun showErrorRetrievingJourney() =
        DropdownToast.show(2, R.string.journeys_error)

    // Picked dates are converted with timestamp before they go to the presenter, which handles
    // null bounds.
    override fun openSelectRange() =
        DatePickerDialog.selectRange(requireContext()) { start, end ->
            presenter.rangeSelected(start.timestamp, end.timestamp)
        }

    override fun selectDate(date: Date)
    {
    }

    override fun selectRange(first: Date, last: Date)
    {
    }
}
