/*
 * Lists the vehicles that belong to one vehicle group and opens a vehicle screen when one is
 * tapped. onCreate sets the layout and the tap listener, and toolbar() builds a toolbar whose
 * search works over the same list. Once that toolbar has finished building, it reads the
 * "vehicleGroupId" extra and calls setVehicleGroupId. That call stores groupId, titles the toolbar
 * with the group name and fills the list with the provider's vehicles that the group contains. The
 * stored groupId is later sent to VehicleActivity along with the tapped vehicle's id.
 */
package com.fenlevan.braviria.ui.settings.groups.groupvehicles

import android.content.Intent
import android.os.Bundle

import com.fenlevan.braviria.R
import com.fenlevan.braviria.data.models.interfaces.Searchable
import com.fenlevan.braviria.data.models.models.Vehicle
import com.fenlevan.braviria.databinding.SearchGroupVehiclesBinding
import com.fenlevan.braviria.ui.domain.VehicleGroupRepository
import com.fenlevan.braviria.ui.settings.groups.newgroup.VehicleViewHolder
import com.braviria.components.views.toolbar.CustomToolbar
import com.braviria.components.views.toolbar.ToolbarSearchView
import com.braviria.components.views.toolbar.buttons.BackToolbarButton
import com.melratec.braviria.data.vehicle.VehicleProvider
import com.melratec.braviria.feature.vehicles.vehicle.VehicleActivity
import com.melratec.utils.fillIntentArguments

import dagger.hilt.android.AndroidEntryPoint

import javax.inject.Inject

import kotlin.LazyThreadSafetyMode
import com.braviria.components.views.BaseActivity

@AndroidEntryPoint(BaseActivity::class)
class GroupVehiclesActivity : Hilt_GroupVehiclesActivity()
{
    /**
     * Inflated on first access, with no locking around the lazy initializer.
     */
    private val binding: SearchGroupVehiclesBinding by lazy(LazyThreadSafetyMode.NONE) { SearchGroupVehiclesBinding.inflate(layoutInflater) }

    @Inject
    lateinit var vehicleProvider: VehicleProvider

    @Inject
    lateinit var vehicleGroupRepository: VehicleGroupRepository

    var groupId: Long = 0

    override fun onCreate(savedInstanceState: Bundle?)
    {
        super.onCreate(savedInstanceState)
        setContentView(binding.root)

        binding.listView.setSearchableListItemListener { item, _ -> openVehicleScreen(item as Vehicle) }
    }

    override fun toolbar(): CustomToolbar
    {
        return CustomToolbar(
            this, getString(R.string.account_title), BackToolbarButton(this),
            search = ToolbarSearchView(this, binding.listView)
        ).apply { setCustomToolbarFinishedBuilding { setVehicleGroupId(intent.getLongExtra("vehicleGroupId", 0L)) } }
    }

    fun setVehicleGroupId(id: Long)
    {
        groupId = id

        // first throws NoSuchElementException when no group has this id, for example id 0 when the
        // extra was absent.
        val group = vehicleProvider.groups.first { it.id == groupId }
        customToolbar!!.setTitle(group.name!!)

        val vehicles = vehicleProvider.vehicles.filter { group.contains(it) }
        showItems(vehicles)
    }

    fun showItems(items: List<Searchable>)
    {
        binding.listView.setItems(items, false) { v, _ -> VehicleViewHolder(v) }
    }

    fun openVehicleScreen(vehicle: Vehicle)
    {
        startActivity(
            Intent(this, VehicleActivity::class.java).fillIntentArguments(
                "vehicleId" to vehicle.id,
                "groupId" to groupId
            )
        )
    }
}
