/*
 * Hosts the soft key settings screens in one container and picks the first one from what
 * SoftKeyProvider already stores: the STM100 beacon screen, the general soft key screen, or a
 * vehicle picker. Later swaps are driven by the picker's vehicle flow. An STM100 vehicle stores
 * its unit id, turns soft key on and shows the beacon screen. Any other vehicle shows the general
 * screen and hands it the vehicle. activeFragment follows whichever screen was last shown so that
 * toolbar() can delegate to it, and onCreate ends by asking for any permission that is still
 * missing.
 */
package com.fenlevan.braviria.ui.settings.softkey

import android.os.Bundle
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import com.fenlevan.braviria.R
import com.fenlevan.braviria.ui.BaseDrawerFragment
import com.fenlevan.braviria.ui.permissions.PermissionsActivity
import com.fenlevan.braviria.ui.permissions.PermissionsRequestType
import com.fenlevan.braviria.ui.settings.softkey.selectvehicle.SoftKeySelectVehicleFragment
import com.braviria.components.views.toolbar.CustomToolbar
import com.melratec.braviria.config.AppConfig
import com.melratec.braviria.data.vehicle.VehicleProvider
import com.melratec.braviria.map.modelextensions.firstWithUnitId
import com.melratec.braviria.map.modelextensions.isSTM100
import com.melratec.braviria.map.modelextensions.toSoftKeyAvailableVehicle
import com.melratec.braviria.settings.SoftKeyProvider
import com.melratec.utils.hasLocationPermissions
import com.melratec.utils.permissionBLEGranted
import com.melratec.utils.permissionBackgroundLocationGranted
import com.melratec.utils.permissionIgnoreBatteryOptimizationsGranted
import dagger.hilt.android.AndroidEntryPoint
import javax.inject.Inject
import kotlinx.coroutines.flow.collect
import kotlinx.coroutines.flow.mapNotNull
import kotlinx.coroutines.launch
import com.braviria.components.views.BaseActivity

@AndroidEntryPoint(BaseActivity::class)
class SoftKeyActivity : Hilt_SoftKeyActivity() {
    val softKeyFragment = SoftKeyFragment()
    @Inject lateinit var vehicleProvider: VehicleProvider
    @Inject lateinit var softKeyProvider: SoftKeyProvider
    @Inject lateinit var appConfig: AppConfig
    /**
     * The collector is attached when the activity is constructed, on the picker's own
     * lifecycleScope, so it only runs while the picker is at least STARTED. mapNotNull drops null
     * emissions, so only an actual pick triggers a swap.
     */
    val selectVehicleFragment: SoftKeySelectVehicleFragment = SoftKeySelectVehicleFragment().also { frag ->
        val selectedVehicleFlow = frag.vehicle.mapNotNull { it }

        // Switch to the matching soft key screen once a vehicle has been selected
        frag.lifecycleScope.launch {
            frag.repeatOnLifecycle(Lifecycle.State.STARTED) {
                selectedVehicleFlow.collect {
                    if (it.isSTM100()) {
                        // Each swap goes through runOnUiThread so that the transaction and the
                        // toolbar reload happen on the main thread.
                        runOnUiThread {
                            val stm100Fragment = STM100SoftKeyBeaconFragment()
                            stm100Fragment.selectedVehicle = it

                            // Storing the unit id here lets onCreate reopen the beacon screen
                            // directly next time, provided a beacon UUID is also stored.
                            frag.softKeyProvider.stm100iBeaconUnitId = frag.selectedVehicle?.unitId
                            frag.softKeyProvider.softKeyEnabled = true
                            supportFragmentManager.beginTransaction().apply {
                                replace(R.id.fragmentContainer, stm100Fragment)
                                activeFragment = stm100Fragment
                            }.commit()
                            reloadToolbar()
                        }
                    } else {
                        runOnUiThread {
                            supportFragmentManager.beginTransaction().apply {
                                replace(R.id.fragmentContainer, softKeyFragment)
                                activeFragment = softKeyFragment
                            }.commitNow()
                            reloadToolbar()
                            // The soft key screen's receiver starts after the pick was broadcast, so it is handed the vehicle
                            softKeyFragment.lifecycleScope.launch { softKeyFragment.selectedVehile(it) }
                        }
                    }
                }
            }
        }
    }
    /**
     * Assigned inside each transaction's apply block, before the commit runs, so it already names
     * the incoming screen. It stays null until onCreate picks one, and toolbar() then returns
     * null.
     */
    var activeFragment: BaseDrawerFragment? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.soft_key_host)

        val iBeaconUUID = softKeyProvider.stm100iBeaconUUID
        val registeredVehicle = vehicleProvider.vehicles.firstWithUnitId(softKeyProvider.stm100iBeaconUnitId)

        when {
            // Both a stored beacon UUID and a known vehicle with the stored unit id are required.
            // If either is missing, the next branch is tried.
            iBeaconUUID != null && registeredVehicle != null -> {
                val vehicle = vehicleProvider.vehicles.firstWithUnitId(softKeyProvider.stm100iBeaconUnitId!!) ?: return
                val stm100Fragment = STM100SoftKeyBeaconFragment()
                stm100Fragment.selectedVehicle = vehicle.toSoftKeyAvailableVehicle()
                supportFragmentManager.beginTransaction().apply {
                    replace(R.id.fragmentContainer, stm100Fragment)
                    activeFragment = stm100Fragment
                }.commit()
            }
            // A stored soft key without beacon data reopens the general screen. With neither, the
            // user starts at the picker.
            softKeyProvider.softKey != null -> {
                supportFragmentManager.beginTransaction().apply {
                    replace(R.id.fragmentContainer, softKeyFragment)
                    activeFragment = softKeyFragment
                }.commit()
            }
            else -> {
                supportFragmentManager.beginTransaction().apply {
                    replace(R.id.fragmentContainer, selectVehicleFragment)
                    activeFragment = selectVehicleFragment
                }.commit()
            }
        }
        checkPermissions()
    }

    /**
     * Puts the picker back and clears it before finishing the activity.
     */
    fun goBack() {
        supportFragmentManager.beginTransaction().apply {
            replace(R.id.fragmentContainer, selectVehicleFragment)
        }.commit()

        selectVehicleFragment.clear()
        finish()
    }

    override fun toolbar(): CustomToolbar? = activeFragment?.toolbar()

    /**
     * Queues at most one request type: location first, Bluetooth only once location is fully
     * granted, and battery optimizations only once both are granted. For example, with location
     * granted and BLE missing the list is [Bluetooth]. With everything granted the empty list is
     * still passed to PermissionsActivity.start.
     */
    fun checkPermissions() {
        val requirements = mutableListOf<PermissionsRequestType>()
        if (!permissionBackgroundLocationGranted || !hasLocationPermissions()) {
            requirements.add(PermissionsRequestType.Location)
        } else {
            if (!permissionBLEGranted) {
                requirements.add(PermissionsRequestType.Bluetooth)
            } else if (!permissionIgnoreBatteryOptimizationsGranted) {
                requirements.add(PermissionsRequestType.BatteryOptimizations)
            }
        }
        PermissionsActivity.start(appConfig, this, requirements)
    }
}
