/*
 * Shows a single-choice dialog of battery types as soon as it is constructed and pre-checks the
 * current selection. Every tapped type is reported to the callback at once.
 */
package com.fenlevan.braviria.ui.vehicle.details

import androidx.appcompat.app.AlertDialog
import com.fenlevan.braviria.R
import com.fenlevan.braviria.data.models.Vehicle
import com.fenlevan.braviria.ui.App
import com.melratec.utils.activity
import com.melratec.utils.text

class BatteryTypeDialog(
    val batteryTypes: List<Vehicle.BatteryType>,
    val selected: Vehicle.BatteryType?,
    onSelected: (Vehicle.BatteryType) -> Unit
) {

    private val alertDialog: AlertDialog

    init {
        // indexOf returns -1 for a null or absent selection, which leaves no item checked.
        val selectedIndex = batteryTypes.indexOf(selected)
        // Filtering the list by its own membership keeps every item, so tapped index i maps to
        // batteryTypes[i]. OK and Cancel have null listeners and only dismiss the dialog, so a tap
        // that was already reported is not undone by Cancel.
        alertDialog = AlertDialog.Builder(App.instance.activity!!, R.style.AlertDialog)
            .setSingleChoiceItems(
                batteryTypes.filter(batteryTypes::contains)
                    .map(Vehicle.BatteryType::toString)
                    .toTypedArray(),
                selectedIndex
            ) { _, index ->
                onSelected(batteryTypes[index])
            }
            .setNegativeButton(android.R.string.cancel.text, null)
            .setPositiveButton(android.R.string.ok.text, null)
            .setTitle(R.string.battery_types_subtitle.text)
            .show()
    }
}
