/*
 * Shows the repository's vehicles, narrowed by filterVehicles from the host activity. refreshList
 * runs when the view is created, on every onShow, and when the details screen returns RESULT_OK.
 * On success it passes the filtered list to setItems; on failure it shows a generic error toast.
 * Selecting a row opens VehicleDetailsActivity for a result.
 */
package com.fenlevan.braviria.ui.vehicles

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.View
import com.fenlevan.braviria.R
import com.fenlevan.braviria.data.interfaces.intentParam
import com.fenlevan.braviria.data.models.Vehicle
import com.fenlevan.braviria.ui.domain.VehicleRepository
import com.fenlevan.braviria.ui.domain.modelextensions.filter
import com.fenlevan.braviria.ui.util.views.ListFragment
import com.fenlevan.braviria.ui.util.views.SearchableViewHolder
import com.braviria.components.views.SearchableListView
import com.braviria.components.views.toolbar.CustomToolbar
import com.braviria.components.views.toolbar.ToolbarSearchView
import com.fenlevan.braviria.ui.vehicle.details.VehicleDetailsActivity
import com.melratec.utils.text
import com.melratec.utils.views.DropdownToast
import com.melratec.utils.fillIntentArguments

class VehiclesFragment : ListFragment<Vehicle>() {
    /**
     * Set by the host activity; it is passed unchanged to the filter extension on each refresh.
     */
    var filterVehicles: List<Vehicle>? = null

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // The Class cast is needed because generics are invariant, and setViewHolder takes
        // Class<SearchableViewHolder>.
        setViewHolder(R.layout.vehicles_details_list_item, VehicleDetailsViewHolder::class.java as Class<SearchableViewHolder>)
        refreshList()
    }

    override fun toolbar(): CustomToolbar {
        val context = requireActivity()
        val title:String? = R.string.menu_vehicles.text
        val list:SearchableListView? = listView

        val search = ToolbarSearchView(context, list)

        return CustomToolbar(context, title, null, null, search)
    }

    override fun onShow() {
        super.onShow()
        refreshList()
    }

    override fun onItemSelected(item: Vehicle) {
        val p = item.intentParam
        activity?.let {
            // Request code 0 is not checked in onActivityResult, where only the result code
            // matters. If the fragment has no activity, nothing is started.
            startActivityForResult(Intent(it, VehicleDetailsActivity::class.java).fillIntentArguments(p), 0)
        }
    }

    fun refreshList() {
        VehicleRepository.getVehicles(
                { all ->
                    val  filteredList = all.filter(filterVehicles)
                    setItems(filteredList)
                },
                { error -> DropdownToast.show(2, R.string.login_error_generic) }
        )
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Any other result, such as a cancel, keeps the current list without reloading.
        if (resultCode == Activity.RESULT_OK) {
            refreshList()
        }
    }
}
