/*
 * Screen that creates a vehicle group, or edits one when a serialized group arrives in the
 * launching intent. onCreate decodes that group, fills the name and count from it, and loads every
 * provider vehicle into a searchable list with the group's vehicles pre-selected. Selection
 * changes keep selectedVehicleIds current, and the save button validates the form before calling
 * the repository's update or create. Success returns RESULT_OK and finishes; a repository error
 * shows a generic toast and keeps the screen open.
 */
package com.fenlevan.braviria.ui.settings.groups.newgroup

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.os.Handler
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.lifecycleScope
import com.fenlevan.recyklerview.MultipleSelectionGenericRecyclerView
import com.fenlevan.braviria.R
import com.fenlevan.braviria.data.models.models.AccessRightType
import com.fenlevan.braviria.data.models.models.VehicleGroup
import com.fenlevan.braviria.data.models.models.VehicleGroupVehicleId
import com.fenlevan.braviria.data.models.interfaces.decode
import com.fenlevan.braviria.databinding.SearchNewGroupBinding
import com.fenlevan.braviria.ui.domain.VehicleGroupRepository
import com.braviria.components.views.BaseActivity
import com.braviria.components.views.toolbar.CustomToolbar
import com.braviria.components.views.toolbar.ToolbarSearchView
import com.braviria.components.views.toolbar.buttons.BackToolbarButton
import com.melratec.braviria.data.vehicle.VehicleProvider
import com.melratec.braviria.modelextensions.hasPermissions
import com.melratec.braviria.settings.UserProvider
import com.melratec.utils.clicks
import com.melratec.utils.text
import com.melratec.utils.viewBinding
import com.melratec.utils.isVisible
import com.melratec.utils.views.DropdownToast
import com.melratec.utils.views.LoadingView
import dagger.hilt.android.AndroidEntryPoint
import javax.inject.Inject
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach

@AndroidEntryPoint(BaseActivity::class)
class NewGroupActivity : Hilt_NewGroupActivity() {

    private val binding by viewBinding(SearchNewGroupBinding::inflate)

    companion object {
        const val GROUP_KEY: String = "group"
    }

    /**
     * Replaced wholesale by the list's selection listener, seeded from the prefilled group, and
     * sent as-is to the repository on save.
     */
    var selectedVehicleIds: List<Long> = emptyList()

    /**
     * Non-null means edit mode: it picks the toolbar title, routes save to updateGroup and
     * supplies the id updateGroup uses.
     */
    var prefillGroup: VehicleGroup? = null

    @Inject
    lateinit var vehicleGroupRepository: VehicleGroupRepository

    @Inject
    lateinit var userProvider: UserProvider

    @Inject
    lateinit var vehicleProvider: VehicleProvider

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(binding.root)


        // The extra is keyed by the VehicleGroup class name; without it prefillGroup stays null
        // and the screen runs in create mode.
        prefillGroup = intent.getStringExtra(VehicleGroup::class.java.name)?.let { decode<VehicleGroup>(it) }

        // Collecting in lifecycleScope lets the suspending save methods run inside onEach. Checks
        // run in order, so an empty name is reported before an empty selection.
        binding.save.clicks().onEach {
            when {
                binding.name.getText().isEmpty() -> DropdownToast.show(
                    2,
                    R.string.new_group_error_empty_name
                )
                selectedVehicleIds.isEmpty() -> DropdownToast.show(
                    2,
                    R.string.add_vehicles_error_no_vehicle_selected
                )
                prefillGroup != null -> updateGroup()
                else -> createGroup()
            }
        }.launchIn(lifecycleScope)

        binding.name.editText.hint = R.string.new_group_name_hint.text

        if (binding.listView.recyclerView is MultipleSelectionGenericRecyclerView) {
            (binding.listView.recyclerView as MultipleSelectionGenericRecyclerView)
        }

        // Without the assign-vehicles permission the list and count are hidden, so the selection
        // cannot change from its seeded value.
        binding.listView.isVisible = userProvider.accessRights.hasPermissions(AccessRightType.AssignVehiclesVehicleGroup)
        binding.selected.isVisible = userProvider.accessRights.hasPermissions(AccessRightType.AssignVehiclesVehicleGroup)

        // Each callback maps the whole current selection to ids, relying on loadVehicles filling
        // the list with SelectableVehicle items.
        binding.listView.setSearchableListSelectionListener { selectedItems, _ ->
            selectedVehicleIds = selectedItems.map {
                (it as SelectableVehicle).vehicle.id
            }
            binding.selected.text = selectedVehicleIds.size.toString()
        }

        // Seeding the ids here means saving without touching the list keeps the group's existing
        // vehicles.
        if (prefillGroup != null) {
            binding.name.setText(prefillGroup?.name ?: "")
            binding.selected.text = (prefillGroup?.vehicles?.size ?: 0).toString()
            selectedVehicleIds = prefillGroup?.vehicles?.map { it.id } ?: emptyList()
            loadVehicles(preSelect = prefillGroup?.vehicles ?: emptyList())
        } else {
            loadVehicles(preSelect = emptyList())
        }
    }

    /**
     * The title reads prefillGroup, so it shows edit mode only when called after onCreate has
     * decoded the intent.
     */
    override fun toolbar(): CustomToolbar {
        return CustomToolbar(
            activity = this,
            title = (
                if (prefillGroup != null) {
                    R.string.update_groups
                } else {
                    R.string.new_group_title
                }
            ).text,
            leftButton = BackToolbarButton(this),
            search = ToolbarSearchView(this, binding.listView)
        )
    }

    /**
     * Any result from a launched activity, whatever its code, ends this screen with RESULT_OK.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)

        setResult(Activity.RESULT_OK)
        finish()
    }

    /**
     * Marks each provider vehicle selected when its id is in preSelect; vehicles 5, 7, 9 with
     * preSelect [7] give false, true, false.
     */
    fun loadVehicles(preSelect: List<VehicleGroupVehicleId>) {
        val vehicles = vehicleProvider.vehicles
        val selectableVehicles = vehicles.map {
            SelectableVehicle(
                vehicle = it,
                selected = preSelect.any { selected -> selected.id == it.id }
            )
        }

        binding.listView.setItems(selectableVehicles, true) { v, _ ->
            SelectableVehicleViewHolder(v)
        }
        // After 200 ms the pre-selected ids become list positions by id lookup, so [7] above
        // selects index 1; an id the provider lacks yields -1.
        Handler().postDelayed({
            binding.listView.selectItems(indexes = preSelect.map { selected ->
                vehicles.indexOfFirst { it.id == selected.id }
            })
        }, 200)
    }

    suspend fun createGroup() {
        LoadingView.show()
        val response = vehicleGroupRepository.createGroup(
            binding.name.getText(),
            "",
            selectedVehicleIds
        )
        // The overlay is hidden before the response is checked, so an error leaves the form
        // usable.
        LoadingView.hide()
        if (response.error != null) {
            DropdownToast.showGenericError()
            return
        }

        setResult(Activity.RESULT_OK)
        finish()
    }

    suspend fun updateGroup() {
        LoadingView.show()
        val response = vehicleGroupRepository.updateGroup(
            prefillGroup!!.id,
            binding.name.getText(),
            "",
            selectedVehicleIds
        )
        LoadingView.hide()
        if (response.error != null) {
            DropdownToast.showGenericError()
            return
        }

        setResult(Activity.RESULT_OK)
        finish()
    }
}
