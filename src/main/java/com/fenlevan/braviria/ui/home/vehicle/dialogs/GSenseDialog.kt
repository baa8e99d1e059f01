/*
 * Shows a form dialog to edit a vehicle's G-Sense switch and emergency contact number, working
 * directly on the vehicle passed in. setVehicle fills the two views and runs at start and again
 * after a new number is picked.
 */
package com.fenlevan.braviria.ui.home.vehicle.dialogs

import android.view.View
import android.widget.Switch
import android.widget.TextView
import com.fenlevan.braviria.R
import com.fenlevan.braviria.data.models.Vehicle
import com.fenlevan.braviria.ui.Injector
import com.fenlevan.braviria.ui.domain.VehicleRepository
import com.fenlevan.braviria.ui.settings.accountsettings.PhoneDialog
import com.fenlevan.braviria.ui.util.views.FormDialog
import com.melratec.installer.extensions.layoutInflater

class GSenseDialog(val vehicle: Vehicle) {
    val formDialog = FormDialog(null)
    val settings = Injector.instance.settings
    val context = Injector.instance.context

    init {
        val view: View = context.layoutInflater.inflate(R.layout.dialog_g_sense, null)
        setVehicle(vehicle, view)
        formDialog.addView(view)
        view.findViewById<TextView>(R.id.emergencyContact).setOnClickListener {
            PhoneDialog(vehicle.gSenseNumber) { phone ->
                vehicle.gSenseNumber = phone
                setVehicle(vehicle, view)
            }
        }
        // Attached after the first setVehicle call, so filling the switch does not send an update.
        // Each user toggle sets gSense and calls updateGSense with no result handling.
        view.findViewById<Switch>(R.id.gSenseSwitch).setOnCheckedChangeListener { _, isChecked ->
            vehicle.gSense = if (isChecked) Vehicle.GSense.ACTIVE else Vehicle.GSense.INACTIVE
            VehicleRepository.updateGSense(vehicle, null, null)
        }
        formDialog.show()
    }


    fun setVehicle(vehicle: Vehicle, view: View) {
        view.findViewById<TextView>(R.id.emergencyContact).text = vehicle.gSenseNumber
        view.findViewById<Switch>(R.id.gSenseSwitch).isChecked = vehicle.gSense == Vehicle.GSense.ACTIVE
    }
}
