/*
 * Shows one journey on a map, with two cards that take turns: a journey summary and the details of
 * a tapped vehicle position. onCreate reads the parcelled JourneyDetailsData from the intent,
 * hands it to the view model and observes the view model's status; on success it fills the summary
 * card and puts the journey's items on the map. onMapReady reports readiness to the view model and
 * wires up map taps. Tapping an item opens the position card and zooms in, while tapping empty map
 * resets the camera and hides both cards. The registration taken from the loaded journey is kept
 * for the position card.
 */
package com.fenlevan.braviria.ui.journeys.journeydetails.journeydetails

import android.app.Activity
import android.os.Bundle
import androidx.activity.viewModels
import com.fenlevan.braviria.R
import com.fenlevan.braviria.data.models.models.VehiclePosition
import com.fenlevan.braviria.data.models.resource.Resource
import com.fenlevan.braviria.data.models.resource.Status
import com.fenlevan.braviria.databinding.JourneyDetailsBinding
import com.fenlevan.braviria.ui.journeys.journeydetails.JourneyDetailsCardFragment
import com.fenlevan.braviria.ui.journeys.journeydetails.JourneyDetailsPositionCardFragment
import com.braviria.components.views.BaseActivity
import com.braviria.components.views.toolbar.CustomToolbar
import com.braviria.components.views.toolbar.buttons.BackToolbarButton
import com.melratec.braviria.map.CustomMapFragment
import com.melratec.utils.fadeIn
import com.melratec.utils.fadeOut
import com.melratec.utils.runDelayed
import com.melratec.utils.views.DropdownToast
import com.melratec.utils.views.LoadingView
import dagger.hilt.android.AndroidEntryPoint
import kotlin.math.max

@AndroidEntryPoint(BaseActivity::class)
class JourneyDetailsActivity : Hilt_JourneyDetailsActivity(), CustomMapFragment.OnMapReadyListener {

    // fragments & views
    private lateinit var journeyDetailsCard: JourneyDetailsCardFragment
    private lateinit var journeyDetailsPositionCard: JourneyDetailsPositionCardFragment
    internal lateinit var map: CustomMapFragment
    private var loadingView: LoadingView? = null


    /**
     * Empty until a successful load, and stays empty when the journey has no vehicle or
     * registration; it is passed to the position card on every item tap.
     */
    private var registration: String = ""

    private val binding by lazy(LazyThreadSafetyMode.NONE) { JourneyDetailsBinding.inflate(layoutInflater) }
    private val viewModel: JourneyDetailsViewModel by viewModels()


    private fun getData(): JourneyDetailsData {
        // The non-null assertion throws if the activity was started without a "journey" extra, so
        // every caller must supply one.
        return intent.getParcelableExtra<JourneyDetailsData>("journey")!!
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(binding.root)
        loadingView = LoadingView(this)

        viewModel.data = getData()
        map = supportFragmentManager.findFragmentById(R.id.map) as CustomMapFragment
        map.setClustering(false)

        viewModel.status.observe(this) { stats: Resource<JourneyDetailsViewModelData> ->
            loadingView?.hide()
            when (stats.status) {
                Status.LOADING -> loadingView?.show()
                Status.SUCCESS -> stats.data!!.run {
                    journeyDetailsCard.setJourney(this.journey)
                    showJourneyDetailsCard()
                    registration = this.journey.vehicle?.registration ?: ""
                    map.showItems(this.mapItems.getMapItems(this@JourneyDetailsActivity))
                    // The camera fits all items only 500 ms after they are shown, not straight
                    // away.
                    this@JourneyDetailsActivity.runDelayed(500) {
                        map.moveToShowAllItems()
                    }
                }
                Status.ERROR -> DropdownToast.show(2, R.string.journeys_error)
                else -> {
                }
            }
        }

        // Assigns the lateinit card fields that the status observer and click handlers rely on,
        // and starts with both cards hidden.
        initFragments()
    }

    override fun toolbar(): CustomToolbar? =
        CustomToolbar(this, getString(R.string.journeys_details), BackToolbarButton(this))

    override fun onMapReady(customMapFragment: CustomMapFragment) {
        map = customMapFragment
        viewModel.mapReady()

        map.setOnItemClickListener {
            it?.let {
                showPositionCard(it.data as VehiclePosition)
                // Zooms in to at least level 16 and never zooms out: a current zoom of 12 becomes
                // 16, while 18 stays 18.
                val zoom: Float = max(map.zoomLevel, 16f)
                map.moveCamera(it.lat, it.lng, zoom)
            } ?: run {
                map.resetCamera()
                hideCards()
            }
        }

        binding.showDetails.setOnClickListener {
            showJourneyDetailsCard()
        }
    }

    override fun onBackPressed() {
        // the result has to be set before the activity finishes
        setResult(Activity.RESULT_OK)
        super.onBackPressed()
        finish()
    }

    fun initFragments() {
        journeyDetailsCard = supportFragmentManager.findFragmentById(R.id.journey_details_card) as JourneyDetailsCardFragment
        journeyDetailsPositionCard = supportFragmentManager.findFragmentById(R.id.journey_details_position_card) as JourneyDetailsPositionCardFragment
        hideCards()
    }

    fun showPositionCard(vehiclePosition: VehiclePosition) {
        journeyDetailsPositionCard.fadeIn()
        journeyDetailsPositionCard.setPosition(vehiclePosition, registration)
        journeyDetailsCard.fadeOut()
        binding.showDetails.hide()
    }

    fun showJourneyDetailsCard() {
        journeyDetailsCard.fadeIn()
        journeyDetailsPositionCard.fadeOut()
        binding.showDetails.hide()
    }

    /**
     * This is the only state that shows the show-details button, which brings back the summary
     * card.
     */
    fun hideCards() {
        journeyDetailsPositionCard.fadeOut()
        journeyDetailsCard.fadeOut()
        binding.showDetails.show()
    }
}
