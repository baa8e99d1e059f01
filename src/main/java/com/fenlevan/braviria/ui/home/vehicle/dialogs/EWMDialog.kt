/*
 * Shows a form dialog for a vehicle's EWM alerts, with a switch, an SMS number and a cancel
 * button. The vehicle is fetched again from VehicleRepository and kept in current, which every
 * handler reads and setVehicle replaces. setVehicle redraws the view from a vehicle. While a
 * command is pending, the switch is hidden and a not-available label and the cancel button are
 * shown instead.
 */
package com.fenlevan.braviria.ui.home.vehicle.dialogs

import android.view.View
import android.widget.Button
import android.widget.CompoundButton
import android.widget.TextView
import androidx.appcompat.widget.SwitchCompat
import com.fenlevan.braviria.R
import com.fenlevan.braviria.data.models.Vehicle
import com.fenlevan.braviria.ui.Injector
import com.fenlevan.braviria.ui.domain.VehicleRepository
import com.fenlevan.braviria.ui.settings.accountsettings.PhoneDialog
import com.fenlevan.braviria.ui.util.views.FormDialog
import com.melratec.installer.extensions.layoutInflater
import com.melratec.utils.isVisible
import com.melratec.utils.views.DropdownToast

class EWMDialog(val vehicle: Vehicle) {
    val formDialog = FormDialog(null)
    val settings = Injector.instance.settings
    val context = Injector.instance.context
    val view: View = context.layoutInflater.inflate(R.layout.dialog_ewm, null)
    /**
     * Starts as the constructor argument and is replaced by each vehicle passed to setVehicle, so
     * the handlers act on the latest state.
     */
    private var current: Vehicle = vehicle

    private val listener = CompoundButton.OnCheckedChangeListener { buttonView, isChecked ->
        if (current.eWMSMSNumber != null) {
            current.eWMEnabled = if (isChecked) Vehicle.EWM.ACTIVE else Vehicle.EWM.INACTIVE
            // On success the view switches to the pending-command layout, the same one setVehicle
            // shows when isCommandPending is true. Failures are not handled here.
            VehicleRepository.updateEWM(current, {
                view.findViewById<TextView>(R.id.notAvailable).isVisible = true
                view.findViewById<SwitchCompat>(R.id.ewmAlertsSwitch).isVisible = false
                view.findViewById<Button>(R.id.cancel).isVisible = true
            }, null)
        } else {
            // Without an SMS number the toggle is undone and nothing is sent, so the switch keeps
            // matching eWMEnabled.
            buttonView.isChecked = !isChecked
            DropdownToast.show(2, view.context.getString(R.string.vehicle_details_ewm_error_number))
        }
    }

    init {
        // The dialog is shown before this fetch returns. If the fetch fails, the view keeps its
        // inflated state.
        VehicleRepository.getVehicle(vehicle.id.toInt(), false, { setVehicle(it, view) }, { })
        formDialog.addView(view)
        view.findViewById<TextView>(R.id.phone).setOnClickListener {
            PhoneDialog(current.eWMSMSNumber) { phone ->
                current.eWMSMSNumber = phone
                setVehicle(current, view)
            }
        }
        view.findViewById<Button>(R.id.cancel).setOnClickListener {
            VehicleRepository.cancelEWM(current, { setVehicle(it, view) }, null)
        }
        view.findViewById<SwitchCompat>(R.id.ewmAlertsSwitch).setOnCheckedChangeListener(listener)
        formDialog.show()
    }

    fun setVehicle(vehicle: Vehicle, view: View) {
        current = vehicle
        // Detach the listener so the programmatic check doesn't trigger an update
        view.findViewById<SwitchCompat>(R.id.ewmAlertsSwitch).setOnCheckedChangeListener(null)
        view.findViewById<SwitchCompat>(R.id.ewmAlertsSwitch).isChecked = vehicle.eWMEnabled == Vehicle.EWM.ACTIVE
        view.findViewById<TextView>(R.id.phone).text = vehicle.eWMSMSNumber
        view.findViewById<SwitchCompat>(R.id.ewmAlertsSwitch).setOnCheckedChangeListener(listener)
        view.findViewById<TextView>(R.id.notAvailable).isVisible = vehicle.isCommandPending()
        view.findViewById<SwitchCompat>(R.id.ewmAlertsSwitch).isVisible = vehicle.isCommandPending().not()
        view.findViewById<Button>(R.id.cancel).isVisible = vehicle.isCommandPending()
    }
}
