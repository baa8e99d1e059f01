/*
 * Runs the screen where a user picks a vehicle, gets a phone key for it, watches it go from
 * pending to active, deletes it and tunes the background key service. onViewCreated registers
 * three broadcast receivers, shows the key stored in softKeyProvider, then refetches it from
 * softKeyRepository for the vehicle matched by unit id. A vehicle chosen in the selection activity
 * comes back as a broadcast, is decoded and passed to selectedVehile, which generates a key,
 * stores it, starts the service and switches to the pending view. While pending, a fixed-rate
 * timer polls loadKey until the key is no longer pending, and showEnable or showEnabled cancel
 * that timer. currentVehicle and the provider's stored key are the state that all these methods
 * read and write.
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
import android.widget.SeekBar
import androidx.appcompat.app.AppCompatActivity
import androidx.core.content.ContextCompat
import androidx.core.content.FileProvider
import androidx.core.content.PackageManagerCompat
import androidx.core.content.UnusedAppRestrictionsConstants
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import com.fenlevan.braviria.R
import com.fenlevan.braviria.data.models.interfaces.decode
import com.fenlevan.braviria.data.models.models.Key
import com.fenlevan.braviria.data.models.models.SoftKeyAvailableVehicle
import com.fenlevan.braviria.databinding.SoftKeyBinding
import com.fenlevan.braviria.ui.App
import com.fenlevan.braviria.ui.domain.SoftKeyRepository
import com.fenlevan.braviria.ui.permissions.PermissionsActivity
import com.fenlevan.braviria.ui.permissions.PermissionsRequestType
import com.fenlevan.braviria.ui.settings.softkey.bluetooth.SoftKeyLogHandler
import com.fenlevan.braviria.ui.settings.softkey.bluetooth.SoftKeyStatusIntent
import com.fenlevan.braviria.ui.settings.softkey.selectvehicle.SoftKeySelectVehicleActivity
import com.fenlevan.braviria.ui.settings.softkey.service.SoftKeyService
import com.fenlevan.braviria.ui.util.views.FormDialog
import com.braviria.components.views.toolbar.CustomToolbar
import com.braviria.components.views.toolbar.buttons.BackToolbarButton
import com.braviria.components.views.toolbar.buttons.TextToolbarButton
import com.melratec.braviria.config.AppConfig
import com.melratec.braviria.data.vehicle.VehicleProvider
import com.melratec.braviria.map.modelextensions.firstWithUnitId
import com.melratec.braviria.map.modelextensions.toSoftKeyAvailableVehicle
import com.melratec.braviria.settings.SoftKeyProvider
import com.melratec.utils.JLog
import com.melratec.utils.fillIntentArguments
import com.melratec.utils.createEmailOnlyChooserIntent
import com.melratec.utils.getDistanceToRSSI
import com.melratec.utils.text
import com.melratec.utils.isPowerSavingEnabled
import com.melratec.utils.registerReceiver
import com.melratec.utils.runDelayed
import com.melratec.utils.isVisible
import com.melratec.utils.text
import com.melratec.utils.viewBinding
import com.melratec.utils.views.DropdownToast
import dagger.hilt.android.AndroidEntryPoint
import java.util.Timer
import javax.inject.Inject
import kotlin.concurrent.fixedRateTimer
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.filter
import kotlinx.coroutines.launch
import com.fenlevan.braviria.ui.util.BaseFragment

@AndroidEntryPoint(BaseFragment::class)
class SoftKeyFragment : Hilt_SoftKeyFragment() {

    /**
     * Bound to the fragment's view, so it is only valid while the view exists; the timer callback
     * and statusReceiver check view != null before writing to it.
     */
    private val binding by viewBinding(SoftKeyBinding::bind)

    @Inject lateinit var softKeyProvider: SoftKeyProvider
    @Inject lateinit var softKeyRepository: SoftKeyRepository
    @Inject lateinit var vehicleProvider: VehicleProvider
    @Inject lateinit var appConfig: AppConfig

    /**
     * At most one polling timer at a time: startPendingTimer cancels the previous one first, and
     * null means nothing is polling.
     */
    var timer: Timer? = null
    /**
     * Poll period in milliseconds, so a pending key is rechecked every 5 seconds.
     */
    val REFRESH_RATE: Long = 5000

    /**
     * Null means no vehicle is chosen; the disable button branches on it and deleteKey
     * dereferences it with !!.
     */
    private var currentVehicle: SoftKeyAvailableVehicle? = null

    /**
     * Compared by identity, so the same Intent object replayed by the StateFlow after a restart is
     * recognised and skipped.
     */
    private var handledVehicleIntent: Intent? = null

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return inflater.inflate(R.layout.soft_key, container, false)
    }

    /**
     * The Log button exists only if softKeyDebug was on when the toolbar was built.
     */
    override fun toolbar(): CustomToolbar {
        return CustomToolbar(
                requireActivity(),
                R.string.menu_soft_key.text,
                BackToolbarButton(requireActivity() as AppCompatActivity),
                if (this.softKeyProvider.softKeyDebug) {
                    TextToolbarButton("Log") {
                        startActivity(Intent(requireContext(), SoftKeyLogActivity::class.java).fillIntentArguments())
                    }
                } else {
                    null
                }
        )
    }

    /**
     * Turns broadcasts into a StateFlow that holds only the latest intent and starts at null, so a
     * collector that starts late still gets the last selection.
     */
    class BroadcastFlowReceiver: BroadcastReceiver() {
        private val _received = MutableStateFlow<Intent?>(null)
        val received: StateFlow<Intent?> = _received

        override fun onReceive(context: Context?, intent: Intent?) {
            _received.value = intent
        }
    }

    private val vehicleReceiver = BroadcastFlowReceiver()

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // selectedVehile unregisters this receiver once a selection has been processed, and
        // onDestroy's unregister tolerates that.
        requireContext().registerReceiver(vehicleReceiver, listOf("broadcast_vehicle_selected"))
        // The receiver holds only the latest intent in a StateFlow, so repeated identical
        // broadcasts are conflated and a null start value is skipped.
        val selectedVehicles = vehicleReceiver.received
                .filter { it !== handledVehicleIntent }
        val owner: LifecycleOwner = viewLifecycleOwner
        // Collection is tied to the fragment view's lifecycle, so it stops when the view is
        // destroyed; an intent is marked handled once its selection has run, so one cut short
        // by a stop runs again on restart and one already handled is skipped.
        owner.lifecycleScope.launch {
            owner.repeatOnLifecycle(Lifecycle.State.STARTED) {
                selectedVehicles.collect { intent ->
                    intent?.getStringExtra(SoftKeyAvailableVehicle::class.java.name)?.let { json -> selectedVehile(decode<SoftKeyAvailableVehicle>(json)) }
                    handledVehicleIntent = intent
                }
            }
        }

        binding.version.text = appConfig.getVersionString()

        requireContext().registerReceiver(statusReceiver, listOf("softKeyServiceLog"))
        requireContext().registerReceiver(permissionsReceiver, listOf("BROADCAST_PERMISSIONS_ENDED"))
        // Asks the service for its status after a one-second delay; the reply arrives as a
        // softKeyServiceLog broadcast, which is why statusReceiver is registered first.
        Handler().postDelayed({
            SoftKeyService.sendRequestStatus()
        }, 1000)

        // May launch PermissionsActivity; when that flow ends, permissionsReceiver checks the
        // grants again.
        this.checkPermissions()

        this.binding.debugContainer.isVisible = this.softKeyProvider.softKeyDebug

        // The stored key is shown at once, then replaced by the repository's copy; on error the
        // stored view stays. If the stored unit id matches no vehicle, loadKey gets null, calls
        // onLoad(null, false), and showState(null) shows the select-vehicle view.
        val key = this.softKeyProvider.softKey
        showState(key)
        if(key != null) {
            this.setSelectedVehicle(loadSelectedVehicle(key.unitId))
            this.loadKey(this.currentVehicle?.id) { newKey, error ->
                if(!error) {
                    showState(newKey)
                }
            }
        }

        this.binding.phoneId.label.text = "0x${this.softKeyProvider.phoneId}"

        this.binding.vehicle.setOnClickListener {
            startActivity(Intent(requireContext(), SoftKeySelectVehicleActivity::class.java).fillIntentArguments())
        }

        // Checked only when the view is created; it does not update if power saving changes later.
        this.binding.powerSavingAlert.isVisible = requireContext().isPowerSavingEnabled()

        this.binding.notifications.setValue(softKeyProvider.softKeyNotifications)
        // The choice is persisted and also pushed to the running service, so it applies without a
        // restart.
        this.binding.notifications.setOnCheckedChangeListener {
            this.softKeyProvider.softKeyNotifications = it
            SoftKeyService.sendNotifications(it)
        }

        // With no vehicle the button just resets to the select view; otherwise deletion needs
        // confirmation.
        this.binding.disable.setOnClickListener {
            if(this.currentVehicle == null) {
                this.showEnable()
            } else {
                val dialog = FormDialog(R.string.soft_key_delete_title)
                dialog.addText(R.string.soft_key_delete_message.text)
                // Choosing "no" keeps the key and shows the view for the current key.
                dialog.addButton(R.string.soft_key_delete_no, R.color.fleet_red) {
                    this.showState(this.softKeyProvider.softKey)
                    dialog.dismiss()
                }
                // The dialog closes straight away; deleteKey's result appears later from its
                // coroutine.
                dialog.addButton(R.string.soft_key_delete_yes, R.color.md_black_1000) {
                    deleteKey()
                    dialog.dismiss()
                }
                dialog.show()
            }
        }

        // The stored value is restored before the listener is attached, so restoring it does not
        // send a threshold to the service.
        this.binding.rssiSlider.slider.progress = softKeyProvider.rssiThreshold
        this.binding.rssiSlider.slider.setOnSeekBarChangeListener(object : SeekBar.OnSeekBarChangeListener {

            override fun onStartTrackingTouch(seekBar: SeekBar?) {

            }

            override fun onStopTrackingTouch(seekBar: SeekBar?) {

            }

            // Called for user and programmatic changes alike, since fromUser is not checked.
            // Example: step 7 sends getDistanceToRSSI(7) and stores 7; step 15 stores
            // Integer.MAX_VALUE and sends its conversion.
            override fun onProgressChanged(seekBar: SeekBar?, progressInt: Int, fromUser: Boolean) {
                // The last slider step means no limit
                var progress = progressInt
                if(progress == 15) {
                    progress = Integer.MAX_VALUE
                }

                JLog.e("Setting ${progress}")
                SoftKeyService.sendRSSIThreshold(getDistanceToRSSI(progress))
                softKeyProvider.rssiThreshold = progress
            }
        })

        // Set before the listener is attached, so showing the saved state does not start or stop
        // the service.
        this.binding.enable.setValue(this.softKeyProvider.softKeyEnabled)
        this.binding.enable.setOnCheckedChangeListener { checked ->
            this.softKeyProvider.softKeyEnabled = checked
            // Enabling checks permissions again before starting the service, because the service
            // may need grants the user has revoked.
            if (checked) {
                checkPermissions()
                SoftKeyLogHandler.addLog(App.instance.context, "Calling start service after ENABLE switch is ON")
                analytics.log("soft_key_enabled", mapOf("unitId" to getSelectedVehicle()?.unitId.toString()))
                App.startSoftKeyService()
            } else {
                SoftKeyLogHandler.addLog(App.instance.context, "Calling stop service after ENABLE switch is OFF")
                analytics.log("soft_key_disabled", mapOf("unitId" to getSelectedVehicle()?.unitId.toString()))
                App.stopSoftKeyService()
            }
        }
    }

    /**
     * The timer callback updates view-bound UI, so polling must end with the view.
     */
    override fun onDestroyView() {
        super.onDestroyView()
        this.stopTimer()
    }

    /**
     * Receivers stay registered until the fragment itself is destroyed; IllegalArgumentException
     * is caught because selectedVehile may already have unregistered vehicleReceiver.
     */
    override fun onDestroy() {
        super.onDestroy()

        try {
            requireContext().unregisterReceiver(statusReceiver)
            requireContext().unregisterReceiver(permissionsReceiver)
            requireContext().unregisterReceiver(vehicleReceiver)
        } catch (e: IllegalArgumentException) {
        }

        this.stopTimer()
    }

    /**
     * Runs inside the view-lifecycle collector and suspends on generateKey. Order: record the
     * vehicle, stop listening for selections, require a vehicle, generate the key, store it with
     * the registration, enable and start the service, then poll while pending.
     */
    suspend fun selectedVehile(vehicle: SoftKeyAvailableVehicle?) {
        this.setSelectedVehicle(vehicle)
        try {
            requireContext().unregisterReceiver(vehicleReceiver)
        } catch (e: IllegalArgumentException) {
        }

        if(this.currentVehicle == null) {
            DropdownToast.showError("Please choose a vehicle first")
            return
        }

        val key = this.softKeyRepository.generateKey(this.currentVehicle!!.id)
        if(key.error != null) {
            analytics.log("soft_key_unsupported_unit", mapOf("unitId" to getSelectedVehicle()?.unitId.toString()))

            // One server message is mapped to a localized string; any other error text is shown as
            // it is.
            if(key.error!!.message == "Unit state must be unset") {
                DropdownToast.showError(R.string.soft_key_unset_error.text)
            } else {
                DropdownToast.showError(key.error!!.message)
            }
            return
        }

        // The key is stored and the switch turned on even when data is null; only the service
        // start depends on data being present.
        this.softKeyProvider.softKey = key.data
        this.binding.phoneId.label.text = "0x${this.softKeyProvider.phoneId}"
        this.softKeyProvider.softKeyRegistration = this.currentVehicle?.registration
        this.softKeyProvider.softKeyEnabled = true
        this.binding.enable.setValue(true)

        if(key.data != null) {
            SoftKeyLogHandler.addLog(App.instance.context, "Calling start service after vehicle has been selected")
            App.startSoftKeyService()
        }

        this.showPending()
    }

    /**
     * Returns null both for a null unit id and for a unit id that matches none of the provider's
     * vehicles.
     */
    fun loadSelectedVehicle(unitId: Long?): SoftKeyAvailableVehicle? {
        if(unitId == null) {
            return null
        }

        val vehicle = this.vehicleProvider.vehicles.firstWithUnitId(unitId)

        if(vehicle != null) {
            return vehicle.toSoftKeyAvailableVehicle()
        }

        return null
    }

    /**
     * Callback contract: (null, false) when there is no vehicle, (null, true) on a repository
     * error with the provider left unchanged, (data, false) after storing the key and
     * registration. It launches on the fragment's lifecycleScope, which runs on the main thread,
     * so the timer thread's calls end up there too.
     */
    fun loadKey(vehicleId: Long?, onLoad: (key: Key?, error: Boolean) -> Unit) {
        if(vehicleId == null) {
            onLoad(null, false)
            return
        }

        lifecycleScope.launch {
            val key = this@SoftKeyFragment.softKeyRepository.getKey(vehicleId)
            if(key.error != null) {
                onLoad(null, true)
                return@launch
            }

            this@SoftKeyFragment.softKeyProvider.softKey = key.data
            this@SoftKeyFragment.softKeyProvider.softKeyRegistration = getSelectedVehicle()?.registration
            onLoad(key.data, false)
        }
    }

    /**
     * Only reached from the confirmation dialog, which is shown only when currentVehicle is set.
     * On error the key and service are left unchanged.
     */
    fun deleteKey() {
        lifecycleScope.launch {
            val key = this@SoftKeyFragment.softKeyRepository.deleteKey(getSelectedVehicle()!!.id)
            if(key.error != null) {
                DropdownToast.show(2, R.string.login_error_generic)
            } else {
                this@SoftKeyFragment.softKeyProvider.softKey = null
                this@SoftKeyFragment.softKeyProvider.softKeyEnabled = false
                App.stopSoftKeyService()
                showState(null)
            }
        }
    }

    /**
     * Writes to the binding as well as the field, so it needs a live view.
     */
    fun setSelectedVehicle(newValue: SoftKeyAvailableVehicle?) {
        this.currentVehicle = newValue
        this.binding.vehicle.setTitle(newValue?.registration ?: "")
        this.binding.unitId.label.text = newValue?.unitId?.toString() ?: "None"
    }

    fun getSelectedVehicle(): SoftKeyAvailableVehicle? {
        return this.currentVehicle
    }

    private val permissions = listOf(
            PermissionsRequestType.Bluetooth,
            PermissionsRequestType.BackgroundLocation,
            PermissionsRequestType.PushNotifications
    )

    /**
     * fixedRateTimer's first run is immediate and later runs come every REFRESH_RATE. A pending
     * key or an error leaves the timer running; a non-pending key or null leads to showEnabled or
     * showEnable, which cancel it. Example: pending, pending, then active gives two quiet polls
     * and then the enabled view.
     */
    fun startPendingTimer() {
        this.stopTimer()

        this.timer = fixedRateTimer(period = REFRESH_RATE) {
            this@SoftKeyFragment.loadKey(this@SoftKeyFragment.getSelectedVehicle()?.id) { key, error ->
                if(!error && key?.pending != true && view != null) {
                    showState(key)
                }
            }
        }
    }

    /**
     * Pending takes precedence over having a key; a null key shows the select view and an empty
     * key label of just 0x.
     */
    fun showState(key: Key?) {
        if(key?.pending == true) {
            this.showPending()
        } else if(key != null) {
            this.showEnabled()
        } else {
            this.showEnable()
        }

        binding.phoneKey.label.text = "0x${key?.tagKey ?: ""}"
    }

    /**
     * Can be called when no timer is running.
     */
    fun stopTimer() {
        this.timer?.cancel()
        this.timer = null
    }

    /**
     * Ends polling, because with no key there is nothing to wait for.
     */
    fun showEnable() {
        this.binding.disable.isVisible = false
        this.binding.vehicle.setArrowVisible(true)
        this.binding.pendingContainer.isVisible = false
        this.binding.subtitle.text = R.string.soft_key_title.text
        this.binding.stateText.text = "Select a vehicle"
        this.binding.settingsContainer.isVisible = false
        this.binding.vehicle.setTitle(R.string.select_vehicle_title.text)
        this.stopTimer()
    }

    /**
     * Leaves the other views as they were and only adds the pending banner and polling.
     */
    fun showPending() {
        this.binding.pendingContainer.isVisible = true
        this.startPendingTimer()
    }

    /**
     * The title comes from the stored registration, not currentVehicle, so it is correct even if
     * no vehicle matched the unit id.
     */
    fun showEnabled() {
        this.binding.vehicle.setArrowVisible(false)
        this.binding.disable.isVisible = true
        this.binding.pendingContainer.isVisible = false
        this.binding.settingsContainer.isVisible = true
        this.binding.subtitle.text = R.string.soft_key_enabled.text
        this.binding.vehicle.setTitle(this.softKeyProvider.softKeyRegistration ?: "")
        this.stopTimer()
    }

    /**
     * The log file is shared through FileProvider under the authority packageName plus .provider,
     * which has to match a provider declared for the app.
     */
    fun showEmailShare() {
        val logFile = SoftKeyLogHandler.getLogFile(context = requireContext())
        val emailIntent = Intent(Intent.ACTION_SEND).apply {

            val uri = FileProvider.getUriForFile(
                    requireContext(),
                    "${requireContext().applicationContext.packageName}.provider",
                    logFile
            )
            type = "*/*"
            putExtra(Intent.EXTRA_STREAM, uri)
            putExtra(Intent.EXTRA_EMAIL, arrayOf("softkey.feedback@support.example"))
            putExtra(Intent.EXTRA_SUBJECT, R.string.soft_key_feedback_email_subject.text)
            putExtra(Intent.EXTRA_TEXT, R.string.soft_key_feedback_email_body.text)
        }

        startActivity(emailIntent.createEmailOnlyChooserIntent(requireContext(), "Send via email"))
    }

    /**
     * Three stages, each ending the method: start the permission flow if any permission still
     * needs requesting, show a warning if any is denied, and only when all are granted check the
     * unused-app restrictions asynchronously.
     */
    fun checkPermissions() {
        val permissions = listOf(
                PermissionsRequestType.Bluetooth,
                PermissionsRequestType.BackgroundLocation,
                PermissionsRequestType.PushNotifications
        )

        for(permission in permissions) {
            if(permission.shouldRequest(requireContext())) {
                PermissionsActivity.start(appConfig, requireActivity() as AppCompatActivity, permissions)
                return
            }
        }

        for(permission in permissions) {
            if(!permission.isGranted(requireContext())) {
                this.showPermissionsWarningBanner()
                return
            }
        }

        // The listener runs on the main executor, so it can update the banner directly.
        val future = PackageManagerCompat.getUnusedAppRestrictionsStatus(requireContext())
        future.addListener({
            when (future.get()) {
                UnusedAppRestrictionsConstants.ERROR,
                UnusedAppRestrictionsConstants.FEATURE_NOT_AVAILABLE,
                UnusedAppRestrictionsConstants.DISABLED -> {
                }
                // The system may pause the app when it is unused
                UnusedAppRestrictionsConstants.API_30_BACKPORT,
                UnusedAppRestrictionsConstants.API_30,
                UnusedAppRestrictionsConstants.API_31 -> {
                    val text = R.string.app_paused_permission_error_message.text
                    this.runDelayed(100L) {
                        this.binding.banner.show(text, R.string.common_ok.text) {
                            this.binding.banner.hide()
                        }
                    }
                }
            }
        }, ContextCompat.getMainExecutor(requireContext()))
    }

    /**
     * Stays registered past onDestroyView, so it skips updates when there is no view.
     */
    private val statusReceiver = object : BroadcastReceiver() {

        override fun onReceive(context: Context, intent: Intent) {
            if (view == null) return
            val statusIntent = SoftKeyStatusIntent(intent)
            statusIntent.state?.let { binding.stateText.text = it }
            statusIntent.status?.let { binding.statusDebug.setSubtitle(it) }
        }
    }

    /**
     * Fired when the permission flow ends; it shows the warning once if any permission in the
     * field list is still denied.
     */
    private val permissionsReceiver = object : BroadcastReceiver() {
        override fun onReceive(context: Context, intent: Intent) {
            for(permission in this@SoftKeyFragment.permissions) {
                if(!permission.isGranted(requireContext())) {
                    this@SoftKeyFragment.showPermissionsWarningBanner()
                    break
                }
            }
        }
    }

    /**
     * Tapping OK hides the banner and starts the permission flow again.
     */
    fun showPermissionsWarningBanner() {
        this.binding.banner.show(R.string.soft_key_permissions_warning.text(requireContext()), R.string.common_ok.text) {
            this.binding.banner.hide()
            PermissionsActivity.start(this.appConfig, requireActivity() as AppCompatActivity, permissions)
        }
    }

}
