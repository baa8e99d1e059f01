/*
 * Edits which vehicles an alert targets and saves the change. The alert is decoded from a string,
 * then vehicles load through a callback and groups load in a coroutine. Once both lists are
 * loaded, the view is shown in the mode already selected. selectedId is shared state: dropdown
 * picks and option prefills write it, and validate and save read it. The edited alert is sent to
 * AlertRepository, and the screen closes only when the update reports no error.
 */
package com.fenlevan.braviria.ui.geofences.assignVehicles

import com.fenlevan.braviria.data.models.interfaces.Searchable
import com.fenlevan.braviria.data.models.interfaces.decode
import com.fenlevan.braviria.data.models.models.Alert
import com.fenlevan.braviria.data.models.Vehicle
import com.fenlevan.braviria.data.models.models.VehicleGroup
import com.fenlevan.braviria.ui.domain.AlertRepository
import com.fenlevan.braviria.ui.domain.VehicleGroupRepository
import com.fenlevan.braviria.ui.domain.VehicleRepository
import com.fenlevan.braviria.ui.domain.modelextensions.AlertAssignedVehiclesType
import com.fenlevan.braviria.ui.domain.modelextensions.setAllVehiclesAssigned
import com.fenlevan.braviria.ui.domain.modelextensions.setGroupAssigned
import com.fenlevan.braviria.ui.domain.modelextensions.setOneVehicleAssigned
import com.melratec.braviria.data.vehicle.VehicleProvider
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

class AssignVehiclesPresenter(
    private val view: AssignVehiclesContract.View,
    alertString: String,
    private val alertRepository: AlertRepository,
    private val vehicleGroupRepository: VehicleGroupRepository,
    private val vehicleProvider: VehicleProvider,
    private val scope: CoroutineScope
): AssignVehiclesContract.Presenter {

    /**
     * Decoded once; save mutates this same instance before sending it.
     */
    val alert = decode<Alert>(alertString)

    /**
     * Id of the chosen vehicle or group. Null blocks saving in VEHICLE and GROUP modes.
     */
    private var selectedId:Long? = null
    lateinit var vehicles: List<Vehicle>
    lateinit var groups: List<VehicleGroup>

    /**
     * Groups are fetched only after the vehicles callback fires. A null data field becomes an
     * empty list, so the group dropdown can still open.
     */
    init {
        view.setAlert(alert)
        VehicleRepository.getVehicles({
            vehicles = it

            scope.launch {
                groups = vehicleGroupRepository.getVehicleGroups().data ?: emptyList()
                when(view.getOptionSelected()) {
                    AlertAssignedVehiclesType.VEHICLE -> view.showSelectOneVehicle(vehicles, null)
                    AlertAssignedVehiclesType.GROUP -> view.showSelectGroup(groups, null)
                    AlertAssignedVehiclesType.ALL_VEHICLES -> view.showSelectAllVehicles()
                }
            }
        }, null)
    }

    /**
     * The cast depends on the current mode, so the dropdown must hold Vehicle items in VEHICLE
     * mode and VehicleGroup items in GROUP mode. For ALL_VEHICLES, 0 is stored but save never
     * reads it.
     */
    override fun selectedDropDownItem(item: Searchable) {
        val selectedId: Long? = when(view.getOptionSelected()){
            AlertAssignedVehiclesType.VEHICLE -> (item as Vehicle).id.toLong()
            AlertAssignedVehiclesType.GROUP -> (item as VehicleGroup).id
            AlertAssignedVehiclesType.ALL_VEHICLES -> 0L
        }

        this.selectedId = selectedId
    }

    /**
     * Prefills selectedId from the alert's current assignment. If no provider group matches
     * alert.groupId, selectedId becomes null and save reports the group error until the user picks
     * one. ALL_VEHICLES leaves selectedId as it was.
     */
    override fun selectedOption(option: AlertAssignedVehiclesType) {
        when(option) {
            AlertAssignedVehiclesType.VEHICLE -> {
                VehicleRepository.getVehicle(alert.vehicleId.toInt(), true, {
                    this.selectedId = it.id.toLong()
                    view.showSelectOneVehicle(vehicles, it.searchTitle)
                }, null)
            }
            AlertAssignedVehiclesType.GROUP -> {
                val group = vehicleProvider.groups.firstOrNull { it.id == alert.groupId }
                this.selectedId = group?.id
            // Shows groups only once loaded; otherwise the loader shows the list when it finishes.
            if (this::groups.isInitialized) view.showSelectGroup(groups, group?.searchTitle)
            }
            AlertAssignedVehiclesType.ALL_VEHICLES -> view.showSelectAllVehicles()
        }
    }

    override fun save() {
        val option = view.getOptionSelected()
        if(!validate(option)) {
            return
        }

        // The `!!` cannot fire here, because validate returned false whenever selectedId was null
        // in these two modes.
        when(view.getOptionSelected()) {
            AlertAssignedVehiclesType.VEHICLE -> alert.setOneVehicleAssigned(selectedId!!)
            AlertAssignedVehiclesType.GROUP -> alert.setGroupAssigned(selectedId!!)
            AlertAssignedVehiclesType.ALL_VEHICLES -> alert.setAllVehiclesAssigned()
        }

        // Only a null error counts as success; on failure the alert keeps its local changes.
        scope.launch {
            if (alertRepository.updateAlert(alert).error == null) view.close()
            else view.showUpdatingError()
        }
    }

    /**
     * Shows the mode-specific error and returns false when a vehicle or group is required but none
     * is chosen.
     */
    private fun validate(option: AlertAssignedVehiclesType): Boolean {
        when(option) {
            AlertAssignedVehiclesType.VEHICLE -> if (selectedId == null) { view.showSelectVehicleError(); return false }
            AlertAssignedVehiclesType.GROUP -> if (selectedId == null) { view.showSelectGroupError(); return false }
            AlertAssignedVehiclesType.ALL_VEHICLES -> {}
        }
        return true
    }
}
