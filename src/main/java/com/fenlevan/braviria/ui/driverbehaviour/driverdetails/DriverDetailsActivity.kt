/*
 * Shows one vehicle's driver behaviour by wiring a paged journey list, a date-range filter
 * fragment and a score button to DriverDetailsViewModel, then rendering its scores LiveData. The
 * vehicle id comes from the launching intent and is set on the view model before any call that
 * could read it is launched. A successful result with newList set replaces the list and recomputes
 * the header; otherwise its journeys are appended as a further page. Once the root view is drawn,
 * the filter's range at index 1 is selected in code, which fires the same range callback a user
 * selection would.
 */
package com.fenlevan.braviria.ui.driverbehaviour.driverdetails

import android.content.Intent
import android.os.Bundle
import android.view.WindowManager
import androidx.activity.viewModels
import androidx.lifecycle.lifecycleScope
import com.fenlevan.braviria.R
import com.fenlevan.braviria.data.models.models.BehaviourJourney
import com.fenlevan.braviria.data.models.resource.Status
import com.fenlevan.braviria.databinding.DriverDetailsBinding
import com.fenlevan.braviria.ui.journeys.DateRangeFilterFragment
import com.fenlevan.braviria.ui.journeys.journeydetails.journeydetails.JourneyDetailsActivity
import com.braviria.components.views.BaseActivity
import com.braviria.components.views.toolbar.CustomToolbar
import com.braviria.components.views.toolbar.buttons.BackToolbarButton
import com.melratec.braviria.config.AppConfig
import com.melratec.braviria.settings.Settings
import com.melratec.utils.clicks
import com.melratec.utils.setOnViewDrawnListener
import com.melratec.utils.isVisible
import com.melratec.utils.secondsRangeToTime
import com.melratec.utils.startActivity
import com.melratec.utils.views.DropdownToast
import com.melratec.utils.views.LoadingView
import dagger.hilt.android.AndroidEntryPoint
import javax.inject.Inject
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.launch

@AndroidEntryPoint(BaseActivity::class)
class DriverDetailsActivity : Hilt_DriverDetailsActivity() {
    override fun toolbar(): CustomToolbar = BackToolbarButton(this).let { back ->
        CustomToolbar(
            this,
            getString(R.string.driver_behaviour_driver_details_title),
            back
        )
    }

    // Activity Scope
    private val binding by lazy(LazyThreadSafetyMode.NONE) { DriverDetailsBinding.inflate(layoutInflater) }
    /**
     * vehicleId is assigned in onCreate, before the launches below that call into the view model.
     */
    internal val viewModel by viewModels<DriverDetailsViewModel>()

    @Inject
    lateinit var settings: Settings

    @Inject
    lateinit var appConfig: AppConfig

    private lateinit var loading: LoadingView
    var dateFilter: DateRangeFilterFragment? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(binding.root)

        window.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN)

        loading = LoadingView(this)
        // A missing "vehicleId" extra gives 0, which is passed on unchanged.
        viewModel.vehicleId =  intent.getLongExtra("vehicleId", 0)

        binding.recyclerView.setAdapter { view, type ->
            DriverDetailsViewHolder(view).apply {
                setOnShowJourneyPressed {
                    openJourneyDetails(it)
                }
            }
        }
        // Each near-end scroll launches a next-page request; its result arrives through scores and
        // is appended by the else branch below.
        binding.recyclerView.setOnScrollWillEndListener {
            lifecycleScope.launch {
                viewModel.loadVehicleJourneysNextPage()
            }
        }

        dateFilter = supportFragmentManager.findFragmentById(R.id.dateFilter) as DateRangeFilterFragment
        dateFilter!!.setOnRangeSelected {
            lifecycleScope.launchWhenCreated {
                viewModel.rangeSelected(it)
            }
        }

        binding.score.clicks().onEach {
            viewModel.scorePressed()
        }.launchIn(lifecycleScope)

        // Reads injected settings and config, which Hilt fills during super.onCreate above.
        binding.driverName.isVisible = showDrivers

        viewModel.scores.observe(this) { result ->
            loading.isVisible = result.status == Status.LOADING

            when (result.status) {
                Status.SUCCESS -> {
                    val journeyData = result.data!!.journeyData
                    val journeys = result.data!!.journey

                    binding.noJourneysText.isVisible = journeys.isEmpty()
                    // Only a new list carries the header data; later pages leave the header as it
                    // was.
                    if (result.data!!.newList) {
                        val vehicle = result.data!!.vehicle!!

                        // Clear list with new data
                        binding.recyclerView.setItems(journeys)

                        // Duration and average come from the journeys in this result only, while
                        // the count uses the reported totalItems. Scores 80, null and 90 average
                        // to 85; with no scores, average() is NaN and 0 is shown.
                        showMainInfo(
                            vehicle.driverName ?: "",
                            vehicle.registration ?: "",
                            journeyData.totalItems?.toString() ?: "0",
                            journeys.sumOf { it.duration }.secondsRangeToTime(),
                            journeys.mapNotNull { it.score }.average().takeIf { !it.isNaN() }?.toInt() ?: 0
                        )
                    } else {
                        binding.recyclerView.addItems(journeys)
                    }
                }
                Status.ERROR -> {
                    DropdownToast.show(2, R.string.login_error_generic)
                }
                else -> {}
            }
        }


        // Selecting range 1 runs the onRangeSelected callback set above, so the first range
        // request goes through rangeSelected.
        binding.rootView.setOnViewDrawnListener {
            dateFilter!!.select(1)
        }

        // The initial load waits until the activity is at least started.
        lifecycleScope.launchWhenStarted {
            viewModel.load()
        }
    }

    fun showMainInfo(driverName: String, registration: String, journeyCount: String, totalJourneyDuration: String, score: Int) {
        // A driver name of "" falls back to the unknown-driver string.
        binding.driverName.text = driverName.ifEmpty { getString(R.string.journey_details_unknown_driver) }
        binding.assignedVehicle.text = registration
        // Renders, for example, "12 / " followed by the formatted total duration.
        binding.journeyCountDuration.text = "$journeyCount / $totalJourneyDuration"
        binding.overallScore.setScore(score)
    }

    fun openJourneyDetails(journey: BehaviourJourney) {
        lifecycleScope.launchWhenCreated {
            // When no details are returned, nothing is opened and the loading view is left as it
            // is.
            viewModel.getJourneyDetailsData(journey)?.let {
                loading.isVisible = false
                startActivity<JourneyDetailsActivity>("journey" to it)
            }
        }
    }

    /**
     * Brand "driver" always hides drivers; any other brand follows the SHOW_DRIVERS config flag.
     */
    val showDrivers: Boolean
        get() = if (settings.brand == "driver") false else appConfig.SHOW_DRIVERS
}
