/*
 * Shows the four M-series menu entries as large rows and sends each tap to vehicle creation,
 * Bluetooth diagnosis, the vehicle list or a help page. A tap is routed by comparing the row's
 * title text with the same string resources that build items, so titles must stay distinct.
 * Creating a vehicle needs the app config to be loaded. If it is not, a dialog offers a retry that
 * reloads the config behind a loading overlay and, on success, calls openCreateVehicle again.
 */
package com.melratec.installer.installations

import android.content.Intent
import android.os.Bundle
import androidx.appcompat.app.AlertDialog
import com.melratec.installer.BaseListActivity
import com.melratec.installer.InstallerApp
import com.melratec.installer.InstallerAppConfigLoader
import com.melratec.installer.InstallerAppConfigProvider
import com.melratec.installer.R
import com.melratec.installer.diagnosis.InstallerDiagnosisActivity
import com.melratec.installer.domain.InstallerVehiclesRepository
import com.melratec.installer.views.InstallerViewHolderBig
import com.melratec.braviria.analytics.Analytics
import com.melratec.utils.fillIntentArguments
import androidx.lifecycle.lifecycleScope
import com.melratec.utils.text
import com.melratec.utils.openUrl
import com.melratec.utils.views.DropdownToast
import com.melratec.utils.views.LoadingView
import dagger.hilt.android.AndroidEntryPoint
import kotlinx.coroutines.launch
import javax.inject.Inject

@AndroidEntryPoint(BaseListActivity::class)
class InstallerSeriesMActivity : Hilt_InstallerSeriesMActivity() {

    @Inject lateinit var vehiclesRepository: InstallerVehiclesRepository
    @Inject lateinit var configProvider: InstallerAppConfigProvider
    @Inject lateinit var configLoader: InstallerAppConfigLoader

    @Inject lateinit var analytics: Analytics

    /**
     * Each pair is title to description. The title is also the key the click listener matches, so
     * a new entry needs its own when branch, or tapping it does nothing.
     */
    val items = listOf(
        R.string.installer_m_series_create.text to R.string.installer_m_series_create_description.text,
        R.string.installer_m_series_diagnosis.text to R.string.installer_m_series_diagnosis_description.text,
        R.string.installer_m_series_vehicles.text to R.string.installer_m_series_vehicles_description.text,
        R.string.installer_m_series_guides.text to R.string.installer_m_series_guides_description.text
    )

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        setTitle(R.string.installer_m_series.text)
        recyclerView.setAdapter(
            viewHolder = { v, _ -> InstallerViewHolderBig(v) },
            onItemClickListener = {
                when (it.first) {
                    R.string.installer_m_series_create.text -> openCreateVehicle()
                    R.string.installer_m_series_diagnosis.text -> {
                        // The event is logged before the diagnosis screen is started.
                        analytics.log("installer_bluetooth_start")
                        startActivity(
                            Intent(this, InstallerDiagnosisActivity::class.java)
                                .fillIntentArguments()
                        )
                    }
                    R.string.installer_m_series_vehicles.text -> startActivity(
                        Intent(this, InstallerVehiclesActivity::class.java).fillIntentArguments()
                    )
                    // Opens the fixed help address through openUrl rather than an activity inside
                    // the app.
                    R.string.installer_m_series_guides.text -> openUrl(
                        "https://fleet.tracker.example/dealer/help"
                    )
                }
            })
        // Rows appear in the order of items.
        recyclerView.addItems(items)
    }

    fun openCreateVehicle() {
        // When the config is missing, the start event is not logged here. The dialog takes over
        // and may call this method again.
        if (!configProvider.isConfigLoaded()) {
            showConfigErrorDialog()
            return
        }

        analytics.log("installer_create_vehicle_start")
    }

    fun showConfigErrorDialog() {
        AlertDialog.Builder(this, R.style.AlertDialog)
            .setMessage(R.string.installer_landing_config_error)
            .setPositiveButton(R.string.installer_landing_config_error_retry) { _, _ ->
                lifecycleScope.launch {
                    // The work runs in lifecycleScope, so it is tied to this activity's lifecycle
                    // while the config loads.
                    LoadingView.show()
                    val success = loadConfig()
                    LoadingView.hide()
                    if (success) {
                        // Calling openCreateVehicle again repeats the isConfigLoaded check instead
                        // of assuming it passed. After a failed retry, the user sees only
                        // loadConfig's toast and has to tap again.
                        openCreateVehicle()
                    }
                }
            }
            .setNegativeButton(R.string.installer_landing_config_error_cancel) { _, _ -> }
            .create()
            .show()
    }

    /**
     * Uses the app-wide session manager; the !! throws a NullPointerException if it is null.
     * Returns the loader's result as is and shows an error toast when it is false.
     */
    suspend fun loadConfig(): Boolean {
        val loaded = configLoader.loadConfig(InstallerApp.sessionManager!!)
        if (!loaded) {
            DropdownToast.showError(R.string.config_modules_error.text)
        }

        return loaded
    }
}
