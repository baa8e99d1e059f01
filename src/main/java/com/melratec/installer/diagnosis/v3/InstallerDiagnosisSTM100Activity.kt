/*
 * Shows live install-diagnosis progress for one tracker, reached by the MAC address passed in the
 * intent. The activity opens an STM100DiagnosisConnector and feeds its packet and rssi streams
 * into the view model. It then redraws the step indicators from the view model's uiState. All
 * three collectors run only while the activity is at least STARTED. Tapping a step that has not
 * passed expands a hint, and the connector is stopped both on back press and in onDestroy.
 */
package com.melratec.installer.diagnosis.v3

import com.melratec.installer.BaseActivity
import android.os.Bundle
import android.view.View
import androidx.activity.viewModels
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import com.melratec.installer.R
import com.melratec.installer.databinding.InstallerActivityStm100Binding
import com.melratec.installer.diagnosis.v3.stm100.STM100DiagnosisConnector
import com.melratec.braviria.analytics.Analytics
import com.melratec.utils.JLog
import com.melratec.utils.clicks
import com.melratec.utils.collapse
import com.melratec.utils.expandTo
import com.melratec.utils.text
import com.melratec.utils.isVisible
import com.melratec.utils.isVisible
import com.melratec.utils.toPx
import dagger.hilt.android.AndroidEntryPoint
import javax.inject.Inject
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.launch

@AndroidEntryPoint(BaseActivity::class)
class InstallerDiagnosisSTM100Activity : Hilt_InstallerDiagnosisSTM100Activity() {

    /**
     * Inflated on first access, which is the setContentView call in onCreate; NONE is enough
     * because the binding is only touched from the main thread.
     */
    private val binding by lazy(LazyThreadSafetyMode.NONE) {
        InstallerActivityStm100Binding.inflate(layoutInflater)
    }

    @Inject
    lateinit var analytics: Analytics

    val viewModel by viewModels<InstallerDiagnosisSTM100ViewModel>()

    lateinit var connector: STM100DiagnosisConnector

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(binding.root)
        title = getString(R.string.install_title)
        connector = STM100DiagnosisConnector(this, this)
        // The "macAddress" extra is required; if the activity is launched without it, the !!
        // throws before any collector is started.
        connector.connect(intent.getStringExtra("macAddress")!!)

        // Each click flips the details container's visibility; the flow is bound to
        // lifecycleScope, so it is cancelled when the activity is destroyed.
        binding.moreDetails.clicks().onEach {
            binding.trackerDetailsContainer.isVisible = !binding.trackerDetailsContainer.isVisible
        }.launchIn(lifecycleScope)

        lifecycleScope.launch {
            // repeatOnLifecycle cancels this collection on STOP and starts it again on START. Each
            // packet updates the details view before it is passed to the view model.
            repeatOnLifecycle(Lifecycle.State.STARTED) {
                connector.packet.collect {
                    JLog.e(it.toString())
                    binding.moreDetailsView.setTracker(it)
                    viewModel.newPacket(it)
                }
            }
        }

        lifecycleScope.launch {
            repeatOnLifecycle(Lifecycle.State.STARTED) {
                connector.rssi.collect {
                    viewModel.newRssi(it.toInt())
                }
            }
        }

        lifecycleScope.launch {
            repeatOnLifecycle(Lifecycle.State.STARTED) {
                // A null uiState means nothing has been derived yet. In that case "_tracker" in
                // the title is replaced with an empty string, the status shows the connecting text
                // and all steps render as not passed.
                viewModel.uiState.collect { uiState ->
                    binding.trackerId.text =
                        R.string.install_unit_title.text.replace(
                            "_tracker",
                            uiState?.unitId ?: ""
                        )
                    binding.status.text = uiState?.status ?: "Connecting, please wait"
                    // Once the state is completed, the steps are hidden entirely. Otherwise, every
                    // step is first reset and then the four visible steps are set from the state.
                    if (uiState?.completed == true) {
                        showCompleted()
                    } else {
                        unCheckEverything()
                        binding.stepBattery.showStatus(uiState?.stepBattery == true)
                        binding.stepIgnition.showStatus(uiState?.stepIgnition == true)
                        binding.stepGSM.showStatus(uiState?.stepGSM == true)
                        binding.stepSatellite.showStatus(uiState?.stepSatFix == true)
                    }
                }
            }
        }
        // Passing null collapses the hint, so tapping the hint closes it.
        binding.helpText.setOnClickListener { showHint(null) }
        binding.stepBattery.setOnClickListener {
            // A hint is offered only for a step that has not passed yet; tapping a passed step
            // does nothing.
            if (binding.stepBattery.status.not()) {
                showHint(getString(R.string.install_step_battery_hint))
            }
        }
        binding.stepIgnition.setOnClickListener {
            if (binding.stepIgnition.status.not()) {
                showHint(getString(R.string.install_step_ignition_hint))
            }
        }
        binding.stepGSM.setOnClickListener {
            if (binding.stepGSM.status.not()) {
                showHint(getString(R.string.instal_step_gsm_hint))
            }
        }
        binding.stepVTS.setOnClickListener {
            if (binding.stepVTS.status.not()) {
                showHint(getString(R.string.instal_step_vts_hint))
            }
        }
        binding.stepSatellite.setOnClickListener {
            if (binding.stepSatellite.status.not()) {
                showHint(getString(R.string.install_step_satellite_hint))
            }
        }
        binding.stepServer1.setOnClickListener {
            if (binding.stepServer1.status.not()) {
                showHint(getString(R.string.install_step_server_1_hint))
            }
        }
        binding.stepServer2.setOnClickListener {
            if (binding.stepServer2.status.not()) {
                showHint(getString(R.string.install_step_server_2_hint))
            }
        }
        // Starts with the hint collapsed. VTS and both server steps are hidden, leaving battery,
        // ignition, GSM and satellite as the only visible steps.
        showHint(null)
        binding.stepVTS.isVisible = false
        binding.stepServer2.isVisible = false
        binding.stepServer1.isVisible = false
    }

    override fun onBackPressed() {
        super.onBackPressed()
        connector.stop()
    }

    /**
     * Restores the in-progress layout with the loading indicator, clearing five steps. The battery
     * step is not cleared here; the uiState collector sets it right after this call.
     */
    fun unCheckEverything() {
        binding.completedContainer.isVisible = false
        binding.stepsContainer.isVisible = true
        binding.loading.isVisible = true
        binding.stepGSM.showStatus(false)
        binding.stepIgnition.showStatus(false)
        binding.stepSatellite.showStatus(false)
        binding.stepServer1.showStatus(false)
        binding.stepServer2.showStatus(false)
    }

    /**
     * Swaps to the completed layout and also closes any open hint.
     */
    fun showCompleted() {
        binding.completedContainer.isVisible = true
        binding.stepsContainer.isVisible = false
        binding.loading.isVisible = false
        showHint(null)
    }

    /**
     * A non-null hint is logged to analytics with its text, expanded to 80.toPx() and the scroll
     * view jumps to the top so the hint is in view. A null hint only collapses the text, and only
     * if it is currently visible.
     */
    fun showHint(hint: String?) {
        if (hint != null) {
            analytics.log("installer_bluetooth_show_hint", mapOf("hint" to hint))
            binding.helpText.text = hint
            binding.helpText.expandTo(80.toPx())
            binding.scrollView.fullScroll(View.FOCUS_UP)
        } else {
            if (binding.helpText.isVisible) {
                binding.helpText.collapse()
            }
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        connector.stop()
    }

}
