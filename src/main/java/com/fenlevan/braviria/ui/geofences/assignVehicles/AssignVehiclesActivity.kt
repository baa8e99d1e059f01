/*
 * Lets the user choose which vehicles an alert applies to: all vehicles, one vehicle or a vehicle
 * group. onCreate builds the presenter from the "alert" extra and forwards dropdown picks, segment
 * changes and save clicks to it. The presenter calls back the View methods to move the segmented
 * control, show or hide the dropdown, show errors or finish. The segment index and
 * AlertAssignedVehiclesType are linked only by position in values(), in both directions.
 */
package com.fenlevan.braviria.ui.geofences.assignVehicles

import android.os.Bundle
import android.widget.Button
import androidx.lifecycle.lifecycleScope
import com.fenlevan.braviria.R
import com.fenlevan.braviria.data.models.interfaces.Searchable
import com.fenlevan.braviria.data.models.models.Alert
import com.fenlevan.braviria.ui.BaseActivity
import com.fenlevan.braviria.ui.domain.AlertRepository
import com.fenlevan.braviria.ui.domain.VehicleGroupRepository
import com.fenlevan.braviria.ui.domain.modelextensions.AlertAssignedVehiclesType
import com.fenlevan.braviria.ui.reporting.ReportingDropdownItem
import com.fenlevan.braviria.ui.reporting.ReportingSegmentedItem
import com.fenlevan.braviria.ui.util.views.toolbar.CustomToolbar
import com.fenlevan.braviria.ui.util.views.toolbar.buttons.BackToolbarButton
import com.melratec.utils.isVisible
import com.melratec.braviria.data.vehicle.VehicleProvider
import com.melratec.utils.views.DropdownToast
import dagger.hilt.android.AndroidEntryPoint
import javax.inject.Inject

@AndroidEntryPoint(BaseActivity::class)
class AssignVehiclesActivity: Hilt_AssignVehiclesActivity(), AssignVehiclesContract.View {

    @Inject
    lateinit var alertRepository: AlertRepository

    @Inject
    lateinit var vehicleGroupRepository: VehicleGroupRepository

    @Inject
    lateinit var vehicleProvider: VehicleProvider

    private lateinit var presenter: AssignVehiclesContract.Presenter
    /**
     * Title used by toolbar(); setAlert rebuilds the toolbar but does not assign this field.
     */
    var name: String = ""

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.geofences_assign_vehicles)
        // Must run after setContentView, because the presenter's init calls setAlert at once and
        // its loaders later read the segmented control. A missing extras bundle or "alert" key
        // throws here.
        presenter = AssignVehiclesPresenter(this, intent.extras!!.getString("alert")!!, alertRepository, vehicleGroupRepository, vehicleProvider, lifecycleScope)

        findViewById<ReportingDropdownItem>(R.id.dropdownButton).setOnItemSelectedListener{ presenter.selectedDropDownItem(it) }
        // The segment value is used as an index into values(), so the segment order must match the
        // enum's declaration order.
        findViewById<ReportingSegmentedItem>(R.id.checkbox).setOnValueChangedListener{ presenter.selectedOption(AlertAssignedVehiclesType.values()[it.toInt()]) }
        findViewById<Button>(R.id.save).setOnClickListener { presenter.save() }
    }


    override fun toolbar(): CustomToolbar {
        val leftButton = BackToolbarButton(this)
        return CustomToolbar(this, title = name, leftButton = leftButton)
    }

    /**
     * The alert itself is ignored; only the toolbar is rebuilt.
     */
    override fun setAlert(alert: Alert) {
        reloadToolbar()
    }

    /**
     * Index 0 is whatever AlertAssignedVehiclesType.values()[0] is, through getOptionSelected. No
     * list is needed, so the dropdown is hidden.
     */
    override fun showSelectAllVehicles() {
        findViewById<ReportingSegmentedItem>(R.id.checkbox).setSelected(0)
        findViewById<ReportingDropdownItem>(R.id.dropdownButton).isVisible = false
    }

    override fun showSelectOneVehicle(dropDownData: List<Searchable>, selected: String?) {
        findViewById<ReportingSegmentedItem>(R.id.checkbox).setSelected(1)
        // With no preselected item, the dropdown label falls back to the menu_geofences string.
        val name = selected ?: getString(R.string.menu_geofences)
        showDropdown(dropDownData, name)

    }

    override fun showSelectGroup(dropDownData: List<Searchable>, selected: String?) {
        findViewById<ReportingSegmentedItem>(R.id.checkbox).setSelected(2)
        val name = selected ?: getString(R.string.menu_geofences)
        showDropdown(dropDownData, name)
    }

    /**
     * Throws if no segment is selected or if the index is past the end of the enum.
     */
    override fun getOptionSelected() = AlertAssignedVehiclesType.values()[findViewById<ReportingSegmentedItem>(R.id.checkbox).getSelectedIndex()!!]

    /**
     * All three error methods show the same toast with the same arguments.
     */
    override fun showSelectVehicleError() {
        val menuTitle = getString(R.string.menu_geofences)
        DropdownToast.show(2, menuTitle)
    }

    override fun showSelectGroupError() {
        val menuTitle = getString(R.string.menu_geofences)
        DropdownToast.show(2, menuTitle)
    }

    override fun showUpdatingError() {
        val menuTitle = getString(R.string.menu_geofences)
        DropdownToast.show(2, menuTitle)
    }

    override fun close() {
        finish()
    }

    /**
     * Replaces the items and the label but leaves the presenter's selectedId untouched.
     */
    private fun showDropdown(items: List<Searchable>, title: String) {
        findViewById<ReportingDropdownItem>(R.id.dropdownButton).isVisible = true
        findViewById<ReportingDropdownItem>(R.id.dropdownButton).items = items
        findViewById<ReportingDropdownItem>(R.id.dropdownButton).setValue(title)
    }
}
