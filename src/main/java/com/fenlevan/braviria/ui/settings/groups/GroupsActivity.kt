/*
 * Shows the vehicle groups in a searchable list and lets the user open, create, edit or delete
 * them, or, in selection mode, pick one group and hand it back through a broadcast. onCreate wires
 * the list taps and the add button, then reads the selection flag from the launching intent.
 * refreshGroups loads the groups from the repository into the list and attaches the swipe helper
 * after the first successful load. Swipe buttons lead to openEdit, which fetches the full group
 * before opening the editor, and openDelete, which confirms, deletes and reloads. Coming back from
 * the editor reloads the list through onActivityResult.
 */
package com.fenlevan.braviria.ui.settings.groups

import android.content.Intent
import android.os.Bundle
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.RecyclerView
import com.fenlevan.braviria.R
import com.fenlevan.braviria.data.models.interfaces.getIntentParam
import com.fenlevan.braviria.data.models.models.AccessRightType
import com.fenlevan.braviria.data.models.models.VehicleGroup
import com.fenlevan.braviria.databinding.GroupsBinding
import com.fenlevan.braviria.ui.App
import com.fenlevan.braviria.ui.domain.VehicleGroupRepository
import com.fenlevan.braviria.ui.settings.groups.groupvehicles.GroupVehiclesActivity
import com.fenlevan.braviria.ui.settings.groups.newgroup.NewGroupActivity
import com.fenlevan.braviria.ui.util.views.FormDialog
import com.braviria.components.views.toolbar.CustomToolbar
import com.braviria.components.views.toolbar.ToolbarSearchView
import com.braviria.components.views.toolbar.buttons.BackToolbarButton
import com.melratec.braviria.modelextensions.hasPermissions
import com.melratec.braviria.settings.UserProvider
import com.melratec.utils.SwipeHelper
import com.melratec.utils.color
import com.melratec.utils.fillIntentArguments
import com.melratec.utils.isVisible
import com.melratec.utils.text
import com.melratec.utils.toPx
import com.melratec.utils.views.DropdownToast
import com.melratec.utils.views.LoadingView
import dagger.hilt.android.AndroidEntryPoint
import javax.inject.Inject
import com.braviria.components.views.BaseActivity

@AndroidEntryPoint(BaseActivity::class)
class GroupsActivity: Hilt_GroupsActivity() {
    private val binding by lazy(LazyThreadSafetyMode.NONE) { GroupsBinding.inflate(layoutInflater) }
    
    /**
     * When true, tapping a group broadcasts it and closes the screen instead of opening that
     * group's vehicles. Only the launching intent's extras set it.
     */
    var groupSelection = false
    /**
     * Built only after the first successful load, because it needs the list's RecyclerView.
     * refreshGroups checks isInitialized so later reloads never attach a second helper.
     */
    lateinit var swipeHelper: SwipeHelper
    
    @Inject lateinit var userProvider: UserProvider
    @Inject lateinit var vehicleGroupRepository: VehicleGroupRepository

    companion object {
        const val GROUP_SELECTION_KEY = "group_selection"
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(binding.root)

        // The first load waits until the activity is started.
        lifecycleScope.launchWhenStarted { refreshGroups() }
        
        binding.listView.setSearchableListItemListener { item, _ ->
            val group = item as VehicleGroup
            if (groupSelection) {
                // The chosen group goes out as the broadcast's intent parameter, and this screen
                // then finishes.
                App.instance.sendBroadcast("broadcast_group_selected", group.getIntentParam() as Pair<String, Any>)
                finish()
            } else {
                val intent = Intent(this, GroupVehiclesActivity::class.java).fillIntentArguments("vehicleGroupId" to group.id)
                startActivity(intent)
            }
        }
        
        binding.addButton.setOnClickListener {
            val intent = Intent(this, NewGroupActivity::class.java).fillIntentArguments()
            startActivityForResult(intent, 0)
        }
        
        intent?.extras?.run {
            // A missing key counts as false, so a plain launch shows the normal list.
            val isGroupSelection = true == getBoolean(GROUP_SELECTION_KEY, false)
            if (isGroupSelection) {
                groupSelection = true
                binding.addButton.isVisible = false    
            }
        }
        
        // This overrides the hiding done above. The button shows only outside selection mode and
        // when the user holds CreateVehicleGroup.
        binding.addButton.isVisible = !groupSelection && userProvider.accessRights.hasPermissions(AccessRightType.CreateVehicleGroup)

    }

    override fun toolbar() = CustomToolbar(this, R.string.groups_title.text,
            BackToolbarButton(this),
            search = ToolbarSearchView(this, binding.listView, R.string.search_group_placeholder.text))

    /**
     * Every result reloads the list, including a cancelled editor, because neither the request
     * code nor the result code is checked. Creating and editing both launch with request code 0.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        lifecycleScope.launchWhenCreated {
            refreshGroups()
        }
    }
    
    private suspend fun refreshGroups() {
        vehicleGroupRepository.getVehicleGroups().let {
            // On error the list keeps its previous items. If this was the first load, no swipe
            // helper is created yet.
            if (it.error != null) {
                DropdownToast.showGenericError()
                return
            }
            // A null error is taken to mean data is present, hence the non-null assertion.
            binding.listView.setItems(it.data!!, false) { v, _ ->
                GroupViewHolder(v)
            }
            if (!this::swipeHelper.isInitialized)
                setSwipeHelper()
        }
    }
    
    private fun setSwipeHelper() {
        swipeHelper = object: SwipeHelper(this, binding.listView.recyclerView!!, 58.toPx()) {

            // Permissions are checked each time buttons are built for a row. A user with neither
            // edit nor delete rights gets no underlay buttons.
            override fun instantiateUnderlayButton(viewHolder: RecyclerView.ViewHolder?, underlayButtons: MutableList<UnderlayButton>?) {
                if (userProvider.accessRights.hasPermissions(AccessRightType.EditVehicleGroup) && underlayButtons != null) {
                    val editButton = UnderlayButton(
                            R.string.groups_edit.text,
                            R.color.text_gray_light.color,
                            listener = { _ -> openEdit(binding.listView.itemsList?.get(viewHolder!!.adapterPosition) as VehicleGroup)
                            })
                    underlayButtons.add(editButton)
                }
                if (userProvider.accessRights.hasPermissions(AccessRightType.DeleteVehicleGroup) && underlayButtons != null) {
                    val editButton = UnderlayButton(
                            R.string.groups_delete.text,
                            R.color.md_red_500.color,
                            listener = { _ -> openDelete(binding.listView.itemsList?.get(viewHolder!!.adapterPosition) as VehicleGroup) })
                    underlayButtons.add(editButton)
                }

            }
        }
    }

    private fun openEdit(group: VehicleGroup) {
        lifecycleScope.launchWhenCreated {
            // The loading overlay is hidden before the error check, so it closes on both success
            // and failure.
            LoadingView.show()
            vehicleGroupRepository.getGroup(group.id).let {
                LoadingView.hide()
                if (it.error != null) {
                    DropdownToast.showGenericError()
                    return@launchWhenCreated
                }
                // The editor gets the freshly fetched group, not the list item, and is started for
                // a result so the list reloads afterwards.
                val intent = Intent(this@GroupsActivity, NewGroupActivity::class.java).fillIntentArguments(it.data!!.getIntentParam())
                startActivityForResult(intent, 0)
            }
        }
    }

    private fun openDelete(group: VehicleGroup) {
        FormDialog(R.string.groups_delete).apply {
            // The "_group" marker in the confirmation text is replaced by the group name, or by
            // nothing when the name is null.
            addText(R.string.groups_delete_confirm.text.replace("_group", group.name ?: ""))
            addButton(R.string.common_cancel, R.color.text_gray_light)
            addButton(R.string.common_ok, R.color.fleet_red) {
                lifecycleScope.launchWhenCreated {
                    vehicleGroupRepository.deleteGroup(group.id).let {
                        if (it.error != null) {
                            DropdownToast.showGenericError()
                            return@launchWhenCreated
                        }
                    }
                    // Reached only after a successful delete. On failure the dialog stays open
                    // behind the error toast.
                    refreshGroups()
                    close()
                }
            }
        }.show()
    }
}
