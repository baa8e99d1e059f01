/*
 * Shows a paged list of journeys, grouped under date headers, with filters for vehicle and date
 * range, and a toolbar button that opens the driver behaviour screen. User actions go to the view
 * model as coroutine calls: reaching the end of the scroll, picking a vehicle, picking a range, or
 * pulling to refresh. Each result comes back through the `journeys` observer. The observer groups
 * the journeys by short start date into header rows and item rows, then either replaces the list
 * or appends to it. Tapping an item row opens the details screen through a result launcher, and
 * returning from it may prompt for a review.
 */
package com.fenlevan.braviria.ui.journeys.journeys

import android.content.Context
import android.content.Intent
import android.graphics.drawable.Drawable
import android.os.Bundle
import android.util.Size
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.activity.result.ActivityResultLauncher
import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.viewModels
import androidx.lifecycle.lifecycleScope
import androidx.viewbinding.ViewBinding
import com.fenlevan.recyklerview.GenericViewHolder
import com.fenlevan.braviria.R
import com.fenlevan.braviria.data.models.models.Journey
import com.fenlevan.braviria.data.models.resource.Status
import com.fenlevan.braviria.databinding.JourneyBinding
import com.fenlevan.braviria.ui.driverbehaviour.driverbehaviour.DriverBehaviourActivity
import com.fenlevan.braviria.ui.journeys.DateRangeFilterFragment
import com.fenlevan.braviria.ui.journeys.JourneysSectionViewHolder
import com.fenlevan.braviria.ui.journeys.JourneysViewHolder
import com.fenlevan.braviria.ui.journeys.journeydetails.journeydetails.JourneyDetailsActivity
import com.fenlevan.braviria.ui.journeys.journeydetails.journeydetails.JourneyDetailsData
import com.fenlevan.braviria.ui.util.BaseFragment
import com.fenlevan.braviria.ui.util.views.shouldAskForReview
import com.braviria.components.views.toolbar.CustomToolbar
import com.braviria.components.views.toolbar.buttons.ToolbarButton
import com.melratec.braviria.data.vehicle.VehicleProvider
import com.melratec.braviria.map.modelextensions.firstWithVehicleId
import com.melratec.braviria.settings.ReviewScoreProvider
import com.melratec.braviria.settings.Settings
import com.melratec.utils.fillIntentArguments
import com.melratec.utils.color
import com.melratec.utils.drawable
import com.melratec.utils.text
import com.melratec.utils.l
import com.melratec.utils.refresh
import com.melratec.utils.registerForActivityResult
import com.melratec.utils.runDelayed
import com.melratec.utils.isVisible
import com.melratec.utils.tint
import com.melratec.utils.timestampToShortDate
import com.melratec.utils.viewBinding
import com.melratec.utils.views.DropdownToast
import dagger.hilt.android.AndroidEntryPoint
import javax.inject.Inject
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach

@AndroidEntryPoint(BaseFragment::class)
class JourneysFragment : Hilt_JourneysFragment() {

    private val binding by viewBinding(JourneyBinding::bind)
    private val viewModel by viewModels<JourneysViewModel>()
    var dateFilter: DateRangeFilterFragment? = null
    // After returning from the journey details screen, check whether to ask for a review
    private var journeyDetailsResult: ActivityResultLauncher<Intent>? = registerForActivityResult {
        runDelayed(500) {
            requireActivity().runOnUiThread {
                // `context?.` skips the prompt if the fragment has lost its context during the
                // delay. Whatever message the callback receives is logged under `review_error`.
                context?.shouldAskForReview(settings.firstOpenTimestamp, scoreProvider.askReviewScore) {
                    analytics.log("review_error", mapOf("message" to it))
                }
            }
        }
    }

    @Inject
    lateinit var vehicleProvider: VehicleProvider

    @Inject
    lateinit var scoreProvider: ReviewScoreProvider

    @Inject
    lateinit var settings: Settings

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return inflater.inflate(R.layout.journey, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        binding.recyclerView.setTag("JourneysScroll")

        // The factory's view types must match `onGetItemViewType` below: type 0 builds a section
        // header and any other type builds a journey row.
        binding.recyclerView.setAdapter<JourneyData, ViewBinding>(
            { view, type ->
                @Suppress("UNCHECKED_CAST")
                when (type) {
                    0 -> JourneysSectionViewHolder(view)
                    else -> JourneysViewHolder(view)
                } as GenericViewHolder<JourneyData, ViewBinding>
            },
            {
                // Only journey rows open details; taps on section headers do nothing.
                if (it is JourneyItemData)
                    openJourneyDetails(JourneyDetailsData(it.journey))
            },
            onGetItemViewType = { _: Int, data: JourneyData ->
                l { "onGetItemViewType $data" }
                if (data is JourneySectionData) 0 else 1
            })


        // Each next page comes back through the same `journeys` observer and is added to the list
        // there.
        binding.recyclerView.setOnScrollWillEndListener {
            lifecycleScope.launchWhenCreated {
                viewModel.loadJourneysNextPage()
            }
        }

        binding.filter.setOnVehicleSelectedListener { vehicleData ->
            lifecycleScope.launchWhenCreated {
                viewModel.filterSelected(vehicleData)
            }
        }

        // The `as` cast throws if the child fragment with this id is missing or of another type.
        // The `!!` uses below depend on this assignment having succeeded.
        dateFilter = childFragmentManager.findFragmentById(R.id.dateFilter) as DateRangeFilterFragment
        dateFilter!!.setOnRangeSelected {
            lifecycleScope.launchWhenCreated {
                viewModel.rangeSelected(it)
            }
        }

        binding.refresh.setRefreshing(false)
        // A refresh reloads by re-sending the current date range. With no range selected nothing
        // is requested, so the spinner is stopped here, or it would stay on.
        binding.refresh.refresh().onEach {
            if (dateFilter!!.selectedRange != null) {
                viewModel.rangeSelected(dateFilter!!.selectedRange!!)
            } else {
                binding.refresh.setRefreshing(false)
            }
        }.launchIn(lifecycleScope)

        // The spinner is on only while the status is LOADING, so SUCCESS and ERROR both hide it.
        viewModel.journeys.observe(viewLifecycleOwner, { resource ->
            binding.refresh.setRefreshing(resource.status == Status.LOADING)
            when (resource.status) {
                Status.SUCCESS -> {
                    val journeys = resource.data!!
                    // `mutableMapOf` keeps insertion order, so sections follow the order of the
                    // journeys. Example: journeys A and B on day 1 and C on day 2 give [header 1,
                    // A, B, header 2, C].
                    val sections = mutableMapOf<String, MutableList<Journey>>()
                    journeys.journeys.forEach {
                        // A journey with a null `startTime` throws here.
                        sections.getOrPut(it.startTime!!.timestampToShortDate()) { mutableListOf() }.add(it)
                    }
                    val items = mutableListOf<JourneyData>()
                    sections.keys.forEach {
                        if (sections[it]?.isNotEmpty() == true) {
                            // The header takes the timestamp of the first journey in its group and
                            // falls back to 0 if that is null.
                            items.add(JourneySectionData(sections[it]!!.first().startTime ?: 0))
                            items.addAll(sections[it]!!.map {
                                // Each row is paired with the vehicle found for its `vehicleId`
                                // among the provider's current vehicles.
                                JourneyItemData(it, vehicleProvider.vehicles.firstWithVehicleId(it.vehicleId))
                            })
                        }
                    }
                    // The empty text depends only on the items built from this one result.
                    binding.noJourneysText.isVisible = items.isEmpty()
                    // `newList` replaces the whole list; otherwise the items are appended.
                    // Grouping is done per result, so if an appended page starts on the last shown
                    // date, that date gets a second header.
                    if (journeys.newList) binding.recyclerView.setItems(items)
                    else binding.recyclerView.addItems(items)
                }
                Status.ERROR -> {
                    DropdownToast.show(type = DropdownToast.ERROR, messageId = R.string.journeys_error)
                }
                else -> {}
            }
        })

    }

    override fun toolbar(): CustomToolbar {
        return CustomToolbar(
            activity = activity as AppCompatActivity,
            title = R.string.journeys_title.text,
            rightButton = object : ToolbarButton {
                override fun getSize(toolbarHeight: Int): Size {
                    return Size(0, 0)
                }

                override fun getDrawable(context: Context): Drawable {
                    // The icon is the driver behaviour drawable tinted with the theme's top bar
                    // icon color.
                    return com.fenlevan.braviria.R.drawable.driver_behaviour_icon.drawable.tint(com.fenlevan.braviria.R.color.theme_topbar_icon.color)
                }

                override fun onToolBarButtonClicked() {
                    // Opens the driver behaviour screen with `fillIntentArguments` but no extra
                    // key-value pairs.
                    startActivity(Intent(requireContext(), DriverBehaviourActivity::class.java).fillIntentArguments())
                }

                override fun onDestroy() {}

                override val tag: String
                        get() = "driver behaviour"
            }
        )
    }

    override fun onDestroy() {
        super.onDestroy()
        // Clearing the launcher makes the `?.launch` in `openJourneyDetails` do nothing after
        // destruction.
        journeyDetailsResult = null
    }

    fun openJourneyDetails(journey: JourneyDetailsData) {
        // Returns early when there is no context, because `requireContext` below would throw. It
        // also returns when the fragment isn't visible.
        if (context == null || isVisible == false) return
        // Sets a crash key of vehicle id, from and to, so crash reports carry the journey being
        // opened.
        analytics.setCrashKey("journey", "${journey.vehicleId}/${journey.from}/${journey.to}")
        journeyDetailsResult?.launch(Intent(requireContext(), JourneyDetailsActivity::class.java).fillIntentArguments("journey" to journey))
    }
}
