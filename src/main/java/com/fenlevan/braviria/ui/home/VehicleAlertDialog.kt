/*
 * Shows a confirm/deny dialog that names one vehicle's registration, postponing it while the app
 * is in the background. In the background, a one-shot broadcast receiver waits for the foreground
 * broadcast and then calls show again. In the foreground, the vehicle details are loaded in the
 * caller's lifecycle scope and showAlert builds the dialog from the registration.
 */
package com.fenlevan.braviria.ui.home

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import androidx.appcompat.app.AlertDialog
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.lifecycleScope
import com.fenlevan.braviria.R
import com.fenlevan.braviria.ui.App
import com.melratec.braviria.data.vehicle.VehicleRepository
import com.melratec.utils.text
import com.melratec.utils.registerReceiver

class VehicleAlertDialog {
    companion object {
        fun show(vehicleRepository: VehicleRepository,
                 context: Context,
                 alertId: String,
                 vehicleId: String) {
            // If the context is not a LifecycleOwner, the safe cast in the else branch yields
            // null, so no lookup and no dialog happen.
            if (App.instance.isOnBackground) {
                // Wait until the app comes back to the foreground, then retry once
                context.registerReceiver(object : BroadcastReceiver() {
                    override fun onReceive(p0: Context?, p1: Intent?) {
                        // Calling show again re-checks the background flag, so if the app is still
                        // in the background a new receiver is registered.
                        show(vehicleRepository, context, alertId, vehicleId)
                        // Unregistering after the first delivery makes each receiver fire at most
                        // once.
                        context.unregisterReceiver(this)
                    }
                }, listOf("broadcast_app_foreground"))
            } else {
                (context as? LifecycleOwner)?.lifecycleScope?.launchWhenCreated {
                    // vehicleId and alertId must be numeric strings, because toLong and toInt
                    // throw NumberFormatException otherwise.
                    val vehicleDetails = vehicleRepository.getVehicleDetails(vehicleId.toLong())
                    // A lookup that reports an error shows no dialog.
                    if (vehicleDetails.error == null) {
                        val registration = vehicleDetails.data?.registration!!
                        showAlert(registration, alertId.toInt())
                    }
                }
            }
        }

        @Suppress("UNUSED_PARAMETER")
        internal fun showAlert(registration: String, alertId: Int) {
            // The dialog is built on the App's context, not on the context passed to show.
            val context = App.instance.context
            val builder = AlertDialog.Builder(context, R.style.AlertDialog)
            builder.setNegativeButton(R.string.push_notification_alert_deny) { _, _ ->
            }
            builder.setPositiveButton(R.string.push_notification_alert_confirm) { _, _ ->
            }
            // Each occurrence of "_registration" in the resolved string is replaced, so
            // registration "AB12" is inserted wherever that token appears.
            builder.setMessage(R.string.push_notification_alert_title.text.replace("_registration", registration))
            builder.show()
        }
    }
}
