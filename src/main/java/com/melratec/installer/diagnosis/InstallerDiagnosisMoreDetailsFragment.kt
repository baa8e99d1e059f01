/*
 * Diagnosis screen showing a tracker's details and its latest internal and external GPS fixes,
 * refreshed on each TimerFragment tick. Each timerLoop pulls the tracker from the view model
 * shared with the host activity, caches it and its GPS fix by source, then posts updateUI to the
 * UI thread. updateUI pushes the cached values into moreDetailsView. Once no tracker is known, it
 * instead returns to the activity's search screen, shows a lost-connection toast and cancels the
 * timer. The host must be an InstallerDiagnosisActivity.
 */
package com.melratec.installer.diagnosis

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.activityViewModels
import com.melratec.bluetooth.data.BTDeviceSTM
import com.melratec.bluetooth.data.GPSSource
import com.melratec.bluetooth.data.TrackerGPS
import com.melratec.installer.R
import com.melratec.installer.databinding.DiagnosisMoreDetailsBinding
import com.melratec.utils.text
import com.melratec.utils.toast
import com.melratec.utils.viewBinding
import com.melratec.utils.views.TimerFragment

class InstallerDiagnosisMoreDetailsFragment() : TimerFragment() {

    val viewModel: InstallerDiagnosisViewModel by activityViewModels()

    private val binding by viewBinding(DiagnosisMoreDetailsBinding::bind)

    /**
     * Seeds tracker and the GPS caches before the first tick; a fragment rebuilt through the
     * no-argument constructor starts with tracker null.
     */
    constructor(tracker: BTDeviceSTM) : this() {
        updateTracker(tracker)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        return inflater.inflate(R.layout.diagnosis_more_details, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        binding.openFobs.setOnClickListener {
            (activity as InstallerDiagnosisActivity).openFobSearch(tracker!!)
        }

        // Both GPS panels start empty until a tick has a fix to show.
        binding.moreDetailsView.setInternalGps(null)
        binding.moreDetailsView.setExternalGps(null)
    }

    override fun timerLoop() {
        super.timerLoop()
        activity ?: return
        viewModel.tracker.value?.let {
            updateTracker(it)
        }
        activity?.runOnUiThread {
            updateUI()
        }
    }

    var tracker: BTDeviceSTM? = null

    private fun updateTracker(tracker: BTDeviceSTM) {
        this.tracker = tracker

        // Each fix replaces only the cache for its own source, so an external fix leaves
        // lastInternalGPS showing its last value; fixes from other sources are ignored.
        tracker.gps?.apply {
            when (source) {
                GPSSource.INTERNAL -> {
                    lastInternalGPS = this
                }
                GPSSource.EXTERNAL -> {
                    lastExternalGPS = this
                }
                else -> {
                }
            }
        }
    }

    var lastExternalGPS: TrackerGPS? = null
    var lastInternalGPS: TrackerGPS? = null

    private fun updateUI() {
        if (tracker == null) {
            val diagnosisActivity = (activity as? InstallerDiagnosisActivity) ?: return
            diagnosisActivity.openSearch()
            diagnosisActivity.toast(R.string.install_lost_connection.text)
            timer?.cancel()
            return
        }

        if (activity == null || isDetached || binding.moreDetailsView == null) {
            return
        }

        binding.moreDetailsView.setTracker(tracker!!)
        binding.moreDetailsView.setInternalGps(lastInternalGPS)
        binding.moreDetailsView.setExternalGps(lastExternalGPS)
    }
}
