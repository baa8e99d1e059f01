/*
 * Shows the soft key screen for the selected vehicle, where the phone broadcasts as a tag for it.
 * Keys come from SoftKeyRepository.generateKey and are kept in SoftKeyProvider as a formatted
 * beacon UUID and unit id, and the background service is started or stopped through App to match
 * the switch. A registered receiver copies state text from service broadcasts into the screen. On
 * view creation the fragment also asks VehicleRepository for a forced immobiliser state and offers
 * a banner that resets it. selectedVehicle must be assigned before the view is created, because
 * onViewCreated reads it right away.
 */
package com.fenlevan.braviria.ui.settings.softkey

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.os.Handler
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.app.AlertDialog
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.lifecycleScope
import com.fenlevan.braviria.R
import com.fenlevan.braviria.data.models.models.SoftKeyAvailableVehicle
import com.fenlevan.braviria.databinding.Stm100SoftKeyBinding
import com.fenlevan.braviria.ui.App
import com.fenlevan.braviria.ui.domain.SoftKeyRepository
import com.fenlevan.braviria.ui.menu.MenuActivity
import com.fenlevan.braviria.ui.settings.softkey.bluetooth.SoftKeyStatusIntent
import com.fenlevan.braviria.ui.settings.softkey.data.STM100SoftKey
import com.braviria.components.views.toolbar.CustomToolbar
import com.braviria.components.views.toolbar.buttons.BackToolbarButton
import com.braviria.components.views.toolbar.buttons.TextToolbarButton
import com.melratec.braviria.config.AppConfig
import com.melratec.braviria.data.vehicle.VehicleRepository
import com.melratec.braviria.settings.SoftKeyProvider
import com.melratec.utils.fillIntentArguments
import com.melratec.utils.bleAdvertiseGranted
import com.melratec.utils.text
import com.melratec.utils.isPowerSavingEnabled
import com.melratec.utils.l
import com.melratec.utils.registerReceiver
import com.melratec.utils.replaceLoc
import com.melratec.utils.requestBLEAdvertisePermission
import com.melratec.utils.isVisible
import com.melratec.utils.toFormattedUUID
import com.melratec.utils.viewBinding
import com.melratec.utils.views.DropdownToast
import dagger.hilt.android.AndroidEntryPoint
import javax.inject.Inject
import kotlinx.coroutines.launch
import com.fenlevan.braviria.ui.BaseDrawerFragment

@AndroidEntryPoint(BaseDrawerFragment::class)
class STM100SoftKeyBeaconFragment : Hilt_STM100SoftKeyBeaconFragment() {

    /**
     * Binds to the view inflated in onCreateView, so it is only usable between onViewCreated and
     * onDestroyView.
     */
    private val binding by viewBinding(Stm100SoftKeyBinding::bind)

    @Inject lateinit var softKeyProvider: SoftKeyProvider
    @Inject lateinit var softKeyRepository: SoftKeyRepository
    @Inject lateinit var vehicleRepository: VehicleRepository
    @Inject lateinit var appConfig: AppConfig

    lateinit var selectedVehicle: SoftKeyAvailableVehicle

    var key: STM100SoftKey? = null

    /**
     * Reset at the start of each generateKey call and set only on an error response, so the switch
     * listener can tell whether its own request failed.
     */
    private var keyRequestFailed = false

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? =
        inflater.inflate(R.layout.stm100_soft_key, container, false)

    /**
     * The back button is added only when the host is not MenuActivity, and the Log button only
     * when soft key debugging is on.
     */
    override fun toolbar() = CustomToolbar(
        requireActivity(),
        R.string.menu_soft_key.text,
        if (requireActivity() !is MenuActivity) BackToolbarButton(requireActivity() as AppCompatActivity) else null,
        if (softKeyProvider.softKeyDebug) TextToolbarButton(
            "Log",
            {
                startActivity(
                    Intent(requireContext(), SoftKeyLogActivity::class.java).fillIntentArguments()
                )
            }
        ) else null
    )

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // With no stored beacon UUID, a key is requested first, and only then is the soft key
        // enabled and the service started. If generateKey fails it returns after the toast, and
        // this block stops without enabling or starting the service.
        if (softKeyProvider.stm100iBeaconUUID == null) {
            viewLifecycleOwner.lifecycleScope.launch {
                generateKey()
                // Success is checked through the stored UUID rather than keyRequestFailed; on an
                // error the UUID is left unchanged, so it is still null here.
                if (softKeyProvider.stm100iBeaconUUID == null) return@launch

                softKeyProvider.softKeyEnabled = true
                l { "Enabled broadcast with UUID: ${softKeyProvider.stm100iBeaconUUID} phoneId: ${softKeyProvider.phoneId!!}" }

                App.startSoftKeyService()
                showState(true)

                // The post runs after the rest of onViewCreated, including the line that sets the
                // switch from softKeyEnabled and attaches its listener.
                Handler().postDelayed({ binding.enable.setValue(true) }, 250)
            }
        }

        // Only one branch runs: a missing advertise permission is requested, an already enabled
        // key with a stored UUID resumes broadcasting, and otherwise the disabled text is set only
        // if no status text has arrived yet.
        if (!requireContext().bleAdvertiseGranted) {
            checkPermissions()
        } else if (softKeyProvider.softKeyEnabled && softKeyProvider.stm100iBeaconUUID != null) {
            binding.tagId.label.text = softKeyProvider.stm100iBeaconUUID
            // The non-null assertion throws if the provider has no phone id while a UUID is
            // stored.
            binding.phoneId.label.text = softKeyProvider.phoneId!!
            App.startSoftKeyService()
            showState(true)

            Handler().postDelayed({ binding.enable.setValue(true) }, 250)
        } else if (binding.stateText.text == "") {
            binding.stateText.text = R.string.soft_key_disabled_status.text
        }

        viewLifecycleOwner.lifecycleScope.launch { checkForcedArm() }

        // A null registration gives an empty title, and a null unit id is shown as "None".
        binding.vehicle.setTitle(selectedVehicle.registration ?: "")
        binding.unitId.label.text = selectedVehicle.unitId?.toString() ?: "None"
        // The registration is copied into the provider each time this view is created.
        softKeyProvider.softKeyRegistration = selectedVehicle.registration
        binding.unitType.label.text = selectedVehicle.unitType
        binding.version.text = appConfig.getVersionString()

        binding.debugContainer.isVisible = softKeyProvider.softKeyDebug
        binding.powerSavingAlert.isVisible = requireContext().isPowerSavingEnabled()
        binding.notifications.isVisible = false
        binding.deleteKey.isVisible = appConfig.DEBUG

        // This runs on the fragment's lifecycle scope, not the view's. The server key is deleted
        // first, then the service is stopped and the local key is cleared. The cast needs the host
        // to be SoftKeyActivity.
        binding.deleteKey.getButton().setOnClickListener {
            lifecycleScope.launch {
                softKeyRepository.deleteKey(selectedVehicle.id)

                App.stopSoftKeyService()
                softKeyProvider.stm100iBeaconUUID = null
                softKeyProvider.stm100iBeaconUnitId = null
                softKeyProvider.softKeyEnabled = false
                (requireActivity() as SoftKeyActivity).goBack()
            }
        }

        // Clears the same local key state as delete, but makes no repository call.
        binding.disable.setOnClickListener {
            App.stopSoftKeyService()
            softKeyProvider.stm100iBeaconUUID = null
            softKeyProvider.stm100iBeaconUnitId = null
            softKeyProvider.softKeyEnabled = false
            (requireActivity() as SoftKeyActivity).goBack()
        }

        binding.rssiSlider.isVisible = false

        binding.enable.setValue(softKeyProvider.softKeyEnabled)
        binding.enable.setOnCheckedChangeListener {
            // The flag is saved before the permission check and key request, so it stays true even
            // if the permission check fails; a failed key request sets it back to false.
            softKeyProvider.softKeyEnabled = it
            if (it) {
                // This only asks for permission and does not wait for the answer, so the key
                // request below goes ahead either way.
                checkPermissions()

                viewLifecycleOwner.lifecycleScope.launch {
                    generateKey()
                    if (keyRequestFailed) {
                        softKeyProvider.softKeyEnabled = false
                        binding.enable.setValue(false)
                        return@launch
                    }

                    App.startSoftKeyService()
                    showState(true)
                }
            } else {
                App.stopSoftKeyService()
                showState(false)
            }
        }

        // The receiver listens for the "softKeyServiceLog" broadcasts and is removed in onDestroyView.
        requireContext().registerReceiver(statusReceiver, listOf("softKeyServiceLog"))

    }

    /**
     * Takes the receiver off when the view goes away, since its callback writes to the binding. An
     * IllegalArgumentException from an unregistered receiver is ignored.
     */
    override fun onDestroyView() {
        super.onDestroyView()
        try {
            requireContext().unregisterReceiver(statusReceiver)
        } catch (e: IllegalArgumentException) {}
    }

    override fun onDestroy() {
        super.onDestroy()
        try {
            // The receiver is registered in onViewCreated and removed in onDestroyView as well as
            // here. The catch covers the case where the receiver is no longer registered.
            requireContext().unregisterReceiver(statusReceiver)
        } catch (e: IllegalArgumentException) {}
    }

    /**
     * Wraps each broadcast in SoftKeyStatusIntent. A non-null state replaces the status text, and
     * a null state leaves the current text in place.
     */
    private val statusReceiver =
        object : BroadcastReceiver() {
            override fun onReceive(context: Context, intent: Intent) {
                SoftKeyStatusIntent(intent).apply {
                    state?.let { binding.stateText.text = it }
                    status
                }
            }
        }

    /**
     * true shows the enabled subtitle and "Broadcasting phone tag"; false shows the vehicle prompt
     * and "Stopped broadcast".
     */
    fun showState(state: Boolean) {
        binding.subtitle.text = if (state) R.string.soft_key_enabled.text
        else "Your smartphone will act as a tag for the vehicle:"
        binding.stateText.text = if (state) "Broadcasting phone tag" else "Stopped broadcast"
    }

    /**
     * Does nothing once advertising permission is granted.
     */
    fun checkPermissions() {
        if (!requireContext().bleAdvertiseGranted)
            requireContext().requestBLEAdvertisePermission()
    }

    suspend fun checkForcedArm() {
        val res = vehicleRepository.getImmobiliserState(selectedVehicle.id)

        // With no data, and likewise with a null state below, no banner is shown.
        val data = res.data ?: return

        data.state?.let {
            // A true state puts the arm text into the title, and false puts the disarm text.
            val text = R.string.soft_key_immob_force_title.text.replaceLoc(
                if (data.state == true)
                    R.string.soft_key_immob_force_arm.text
                else R.string.soft_key_immob_force_disarm.text
            )
            // The banner button hides the banner, starts the reset on the fragment scope and shows
            // the warning dialog at once, without waiting for the reset to finish.
            binding.banner.show(text, R.string.soft_key_immob_force_button.text) {
                binding.banner.hide()
                lifecycleScope.launch { setAutoImmob() }
                AlertDialog.Builder(requireActivity(), R.style.AlertDialog)
                    .setMessage(R.string.soft_key_immob_force_warning.text)
                    .setPositiveButton(R.string.common_ok) { _, _ -> }
                    .create().show()
            }
        }
    }

    suspend fun setAutoImmob() {
        // Sends a null immobiliser state for the selected vehicle; the result is not read.
        vehicleRepository.setImmobiliserState(selectedVehicle.id, null)
    }

    /**
     * When the request fails, the error toast is shown, the failure is recorded, and the stored
     * UUID and unit id stay as they were.
     */
    suspend fun generateKey() {
        // Without this reset, a failure from an earlier call would still be flagged after a later
        // request succeeds.
        keyRequestFailed = false
        val res = softKeyRepository.generateKey(selectedVehicle.id)

        res.error?.let {
            keyRequestFailed = true
            DropdownToast.showError(it.message)
            return
        }

        // Data is asserted non-null whenever the response has no error.
        res.data!!.let {
            // The provider keeps the formatted UUID used for broadcasting, while the label shows
            // the raw tag key as received.
            softKeyProvider.stm100iBeaconUUID = it.tagKey.toFormattedUUID()
            binding.tagId.label.text = it.tagKey

            binding.phoneId.label.text = softKeyProvider.phoneId!!

            // The unit id is stored after the labels are set, so a null phone id throws before it
            // is saved.
            softKeyProvider.stm100iBeaconUnitId = it.unitId
        }

    }

}
