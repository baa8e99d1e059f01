/*
 * Lists vehicles from the repository in a small-row list screen. Picking a row starts the shared
 * install loop through an activity-scoped view model, and the done button opens vehicle creation
 * instead.
 */
package com.melratec.installer.products.vehicle

import com.melratec.installer.InstallerSmallRowListFragment
import android.os.Bundle
import android.view.View
import androidx.fragment.app.activityViewModels
import androidx.navigation.fragment.findNavController
import com.fenlevan.braviria.data.models.interfaces.SearchableIdReferenceable
import com.melratec.installer.R
import com.melratec.installer.domain.InstallerVehiclesRepository
import com.melratec.installer.products.SharedInstallProductsViewModel
import dagger.hilt.android.AndroidEntryPoint
import javax.inject.Inject

@AndroidEntryPoint(InstallerSmallRowListFragment::class)
class InstallerFindVehicleFragment : Hilt_InstallerFindVehicleFragment() {
    @Inject
    lateinit var vehiclesRepository: InstallerVehiclesRepository

    /**
     * The search query is ignored, so every vehicle the repository returns is listed; if its data
     * is null, null is returned.
     */
    override suspend fun request(query: String?): List<SearchableIdReferenceable>? {
        return vehiclesRepository.getVehicles().data
    }

    /**
     * Scoped to the activity, so fragments of the same activity share this one instance.
     */
    private val viewModel by activityViewModels<SharedInstallProductsViewModel>()

    /**
     * The chosen vehicle is not passed on; selection only triggers the shared loop's navigation.
     */
    override fun onItemSelected(selected: SearchableIdReferenceable) = viewModel.startLoop(findNavController())
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        activity?.title = "Find Vehicle"
        setSubtitle("Select an existing vehicle or create a new one")

        setDoneButton("Create Vehicle") { findNavController().navigate(R.id.action_to_new_vehicle) }
    }
}
