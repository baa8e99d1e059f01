/*
 * Loads the alerts from AlertRepository, pairs each one with the vehicles it covers from
 * VehicleProvider and hands the pairs to the ListActivity base as items. Every change path ends in
 * loadAlerts: the AlertActivity result, the assign dialog callback raised by a broadcast, and a
 * successful delete. The swipe helper is created once, after the first successful load.
 */
package com.fenlevan.braviria.ui.alerts

import android.app.Activity
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.os.Bundle
import androidx.lifecycle.lifecycleScope
import com.braviria.components.views.ListActivity
import com.braviria.components.views.toolbar.CustomToolbar
import com.braviria.components.views.toolbar.buttons.BackToolbarButton
import com.braviria.components.views.toolbar.buttons.TextToolbarButton
import com.fenlevan.braviria.R
import com.fenlevan.braviria.data.models.interfaces.decode
import com.fenlevan.braviria.data.models.interfaces.getIntentParam
import com.fenlevan.braviria.data.models.models.Alert
import com.fenlevan.braviria.ui.domain.AlertRepository
import com.fenlevan.braviria.ui.domain.modelextensions.getAssignedVehicles
import com.fenlevan.braviria.ui.util.views.FormDialog
import com.melratec.braviria.data.vehicle.VehicleProvider
import com.melratec.utils.intentFor
import com.melratec.utils.registerForActivityResult
import com.melratec.utils.registerReceiver
import com.melratec.utils.text
import com.melratec.utils.toPx
import com.melratec.utils.views.DropdownToast
import com.melratec.utils.views.LoadingView
import dagger.hilt.android.AndroidEntryPoint
import javax.inject.Inject
import kotlinx.coroutines.launch

/**
 * Lists the customer's alerts: a tap edits one, a swipe deletes it and each row's button assigns
 * its vehicles.
 */
@AndroidEntryPoint(ListActivity::class)
class AlertsActivity : Hilt_AlertsActivity<AlertData>() {

    @Inject
    lateinit var alertRepository: AlertRepository

    @Inject
    lateinit var vehicleProvider: VehicleProvider

    /**
     * Created once in loadAlerts and then kept for the life of the activity.
     */
    private var swipeHelper: AlertsSwipeHelper? = null

    // The edited or created alert is saved by AlertActivity itself, so only the list is reloaded.
    private val alertResult = registerForActivityResult {
        if (it.resultCode == Activity.RESULT_OK) lifecycleScope.launch { loadAlerts() }
    }

    /**
     * Expects the alert as JSON in an extra named after the Alert class; a broadcast without it is
     * ignored, otherwise the assign dialog is built for the decoded alert and its callback reloads
     * the list.
     */
    private val assignVehiclesReceiver = object : BroadcastReceiver() {
        override fun onReceive(context: Context, intent: Intent) {
            val json = intent.getStringExtra(Alert::class.java.name) ?: return
            AlertAssignVehiclesDialog(decode<Alert>(json), alertRepository, vehicleProvider) {
                lifecycleScope.launch { loadAlerts() }
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        viewHolder = AlertViewHolder::class
        // Registered here and unregistered in onDestroy, so the receiver lives exactly as long as
        // the activity.
        registerReceiver(assignVehiclesReceiver, listOf("BROADCAST_SHOW_ALERTS_ASSIGN_VEHICLES"))
        lifecycleScope.launch { loadAlerts() }
    }

    override fun onDestroy() {
        super.onDestroy()
        unregisterReceiver(assignVehiclesReceiver)
    }

    override fun toolbar() = CustomToolbar(
        this,
        R.string.menu_alerts.text,
        BackToolbarButton(this),
        TextToolbarButton("+") { openAlert(Alert()) }
    )

    override fun onItemSelected(item: AlertData) {
        openAlert(item.alert)
    }

    private fun openAlert(alert: Alert) {
        alertResult.launch(intentFor<AlertActivity>(alert.getIntentParam()))
    }

    // No loading overlay here: the first load starts in onCreate, before the toolbar wraps the layout, and the
    // overlay attached then could not be found to hide again.
    private suspend fun loadAlerts() {
        val resource = alertRepository.getAlerts()
        // On error only the toast is shown: the current items stay and the swipe helper is not
        // created.
        resource.error?.let {
            DropdownToast.showError(it.message)
            return
        }
        // Missing data gives an empty list rather than keeping the old items; each row's assigned
        // vehicles are computed from the provider's current vehicles and groups and change only on
        // the next load.
        items = (resource.data ?: listOf()).map {
            AlertData(it, it.getAssignedVehicles(vehicleProvider.vehicles, vehicleProvider.groups))
        }
        // The recycler view exists only after the first items are set.
        if (swipeHelper == null) {
            swipeHelper = AlertsSwipeHelper(this, this, listView!!.recyclerView!!, 58.toPx())
        }
    }

    fun showDeleteConfirmation(alert: Alert) {
        // lateinit lets the confirm callback refer to formDialog although that callback is written
        // inside the dialog's own constructor call.
        lateinit var formDialog: FormDialog
        formDialog = FormDialog(R.string.groups_delete, R.string.groups_delete) { _, _ ->
            lifecycleScope.launch { confirmDelete(formDialog, alert) }
        }.apply {
            // A null name is shown as empty text.
            addText(alert.name ?: "")
            show()
        }
    }

    suspend fun deleteAlert(alertId: Long) {
        // The overlay covers only the request and is hidden before the error check, so both
        // outcomes remove it.
        LoadingView.show()
        val resource = alertRepository.deleteAlert(alertId)
        LoadingView.hide()
        resource.error?.let {
            DropdownToast.showError(it.message)
            return
        }
        // Only a successful delete reloads the list.
        loadAlerts()
    }
}
