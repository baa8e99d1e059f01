/*
 * Lets the user pick a vehicle group and a vehicle for an alert, then saves that choice through
 * the repository. Creating the object preselects the alert's stored group and vehicle and shows
 * the form straight away. Touching either field opens a single-choice list built fresh from the
 * provider, with a "Select All" entry first. Picking a group re-filters the vehicle list. Saving
 * writes the ids back to the alert, updates it, and on success closes the form and calls the
 * listener with true.
 */
package com.fenlevan.braviria.ui.alerts

import android.content.Context
import androidx.appcompat.app.AlertDialog
import com.fenlevan.braviria.R
import com.fenlevan.braviria.data.models.interfaces.IdReferenceable
import com.fenlevan.braviria.data.models.models.Alert
import com.fenlevan.braviria.data.models.models.Vehicle
import com.fenlevan.braviria.data.models.models.VehicleGroup
import com.fenlevan.braviria.ui.App
import com.fenlevan.braviria.ui.domain.AlertRepository
import com.fenlevan.braviria.ui.util.views.FormDialog
import com.fenlevan.braviria.ui.util.views.FormDialogField
import com.melratec.braviria.data.vehicle.VehicleProvider
import com.melratec.braviria.map.modelextensions.filterByGroup
import com.melratec.utils.text
import com.melratec.utils.lifecycleScope
import com.melratec.utils.setHeight
import com.melratec.utils.toPx
import com.melratec.utils.views.DropdownToast
import com.melratec.utils.views.LoadingView
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import kotlinx.coroutines.suspendCancellableCoroutine
import kotlin.coroutines.resume

class AlertAssignVehiclesDialog(
    val alert: Alert,
    val alertRepository: AlertRepository,
    val vehicleProvider: VehicleProvider,
    var onVehiclesAssignedListener: ((records: Boolean) -> Unit)? = null
) {
    val context: Context = App.instance.context

    /**
     * Set by showDialog and cleared by any choice, button press or dismissal. While it is true,
     * the touch listeners swallow touches, so only one list can be open at a time.
     */
    var dialogOpened = false

    var selectedGroup: VehicleGroup? = null
    var selectedVehicle: Vehicle? = null

    val groupsField = FormDialogField(context).apply {
        text = selectedGroup?.name ?: ""
        hint = "Select group"

        // Every touch is consumed, so the field acts as a button rather than a text input. The
        // first event of a gesture opens the list and sets dialogOpened, so the later events of
        // that gesture are ignored.
        field.setOnTouchListener { v, event ->
            if (dialogOpened) {
                return@setOnTouchListener true;
            }
            openGroupSelection()
            return@setOnTouchListener true;
        }
    }

    val vehiclesField = FormDialogField(context).apply {
        text = selectedVehicle?.name ?: ""
        hint = "Select vehicle"

        field.setOnTouchListener { v, event ->
            if (dialogOpened) {
                return@setOnTouchListener true;
            }
            openVehicleSelection()
            return@setOnTouchListener true;
        }
    }

    /**
     * The form's confirm button saves the current selection.
     */
    val formDialog = FormDialog(R.string.alert_assign_vehicles, R.string.set_pin_save_hint) { _, _ ->
        updateAlert()
    }.apply {
        addView(groupsField)
        addView(vehiclesField)


        groupsField.setHeight(42.toPx())
        vehiclesField.setHeight(42.toPx())
        setOnDismissListener {

        }
    }

    /**
     * The group must be selected first, because getVehicles filters by selectedGroup. selectGroup
     * may already reset the vehicle, and the stored vehicle is then chosen only if it is in the
     * filtered list.
     */
    init {
        selectGroupId(alert.groupId)
        selectVehicleId(alert.vehicleId)
        formDialog.show()
    }

    /**
     * A null data marks the "Select All" entry, which is always at index 0.
     */
    data class SelectionItem(val name: String, val data: IdReferenceable?)

    fun getGroups() =
        vehicleProvider.groups.map {
            SelectionItem(
                it.name ?: "",
                it
            )
        }.toMutableList().apply {
            add(0, SelectionItem("Select All", null))
        }.toList()

    fun getVehicles() = vehicleProvider.vehicles.filterByGroup(selectedGroup?.id).map {
        SelectionItem(
            it.name,
            it
        )
    }.toMutableList().apply {
        add(0, SelectionItem("Select All", null))
    }.toList()

    /**
     * Replaces any existing listener. The coroutine resumes only when the listener is invoked,
     * which updateAlert does only after a successful update.
     */
    suspend fun showAsync() = withContext(Dispatchers.IO) {
        suspendCancellableCoroutine<Boolean> {
            onVehiclesAssignedListener = { records -> it.resume(records) }
        }
    }

    private fun updateAlert() {
        // "Select All" is stored as 0, e.g. a null selectedGroup gives groupId 0.
        alert.vehicleId = selectedVehicle?.id ?: 0
        alert.groupId = selectedGroup?.id ?: 0

        context.lifecycleScope?.launchWhenStarted {
            LoadingView.show()
            val result = alertRepository.updateAlert(alert)
            LoadingView.hide()

            // On error the form stays open and the listener is not called, so the user can save
            // again.
            result.error?.let {
                DropdownToast.showError(it.message)
                return@launchWhenStarted
            }

            formDialog.close()
            onVehiclesAssignedListener?.invoke(true)
        }
    }

    private fun openGroupSelection() {
        // A null selectedGroup matches the "Select All" entry, so that entry is checked.
        val selectedItem = getGroups().indexOfFirst { it.data == selectedGroup }
        showDialog(getGroups().map { it.name }, selectedItem) { index ->
            selectGroup(index)
        }
    }

    private fun openVehicleSelection() {
        val selectedItem = getVehicles().indexOfFirst { it.data == selectedVehicle }
        showDialog(getVehicles().map { it.name }, selectedItem) { index ->
            selectVehicle(index)
        }
    }

    private fun selectGroup(index: Int) {
        selectedGroup = getGroups()[index].data as VehicleGroup?
        groupsField.text = selectedGroup?.name ?: "Select All"
        // Example: vehicle 5 is selected and the new group lacks it, so the vehicle falls back to
        // "Select All". A null selectedVehicle matches the "Select All" entry's null id, so it is
        // never reset.
        if (getVehicles().none { it.data?.id == selectedVehicle?.id }) {
            selectVehicle(0)
        }
    }

    /**
     * An id that no group has (indexOfFirst gives -1) is mapped to index 0, i.e. "Select All".
     */
    private fun selectGroupId(groupId: Long) =
        selectGroup(getGroups().indexOfFirst { it.data?.id == groupId }.let {
            when (it) {
                -1 -> 0
                else -> it
            }
        })

    private fun selectVehicleId(vehicleId: Long) =
        selectVehicle(getVehicles().indexOfFirst { it.data?.id == vehicleId }.let {
            when (it) {
                -1 -> 0
                else -> it
            }
        })

    private fun selectVehicle(index: Int) {
        selectedVehicle = getVehicles()[index].data as Vehicle?
        vehiclesField.text = selectedVehicle?.name ?: "Select All"
    }

    /**
     * Each tap applies the choice immediately and does not close the list. OK and Cancel only
     * close it, so Cancel does not undo a choice that was already tapped.
     */
    private fun showDialog(map: List<String>, selectedItem: Int, onOk: (index: Int) -> Unit) {
        dialogOpened = true

        val builder = AlertDialog.Builder(context, R.style.AlertDialog)
        builder.setSingleChoiceItems(map.toTypedArray(), selectedItem, { _, index ->
            onOk.invoke(index)
            dialogOpened = false
        })

        builder.setNegativeButton(R.string.common_cancel.text) { _, _ -> dialogOpened = false }
        builder.setPositiveButton(R.string.common_ok.text) { _, _ -> dialogOpened = false }
        builder.setOnDismissListener { dialogOpened = false }
        builder.show()
    }
}
