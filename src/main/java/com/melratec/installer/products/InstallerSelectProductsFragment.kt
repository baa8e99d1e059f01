/*
 * Lets an installer pick products for a vehicle before registering them. Products come from a
 * lookup keyed by a registration, which is either typed into the search field or taken from a
 * dropdown of the user's vehicles when the shared view model's searchByRegistration is false.
 * Every lookup goes through onQueryTextChange, which cancels the previous job so a newer query
 * replaces an older one. The done button stores the list's selected items in the activity-scoped
 * view model and passes the navigation controller to startLoop.
 */
package com.melratec.installer.products

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.widget.SearchView
import androidx.fragment.app.Fragment
import androidx.fragment.app.activityViewModels
import androidx.lifecycle.lifecycleScope
import androidx.navigation.fragment.findNavController
import com.melratec.installer.R
import com.melratec.installer.databinding.InstallerSelectProductBinding
import com.melratec.utils.text
import com.melratec.utils.isVisible
import com.melratec.utils.viewBinding
import com.melratec.utils.views.DropdownToast
import kotlinx.coroutines.Job
import kotlinx.coroutines.isActive

class InstallerSelectProductsFragment : Fragment(), SearchView.OnQueryTextListener {

    private val binding by viewBinding(InstallerSelectProductBinding::bind)

    private val viewModel by activityViewModels<SharedInstallProductsViewModel>()

    /**
     * Holds the latest product lookup so the next call to onQueryTextChange can cancel it before
     * launching another.
     */
    private var lookupJob: Job? = null

    override fun onCreateView(
            inflater: LayoutInflater, container: ViewGroup?,
            savedInstanceState: Bundle?
    ): View {
        return inflater.inflate(R.layout.installer_select_product, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        activity?.title = R.string.installer_register_products.text

        binding.search.setOnQueryTextListener(this)

        // Pull-to-refresh is turned off, so the refresh indicator only shows while a lookup runs,
        // set from code.
        binding.refreshContainer.isEnabled = false

        if (!viewModel.searchByRegistration) {
            binding.search.isVisible = false
            lifecycleScope.launchWhenStarted {
                val response = viewModel.repository.vehicles()
                if (response.data != null) {
                    val vehicles = response.data
                    if (binding.selectVehicle == null) return@launchWhenStarted
                    // Each vehicle becomes its registration, or "N/A" when that is null; for
                    // example, two vehicles give two options here.
                    binding.selectVehicle.options = vehicles!!.map { it.registration ?: "N/A" }.toTypedArray()

                    // The new-vehicle entry is appended and the dropdown shown only when at least
                    // one vehicle exists, so two vehicles end with three options.
                    if (vehicles.isNotEmpty()) {
                        binding.selectVehicle.isVisible = true
                        binding.selectVehicle.options += arrayOf(R.string.installer_register_products_new_vehicle.text)
                    }

                    // The first vehicle is preselected and looked up at once, though the lookup
                    // still skips it if its registration is null or under 4 characters.
                    vehicles.firstOrNull()?.let {
                        binding.selectVehicle.text = it.registration
                        onQueryTextChange(it.registration)
                    }
                }
            }
        }

        binding.selectVehicle.setOnOptionSelected {
            // An index outside the options falls back to the first option.
            val selected = binding.selectVehicle.options.getOrNull(it) ?: binding.selectVehicle.options.first()
            if (selected == R.string.installer_register_products_new_vehicle.text) {
                findNavController().navigate(R.id.installerNewVehicleFragment)
            } else {
                onQueryTextChange(selected)
            }
        }

        binding.itemsText.isVisible = false

        binding.createVehicle.isVisible = true

        with(viewModel) {
            registration.observe(viewLifecycleOwner) {
                // Writing the observed registration into the search field makes SearchView report
                // a text change, which runs the lookup; false keeps it from counting as a submit.
                binding.search.setQuery(it, false)
                if (!searchByRegistration) {
                    binding.selectVehicle.isVisible = true
                }
            }
        }

        // Rows are built by InstallerSelectProductsViewHolder, and the second callback does
        // nothing.
        binding.recyclerView.setAdapter(
                { parent, _: Int -> InstallerSelectProductsViewHolder(parent) },
                { }
        )

        binding.createVehicle.setOnClickListener {
            findNavController().navigate(R.id.installerNewVehicleFragment)
        }

        binding.done.setOnClickListener {
            when {
                // At least one product must be selected before the flow continues; otherwise an
                // error toast is shown and nothing else changes.
                binding.recyclerView.selectedItems.isEmpty() -> {
                    DropdownToast.showError(R.string.installer_register_products_validation_error.text)
                }
                else -> {
                    with(viewModel) {
                        selectedProducts = binding.recyclerView.selectedItems as List<Product>
                        startLoop(findNavController())
                    }
                }
            }
        }
    }

    override fun onQueryTextSubmit(query: String?): Boolean {
        // Lookups already run on each change, so submit does nothing more and returns true to mark
        // the event handled.
        return true
    }

    override fun onQueryTextChange(query: String?): Boolean {
        // Products are only looked up once the query has at least 4 characters
        lookupJob?.cancel()
        // A short or null query clears the list and hides the message while keeping the
        // create-vehicle button visible.
        if (query == null || query.length < 4) {
            binding.refreshContainer.isRefreshing = false
            binding.recyclerView.setItems(emptyList<Product>())
            binding.itemsText.isVisible = false
            binding.createVehicle.isVisible = true
        } else {
            binding.refreshContainer.isRefreshing = true

            lookupJob = lifecycleScope.launchWhenStarted {
                val response = viewModel.repository.products(query)
                // A lookup replaced by a newer query while its request ran drops its reply
                if (!isActive) return@launchWhenStarted
                when {
                    response.error != null -> {
                        binding.refreshContainer.isRefreshing = false
                        binding.recyclerView.setItems(emptyList<Product>())
                        // On a failed lookup the list is emptied and the message and
                        // create-vehicle button are shown.
                        showItemsText(R.string.installer_register_products_error_registration.text)
                    }
                    else -> {
                        binding.refreshContainer.isRefreshing = false
                        val products = response.data!!
                        // The vehicle id from the reply is kept in the view model, and only the
                        // products that availableProducts returns are listed.
                        viewModel.vehicleId = products.vehicleId
                        val items = viewModel.availableProducts(products)
                        binding.recyclerView.setItems(items)
                        // An empty result shows the no-products message; a non-empty one passes
                        // null, which hides the message and the create-vehicle button.
                        showItemsText(
                                if (items.isEmpty()) R.string.installer_register_products_error_no_products.text else null
                        )
                    }
                }
            }
        }
        return true
    }

    private fun showItemsText(text: String?) {
        // A single null check drives both views, so the create-vehicle button appears exactly when
        // a message is shown.
        binding.createVehicle.isVisible = text != null
        binding.itemsText.isVisible = text != null
        binding.itemsText.text = text
    }
}
