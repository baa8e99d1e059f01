/*
 * Shows a fixed four-row menu of installer actions and sends each tap to another screen, to an
 * external help page in the browser, or into the vehicle-creation flow. Each row is a
 * title/description pair built once from string resources. The click handler compares the tapped
 * row's title with the same resources to pick where to go. Creating a vehicle requires the
 * installer configuration to be loaded first; if it is not, a dialog offers a retry that reloads
 * the configuration and, on success, enters the same creation path again.
 */
package com.melratec.installer.series.m

import android.os.Bundle
import androidx.appcompat.app.AlertDialog
import com.fenlevan.recyklerview.NoSelectionGenericRecyclerView
import com.melratec.installer.BaseListActivity
import com.melratec.installer.InstallerApp
import com.melratec.installer.R
import com.melratec.installer.diagnosis.InstallerDiagnosisActivity
import com.melratec.installer.newVehicle.InstallerFindUnitActivity
import com.melratec.installer.views.InstallerViewHolderBig
import com.melratec.utils.text
import com.melratec.utils.views.LoadingView
import org.jetbrains.anko.browse
import org.jetbrains.anko.startActivity

class InstallerSeriesMActivity : BaseListActivity() {
    /**
     * Each pair is title to description. The title also serves as the key the click handler
     * matches on, so if two entries resolved to the same text, both would go to the first matching
     * branch.
     */
    val items = listOf(
        R.string.installer_m_series_create.text to R.string.installer_m_series_create_description.text,
        R.string.installer_m_series_diagnosis.text to R.string.installer_m_series_diagnosis_description.text,
        R.string.installer_m_series_vehicles.text to R.string.installer_m_series_vehicles_description.text,
        R.string.installer_m_series_guides.text to R.string.installer_m_series_guides_description.text
    )

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        title = R.string.installer_x_series.text

        supportActionBar?.setDisplayHomeAsUpEnabled(true)
        supportActionBar?.setDisplayShowHomeEnabled(true)

        // The adapter, view holder and click handler are set before addItems runs, so the rows are
        // bound with them.
        findViewById<NoSelectionGenericRecyclerView>(R.id.recyclerView).setAdapter(R.layout.installer_list_item_big,
            { view ->
                InstallerViewHolderBig(view)
            }, {  (first, _) ->
                if (first == R.string.installer_m_series_create.text) {
                    openCreateVehicle()
                } else if (first == R.string.installer_m_series_diagnosis.text) {
                    // The analytics event is recorded before the diagnosis screen is started.
                    InstallerApp.fireEvent("installer_bluetooth_start")

                    startActivity<InstallerDiagnosisActivity>()
                } else if (first == R.string.installer_m_series_vehicles.text) {
                    startActivity<InstallerVehiclesActivity>()
                } else if (first == R.string.installer_m_series_guides.text) {
                    browse("https://portal.example/dealer/help")
                }
            })
        findViewById<NoSelectionGenericRecyclerView>(R.id.recyclerView).addItems(items)
    }

    override fun onSupportNavigateUp(): Boolean {
        onBackPressed()

        return super.onSupportNavigateUp()
    }

    /**
     * Retry shows the loading overlay and hides it when loadConfig calls back. It opens vehicle
     * creation only if the callback reports true. Cancel just closes the dialog.
     */
    fun showConfigErrorDialog() {
        AlertDialog.Builder(this, R.style.AlertDialog)
            .setMessage(R.string.installer_landing_config_error)
            .setPositiveButton(R.string.installer_landing_config_error_retry) { _, _ ->
                LoadingView.show()

                InstallerApp.loadConfig {
                    LoadingView.hide()

                    if (it) {
                        openCreateVehicle()
                    }
                }
            }
            .setNegativeButton(R.string.installer_landing_config_error_cancel) { _, _ ->

            }.create().show()
    }

    fun openCreateVehicle() {
        // The early return means neither the event nor the navigation happens until the
        // configuration has loaded. Instead the user gets the retry dialog.
        if (!InstallerApp.isConfigLoaded()) {
            showConfigErrorDialog()

            return
        }

        InstallerApp.fireEvent("installer_create_vehicle_start")

        startActivity<InstallerFindUnitActivity>()
    }
}
