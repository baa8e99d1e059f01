/*
 * Hosts the driver dashboard as a passive view. The fragment sets up the journey list and the
 * loading overlay, builds DriverDashboardPresenter with the injected repository, and then only
 * forwards taps and applies what the presenter sends back. The presenter's calls become binding
 * updates or started activities. Privacy mode is a round trip: openPrivacyPopup starts
 * DriverPrivacyActivity for a result, and onActivityResult reports an enabled mode back to the
 * presenter.
 */
package com.fenlevan.braviria.ui.driver.dashboard

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.app.AppCompatActivity
import com.braviria.components.views.toolbar.CustomToolbar
import com.fenlevan.braviria.R
import com.fenlevan.braviria.data.models.models.Journey
import com.fenlevan.braviria.data.models.models.VehicleDetails
import com.fenlevan.braviria.databinding.DriverDashboardBinding
import com.fenlevan.braviria.ui.domain.DriverRepository
import com.fenlevan.braviria.ui.driver.DriverJourneyViewHolder
import com.fenlevan.braviria.ui.driver.privacy.DriverPrivacyActivity
import com.fenlevan.braviria.ui.journeys.journeydetails.journeydetails.JourneyDetailsActivity
import com.fenlevan.braviria.ui.journeys.journeydetails.journeydetails.JourneyDetailsData
import com.fenlevan.braviria.ui.util.InteractorFragment
import com.fenlevan.braviria.ui.vehicles.vehicle.VehicleActivity
import com.melratec.utils.fillIntentArguments
import com.melratec.utils.isVisible
import com.melratec.utils.viewBinding
import com.melratec.utils.views.DropdownToast
import com.melratec.utils.views.LoadingView
import dagger.hilt.android.AndroidEntryPoint
import javax.inject.Inject

/**
 * The driver's home: score, this month's journeys and time, the assigned vehicle and the latest
 * journeys.
 */
@AndroidEntryPoint(InteractorFragment::class)
class DriverDashboardFragment : Hilt_DriverDashboardFragment(), DriverDashboardContract.View {

    private val binding by viewBinding(DriverDashboardBinding::bind)
    private lateinit var loading: LoadingView
    /**
     * Hilt injects this during attachment, before onViewCreated runs, so the repository is ready
     * when the presenter is built there.
     */
    @Inject lateinit var driverRepository: DriverRepository
    /**
     * Assigned in onViewCreated. The adapter's click lambda reads this property only when a tap
     * happens, so it is set by the time a journey can be pressed.
     */
    private lateinit var presenter: DriverDashboardContract.Presenter

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        inflater.inflate(R.layout.driver_dashboard, container, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        loading = LoadingView(requireActivity())

        // A tapped journey is only passed on to the presenter; this fragment opens journey details
        // only when the presenter calls openJourneyDetails.
        binding.recyclerView.setAdapter({ parent, _ -> DriverJourneyViewHolder(parent) }, { journey: Journey ->
            presenter.journeyPressed(journey)
        })

        // The presenter starts loading as soon as it is built, so the views above are ready first.
        presenter = DriverDashboardPresenter(this, driverRepository, analytics)

        binding.vehicleLocation.setOnClickListener { presenter.vehicleLocationPressed() }
        binding.privacyMode.setOnClickListener { presenter.privacyModePressed() }
    }

    override fun toolbar(): CustomToolbar = CustomToolbar(activity as AppCompatActivity, getTitle())

    override fun set(score: Int?, journeyCount: String?, totalTime: String?, registration: String?) {
        score?.let { binding.score.setScore(it) }
        journeyCount?.let { binding.journeyCount.text = it }
        totalTime?.let { binding.journeyDuration.text = it }
        registration?.let { binding.assignedVehicle.text = it }
    }

    override fun showJourneys(journeys: List<Journey>) {
        // The empty message is recomputed on every call, so a non-empty refresh hides it again.
        binding.noJourneysText.isVisible = journeys.isEmpty()
        binding.recyclerView.setItems(journeys)
    }

    override fun openJourneyDetails(journeyDetailsData: JourneyDetailsData) {
        startActivity(Intent(requireContext(), JourneyDetailsActivity::class.java).fillIntentArguments("journey" to journeyDetailsData))
    }

    override fun openVehicleScreen(vehicle: VehicleDetails) {
        // VehicleActivity receives only the vehicle id, converted to Int under the key vehicleId,
        // and not the whole vehicle.
        startActivity(Intent(requireContext(), VehicleActivity::class.java).fillIntentArguments("vehicleId" to vehicle.id.toInt()))
    }

    /**
     * Request code 0 is what onActivityResult checks to recognise this launch.
     */
    override fun openPrivacyPopup() =
        startActivityForResult(Intent(requireContext(), DriverPrivacyActivity::class.java), 0)

    /**
     * Request code 0 is the privacy popup, which answers RESULT_OK only from its enable button.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Only enabling is reported here; any other result code, such as a cancelled popup, leaves
        // privacy mode unchanged.
        if (requestCode == 0 && resultCode == Activity.RESULT_OK) presenter.updatePrivacyMode(true)
    }

    override fun showPrivacyMode(enabled: Boolean) {
        binding.privacyModeIcon.setImageResource(if (enabled) R.drawable.hide_icon else R.drawable.show_icon)
    }

    /**
     * The dashboard has a single error message and reuses the generic login error text for it.
     */
    override fun showGenericError() =
        DropdownToast.show(2, R.string.login_error_generic)

    override fun showLoading() {
        // The overlay is created in onViewCreated, so showLoading and hideLoading can only be used
        // once the view exists.
        loading.isVisible = true
    }

    override fun hideLoading() {
        loading.isVisible = false
    }
}
