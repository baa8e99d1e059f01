/*
 * Defines how the screen that assigns vehicles to an alert talks to its presenter. The presenter
 * tells the view which picker to show: all vehicles, one vehicle from a list, or a group. The
 * presenter can read the chosen option back through getOptionSelected, and it reports validation
 * and update errors through the view.
 */
package com.fenlevan.braviria.ui.geofences.assignVehicles

import com.fenlevan.braviria.data.models.interfaces.Searchable
import com.fenlevan.braviria.data.models.models.Alert
import com.fenlevan.braviria.ui.domain.modelextensions.AlertAssignedVehiclesType

interface AssignVehiclesContract {

    interface View {
        fun setAlert(alert: Alert)
        fun showSelectAllVehicles()
        fun showSelectOneVehicle(dropDownData: List<Searchable>, selected: String?)
        fun showSelectGroup(dropDownData: List<Searchable>, selected: String?)
        fun getOptionSelected(): AlertAssignedVehiclesType
        fun showSelectVehicleError()
        fun showSelectGroupError()
        fun showUpdatingError()
        fun close()
    }

    interface Presenter {
        fun selectedDropDownItem(item: Searchable)
        fun selectedOption(option: AlertAssignedVehiclesType)
        fun save()
    }
}
