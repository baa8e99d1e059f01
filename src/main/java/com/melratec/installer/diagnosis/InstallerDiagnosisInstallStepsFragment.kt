/*
 * Shows a checklist of installation steps for a Bluetooth tracker and keeps it in step with the
 * tracker held by the shared activity view model. Each emission of viewModel.tracker passes
 * through updateTracker, which stores the tracker and the latest GPS fix for each source. It then
 * passes through updateUI, which either shows the completed screen or marks each step row passed
 * or failed from the tracker's fields. A timer tick periodically sends a live-view report, and the
 * certificate button, enabled only once the install is complete, asks for a VIN, sends a live
 * view, then downloads and opens the certificate.
 */
package com.melratec.installer.diagnosis

import com.melratec.utils.views.TimerFragment
import android.content.Intent
import android.os.Bundle
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.animation.Animation
import android.view.animation.Transformation
import androidx.fragment.app.activityViewModels
import androidx.lifecycle.lifecycleScope
import com.fenlevan.braviria.data.models.models.installer.InstallerLiveViewRequest
import com.melratec.bluetooth.data.BTDeviceSTM
import com.melratec.bluetooth.data.GPSSource
import com.melratec.bluetooth.data.InstallPhase
import com.melratec.bluetooth.data.ModemStatus
import com.melratec.bluetooth.data.TrackerGPS
import com.melratec.installer.R
import com.melratec.installer.databinding.DiagnosisInstallStepsBinding
import com.melratec.installer.domain.InstallerRepository
import com.melratec.installer.extensions.fromTracker
import com.melratec.installer.location.LocationManager
import com.melratec.braviria.analytics.Analytics
import com.melratec.braviria.config.AppConfig
import com.melratec.utils.fillIntentArguments
import com.melratec.utils.isVisible
import com.melratec.utils.isVisible
import com.melratec.utils.text
import com.melratec.utils.toast
import com.melratec.utils.toPx
import com.melratec.utils.viewBinding
import com.melratec.utils.views.DropdownToast
import com.melratec.utils.views.LoadingView
import dagger.hilt.android.AndroidEntryPoint
import java.util.Date
import javax.inject.Inject
import kotlinx.coroutines.flow.collect
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.launch
import kotlin.coroutines.resume
import kotlin.coroutines.suspendCoroutine

@AndroidEntryPoint(TimerFragment::class)
class InstallerDiagnosisInstallStepsFragment() : Hilt_InstallerDiagnosisInstallStepsFragment() {

    /**
     * Last fix from each GPS source is kept across updates, so the details view still shows it
     * while the tracker reports a fix from the other source.
     */
    var lastInternalGPS: TrackerGPS? = null
    var lastExternalGPS: TrackerGPS? = null

    /**
     * Set only through updateTracker with a non-null value, so once set it does not return to null
     * in this class.
     */
    var tracker: BTDeviceSTM? = null

    private val binding: DiagnosisInstallStepsBinding by viewBinding(DiagnosisInstallStepsBinding::bind)

    /**
     * VIN entered in the certificate dialog; once openCertificate sets it, every later live-view
     * request carries it.
     */
    var vin: String? = null

    @Inject
    lateinit var analytics: Analytics

    @Inject
    lateinit var repository: InstallerRepository

    @Inject
    lateinit var locationManager: LocationManager

    @Inject
    lateinit var appConfig: AppConfig

    val viewModel by activityViewModels<InstallerDiagnosisViewModel>()

    /**
     * When the system recreates the fragment it uses the no-argument constructor, so a tracker
     * passed here exists only on first creation; otherwise tracker stays null until
     * viewModel.tracker emits.
     */
    constructor(tracker: BTDeviceSTM) : this() {
        updateTracker(tracker)
    }

    private fun updateTracker(tracker: BTDeviceSTM) {
        this.tracker = tracker

        // A null gps or a fix with a null source leaves both stored fixes unchanged.
        tracker.gps?.let {
            when (it.source) {
                GPSSource.INTERNAL -> lastInternalGPS = it
                GPSSource.EXTERNAL -> lastExternalGPS = it
                null -> {}
            }
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        return inflater.inflate(R.layout.diagnosis_install_steps, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Only a constructor-supplied tracker pushes its MAC address into the view model.
        if (tracker != null) {
            viewModel.macAddress = tracker?.macAddress
        }

        viewLifecycleOwner.lifecycleScope.launch {
            // filterNotNull skips null emissions, so updateUI runs only after a tracker is stored;
            // collection ends with the view lifecycle.
            viewModel.tracker.filterNotNull().collect {
                updateTracker(it)
                updateUI()
            }
        }

        // With no tracker yet, fobs are loaded for id 0.
        viewModel.loadRegisteredFobs(tracker?.id ?: 0)

        binding.moreDetails.setOnClickListener {
            (activity as InstallerDiagnosisActivity).openMoreDetails(tracker!!)
        }

        binding.openFobs.setOnClickListener {
            (activity as InstallerDiagnosisActivity).openFobSearch(tracker!!)
        }

        binding.helpText.setOnClickListener {
            showHint(null)
        }

        // Each step row shows its hint only while the step is not passed; tapping a passed row
        // does nothing.
        binding.stepBattery.setOnClickListener {
            if (!binding.stepBattery.status)
                showHint(getString(R.string.install_step_battery_hint))
        }

        binding.stepIgnition.setOnClickListener {
            if (!binding.stepIgnition.status)
                showHint(getString(R.string.install_step_ignition_hint))
        }

        binding.stepGSM.setOnClickListener {
            if (!binding.stepGSM.status)
                showHint(getString(R.string.instal_step_gsm_hint))
        }

        binding.stepVTS.setOnClickListener {
            if (!binding.stepVTS.status)
                showHint(getString(R.string.instal_step_vts_hint))
        }

        binding.stepSatellite.setOnClickListener {
            if (!binding.stepSatellite.status)
                showHint(getString(R.string.install_step_satellite_hint))
        }

        binding.stepServer1.setOnClickListener {
            if (!binding.stepServer1.status)
                showHint(getString(R.string.install_step_server_1_hint))
        }

        binding.stepServer2.setOnClickListener {
            if (!binding.stepServer2.status)
                showHint(getString(R.string.install_step_server_2_hint))
        }

        // Starts with the hint area collapsed, since showHint(null) collapses it only when it is
        // visible.
        showHint(null)

        binding.moreDetailsView.setInternalGps(null)
        binding.moreDetailsView.setExternalGps(null)

        // The VTS and server rows stay hidden until updateUI sees the matching install phase.
        binding.stepVTS.isVisible = false
        binding.stepServer2.isVisible = false
        binding.stepServer1.isVisible = false

        // The certificate button appears only for a pre-installation check and stays disabled
        // until updateUI sees a completed install.
        binding.certificate.isVisible = viewModel.isPreinstallationCheck
        binding.certificate.isEnabled = false
        binding.certificate.setOnClickListener {
            openCertificate()
        }
    }

    override fun onStop() {
        super.onStop()

        locationManager.stop()
    }

    /**
     * Time in ms that gates live-view requests; 0 makes the first tick send one.
     */
    var lastLiveViewRequest = 0L

    override fun timerLoop() {
        super.timerLoop()

        if (activity == null)
            return

        // The stored time is 30 s ahead of now and the check adds another 30 s, so after a request
        // at time T the next fires only once now exceeds T + 60000 ms.
        if (lastLiveViewRequest + 30 * 1000 < Date().time) {
            lastLiveViewRequest = Date().time + 30 * 1000
            // launchWhenStarted holds sendLiveView until the fragment itself is at least started.
            lifecycleScope.launchWhenStarted {
                sendLiveView()
            }
        }
    }

    private fun updateUI() {
        // A missing tracker returns the user to device search, logs and toasts the lost
        // connection, and cancels the timer so no more ticks run.
        if (tracker == null) {
            (activity as? InstallerDiagnosisActivity)?.let {
                it.openSearch()

                analytics.log("installer_bluetooth_lost_connection")
                it.toast(R.string.install_lost_connection.text(requireContext()))

                timer?.cancel()
            }

            return
        }

        // Drops updates that arrive after the fragment or its view is gone.
        if (activity == null || isDetached || binding.trackerId == null)
            return

        // Each occurrence of _tracker in the title string becomes the tracker id, or is removed
        // when the id is null.
        binding.trackerId.text = R.string.install_unit_title.text(requireContext()).replace("_tracker", tracker?.id?.toString() ?: "")

        binding.moreDetailsView.setTracker(tracker!!)
        // A stored fix replaces the null set in onViewCreated only once a fix of that source has
        // arrived.
        lastInternalGPS?.let {
            binding.moreDetailsView.setInternalGps(it)
        }
        lastExternalGPS?.let {
            binding.moreDetailsView.setExternalGps(it)
        }

        // Reset on every update; only the completed branch below enables the button.
        binding.certificate.isVisible = viewModel.isPreinstallationCheck
        binding.certificate.isEnabled = false

        // A completed install skips all step rows below.
        if (tracker!!.installComplete) {
            // show complete screen
            showCompleted()
            analytics.log("installer_bluetooth_completed")

            // The warning shows only when internalBatteryReady is exactly false; null keeps it
            // hidden.
            binding.batteryWarning.isVisible = tracker!!.internalBatteryReady == false
            binding.certificate.isEnabled = true

            return
        }

        // unCheckEverything does not reset the battery and VTS rows; both are set directly below.
        unCheckEverything()
        // Nullable flags are compared with == true, so an unknown value counts as failed.
        binding.stepBattery.showStatus(tracker!!.internalBatteryReady == true)
        binding.stepIgnition.showStatus(tracker!!.ignition == true)
        binding.stepGSM.showStatus(tracker!!.modemStatus == ModemStatus.ONLINE)
        // VTS counts as passed and fails only while the phase is INSTALL_CHECK_VTS; once shown,
        // updateUI never hides the row again.
        binding.stepVTS.showStatus(true)
            if (tracker!!.installPhase == InstallPhase.INSTALL_CHECK_VTS) {
                binding.stepVTS.isVisible = true
                binding.stepVTS.showStatus(false)
            }

        // Missing GPS data or a fix other than true marks the satellite step failed.
        binding.stepSatellite.showStatus(tracker!!.gps?.fix == true)

        binding.stepServer1.showStatus(true)
        // Server checks are skipped during a pre-installation check. A missing installPhase
        // matches no phase, so the row stays passed.
        if (!viewModel.isPreinstallationCheck && tracker!!.installPhase == InstallPhase.INSTALL_CHECK_HELLO) {
            binding.stepServer1.isVisible = true
            binding.stepServer1.showStatus(false)
        }

        binding.stepServer2.showStatus(true)
        // Same rule as the first server row, for the INSTALL_CHECK_REPORT phase.
        if (!viewModel.isPreinstallationCheck && tracker!!.installPhase == InstallPhase.INSTALL_CHECK_REPORT) {
            binding.stepServer2.isVisible = true
            binding.stepServer2.showStatus(false)
        }

        binding.wrongOrientation.isVisible = tracker!!.wrongOrientation == true
    }

    /**
     * Swaps to the completed view, hides the loading indicator and collapses any open hint.
     */
    fun showCompleted() {
        binding.completedContainer.isVisible = true
        binding.stepsContainer.isVisible = false
        binding.loading.isVisible = false

        showHint(null)
    }

    /**
     * Shows the step list with the loading indicator and marks the ignition, GSM, satellite and
     * server rows failed before updateUI sets their real state.
     */
    fun unCheckEverything() {
        binding.completedContainer.isVisible = false
        binding.stepsContainer.isVisible = true
        binding.loading.isVisible = true

        binding.stepIgnition.showStatus(false)
        binding.stepGSM.showStatus(false)
        binding.stepSatellite.showStatus(false)
        binding.stepServer1.showStatus(false)
        binding.stepServer2.showStatus(false)
    }

    /**
     * Non-null text is logged, shown and grown to 80 dp, and the scroll view jumps to the top;
     * null only collapses a visible hint.
     */
    fun showHint(text: String?) {
        if (text != null) {
            analytics.log("installer_bluetooth_show_hint", mapOf("hint" to text))
            binding.helpText.text = text
            expandTo(binding.helpText, 80.toPx())
            binding.scrollView.fullScroll(View.FOCUS_UP)
        } else if (binding.helpText.isVisible) {
            collapse(binding.helpText)
        }
    }

    /** Expand and collapse animations. */
    fun expand(view: View, duration: Int = 250) {
        // Measures the full height first, then starts from height 0 so the animation grows the
        // view to it.
        view.measure(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
        val targetHeight = view.measuredHeight

        view.layoutParams.height = 0
        view.isVisible = true

        expandTo(view, targetHeight, duration)
    }

    /**
     * Animates the layout height linearly from the current height to targetSize; a target of 0
     * hides the view on the final frame.
     */
    fun expandTo(
        view: View,
        targetSize: Int = 0,
        duration: Int = 250,
    ) {
        val height = view.height

        // A hidden view with a positive target is shown first so its growth is visible.
        if (!view.isVisible && targetSize > 0)
            view.isVisible = true

        val animation = object: Animation() {
            override fun applyTransformation(interpolatedTime: Float, t: Transformation) {
                if (interpolatedTime == 1.0f && targetSize == 0) {
                    view.isVisible = false
                }
                // Example: from 200 px toward 80 px, at interpolatedTime 0.5 the height is 200 -
                // (120 * 0.5) = 140 px.
                view.layoutParams.height = height - ((height - targetSize) * interpolatedTime).toInt()
                view.requestLayout()
            }

            override fun willChangeBounds(): Boolean {
                return true
            }
        }

        animation.duration = duration.toLong()
        (view.parent as View).invalidate()
        view.startAnimation(animation)
    }

    fun collapse(view: View, duration: Int = 250) {
        // A zero duration collapses at once with no animation.
        if (duration == 0) {
            view.layoutParams.height = 0
            view.isVisible = false
            view.requestLayout()
        } else {
            expandTo(view, 0, duration)
        }
    }

    /**
     * Runs the VIN prompt, then a live view carrying that VIN, then the certificate download; a
     * blank VIN or a failed live view ends the flow and hides the loading view.
     */
    private fun openCertificate() {
        analytics.log("installer_certificate_request")
        lifecycleScope.launchWhenStarted {
            LoadingView.show()
            vin = showVINDialog()
            if (vin.isNullOrBlank()) {
                LoadingView.hide()
                return@launchWhenStarted
            }

            if (!sendLiveView()) {
                LoadingView.hide()
                DropdownToast.showError("Error sending live view")
                return@launchWhenStarted
            }

            // Without a tracker the certificate is requested for id 0; the callback hides the
            // loading view, then shows the returned error or a generic one when no URI came back.
            repository.getCertificate(requireContext(), tracker?.id?: 0) { uri, error ->
                LoadingView.hide()
                if (uri == null) {
                    DropdownToast.showError(error ?: R.string.common_error.text(requireContext()))
                    return@getCertificate
                }

                analytics.log("installer_certificate_downloaded")

                startActivity(Intent(requireContext(), InstallerDiagnosisDocViewerActivity::class.java)
                    .fillIntentArguments("uri" to uri.toString()))
            }
        }
    }

    /**
     * Suspends until the dialog reports a VIN; a null VIN resumes with an empty string, which
     * openCertificate treats as blank.
     */
    private suspend fun showVINDialog() = suspendCoroutine<String> { cont ->
        val frag = InstallerDiagnosisEnterVINFragment()
        frag.setOnVINEnteredListener {
            Log.e("ERROW", "VIN Entered $it")
            cont.resume(it ?: "")
        }
        frag.show(childFragmentManager, "")
    }

    /**
     * False without a tracker; otherwise sends the tracker, the last phone location, the fobs seen
     * so far and the current VIN, and succeeds when the response has no error.
     */
    private suspend fun sendLiveView(): Boolean {
        this.tracker ?: return false

        val location = locationManager.getLastLocation()

        val result = repository.liveView(
            InstallerLiveViewRequest().fromTracker(tracker!!, location, viewModel.getSeenRegisteredFobs(), vin)
        )

        return result.error == null
    }
}
