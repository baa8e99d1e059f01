/*
 * Builds a one-field numeric form dialog for the odometer, labeled with the user's distance unit,
 * and shows it on construction. On save the first field is parsed as a Double. A value that does
 * not parse shows an error toast and keeps the dialog open. Otherwise the value goes to the
 * callback and the dialog closes.
 */
package com.fenlevan.braviria.ui.vehicle.details

import android.text.InputType
import com.fenlevan.braviria.R
import com.fenlevan.braviria.data.models.models.User
import com.fenlevan.braviria.ui.Injector
import com.fenlevan.braviria.ui.storage.SettingsManager
import com.fenlevan.braviria.ui.util.views.FormDialog
import com.melratec.utils.views.DropdownToast

class OdometerDialog(current: Double?, val onUpdated: (value: Double) -> Unit) {

    val settings: SettingsManager = Injector.instance.settings
    val formDialog = FormDialog(
        R.string.vehicle_details_update_odometer,
        R.string.vehicle_details_update,
        okPressed = { _, values -> savePressed(values.first()?.toDoubleOrNull()) }
    )

    private fun savePressed(newValue: Double?) {
        // This also catches a missing first value, because the safe call yields null.
        if (newValue == null) {
            DropdownToast.show(2, R.string.common_fill_all_error)
            return
        }
        onUpdated(newValue)
        formDialog.close()
    }

    /**
     * init runs after the property initializers above, so settings and formDialog already exist
     * here.
     */
    init {
        // The prefill truncates current to an Int, so 1234.7 shows as 1234.
        formDialog.addField(
            if (settings.units == User.DistanceUnits.KMS) R.string.account_units_km else R.string.account_units_mi,
            InputType.TYPE_CLASS_NUMBER,
            current?.toInt().toString()
        )
        formDialog.show()
    }
}
