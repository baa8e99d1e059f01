/*
 * Shows a form for creating a new customer and keeps its field values in a fragment-scoped request
 * object. onViewCreated fills the brand and notification dropdowns, sets up observers and then
 * restores the fields from the request. Done copies the fields back into the request, checks the
 * required fields and opens the add-address screen with an address prefill. The chosen address
 * comes back through the activity-scoped address view model. UI state from the view model drives
 * the email field, the error toasts and the customers passed to the shared customer-selection view
 * model.
 */
package com.melratec.installer.products.customer

import android.os.Bundle
import android.text.InputType
import android.view.KeyEvent
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.Fragment
import androidx.fragment.app.activityViewModels
import androidx.fragment.app.viewModels
import androidx.navigation.fragment.findNavController

import com.fenlevan.braviria.data.models.models.installer.InstallerCustomerSearchResult
import com.melratec.installer.R
import com.melratec.installer.databinding.InstallerNewCustomerBinding
import com.melratec.installer.extensions.addressObject
import com.melratec.installer.views.InstallerFormEditTextState
import com.melratec.installer.views.InstallerFormFragment
import com.melratec.braviria.config.AppConfig
import com.melratec.utils.capitalize
import com.melratec.utils.text
import com.melratec.utils.splitBuildConfigArray
import com.melratec.utils.viewBinding
import com.melratec.utils.views.DropdownToast

import dagger.hilt.android.AndroidEntryPoint

import javax.inject.Inject

@AndroidEntryPoint(InstallerFormFragment::class)
class InstallerNewCustomerFragment : Hilt_InstallerNewCustomerFragment() {

    @Inject lateinit var appConfig: AppConfig

    /**
     * Activity-scoped, so this view model and the address view model are shared with the other
     * screens in the same activity, while the request view model belongs to this fragment only.
     */
    private val selectCustomerViewModel by activityViewModels<InstallerSelectCustomerViewModel>()
    private val viewModel by viewModels<InstallerNewCustomerViewModel>()
    private val addressViewModel by activityViewModels<InstallerAddAddressViewModel>()

    /**
     * The list order is the dropdown order, so a selection index maps straight to a brand, and the
     * first entry is the default. The list is mutable because configured brands are added to it.
     */
    private val brands = mutableListOf(
        Brand("Fleet", "fleet"),
        Brand("Datatool", "adventure"),
        Brand("Driver", "driver")
    )
    /**
     * Index 0 must stay the "notify" option, because the selection listeners treat selection == 0
     * as true.
     */
    val notificationOptions = arrayOf(
        R.string.installer_new_customer_notify.text,
        R.string.installer_new_customer_dont_notify.text
    )

    private val binding by viewBinding(InstallerNewCustomerBinding::bind)

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        return inflater.inflate(R.layout.installer_new_customer, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        activity?.setTitle(R.string.installer_find_customer_create_customer.text)

        // A configured key is added only when no brand already has that key, so "fleet" is
        // skipped. Because the list is a fragment field, this check also stops duplicates when the
        // view is created again.
        appConfig.EXTRA_INSTALLER_BRANDS.splitBuildConfigArray().forEach {
            if (brands.none { brand -> brand.key == it }) brands.add(Brand(it.capitalize(), it))
        }

        binding.brand.options = brands.map { it.name }.toTypedArray()
        // Email validation takes the brand into account, so changing the brand runs it again.
        binding.brand.setOnOptionSelected { selection ->
            validateEmail()
            viewModel.request.brand = brands[selection].key
        }
        // This is only the default. fillFromRequest, called last, replaces it when the request
        // already holds a brand.
        binding.brand.text = brands.first().name

        binding.notificationUserCreated.options = notificationOptions
        binding.notificationUserCreated.text = notificationOptions.first()
        binding.notificationUserCreated.setOnOptionSelected { selection ->
            viewModel.request.notificationUserCreated = selection == 0
        }

        binding.notificationDriverCreated.options = notificationOptions
        binding.notificationDriverCreated.text = notificationOptions.first()
        binding.notificationDriverCreated.setOnOptionSelected { selection ->
            viewModel.request.notificationDriverCreated = selection == 0
        }

        binding.email.inputType = InputType.TYPE_CLASS_TEXT or InputType.TYPE_TEXT_VARIATION_EMAIL_ADDRESS

        // OBSERVERS
        addressViewModel.address.observe(viewLifecycleOwner) {
            // contentIfNotHandled gives the address only once, so an event that was already
            // handled is skipped and not applied a second time.
            viewModel.setAddress(it.contentIfNotHandled ?: return@observe)
        }

        viewModel.uiState.observe(viewLifecycleOwner) { state ->
            state.error?.contentIfNotHandled?.let { DropdownToast.showError(it) }
            state.customerCreated?.let { selectCustomerViewModel.getCustomerCreated().postValue(it) }
            // If one emission carries both loading and emailInUse, the emailInUse state is set
            // later and wins.
            state.emailLoading?.let { binding.email.setState(InstallerFormEditTextState(loading = it)) }
            state.emailInUse?.let {
                if (it) {
                    binding.email.setState(InstallerFormEditTextState(
                        error = R.string.installer_new_customer_email_in_use.text
                    ))
                } else {
                    binding.email.setState(InstallerFormEditTextState(
                        success = R.string.installer_new_customer_email_valid.text
                    ))
                }
            }
            // The user is asked before the matching customer is used, once per match found. Only
            // OK posts it as the selected customer.
            state.customerFound?.contentIfNotHandled?.let { showAddVehicleAlert(it) }
        }

        // Only ACTION_DOWN of Enter runs validation, so one key press checks once. The event is
        // consumed, and every other key falls through by returning false.
        binding.email.field.setOnKeyListener { _, keyCode, event ->
            if (event.action == KeyEvent.ACTION_DOWN && keyCode == KeyEvent.KEYCODE_ENTER) {
                validateEmail()
                return@setOnKeyListener true
            }
            false
        }

        binding.done.setOnClickListener {
            // The request is updated first so that the check sees what is on screen now.
            updateRequest()
            val invalid = validateRequiredFields()
            if (invalid.isNotEmpty()) {
                // Only the first invalid field is named, and it takes the place of the "_field"
                // placeholder.
                DropdownToast.showError(R.string.common_fill_error.text.replace("_field", invalid.first()))
                return@setOnClickListener
            }

            // The prefill is set before navigating so the add-address screen can read it when it
            // opens.
            addressViewModel.prefillAddress = viewModel.request.addressObject
            findNavController().navigate(R.id.installerAddAddressFragment)
        }

        fillFromRequest()
    }

    fun validateEmail() {
        // The dropdown text must equal one brand's display name, or first throws.
        val brand = brands.first { it.name == binding.brand.text }
        viewModel.validateEmail(binding.email.text, brand.key)
    }

    fun updateRequest() {
        viewModel.request.name = binding.name.text
        viewModel.request.email = binding.email.text
        // When no brand text is shown, the brand already in the request is kept.
        binding.brand.text?.run {
            viewModel.request.brand = brands.first { it.name == this }.key
        }
        viewModel.request.phone = binding.phone.number
        // Any text other than the notify string, including null, counts as false.
        viewModel.request.notificationUserCreated = binding.notificationUserCreated.text == R.string.installer_new_customer_notify.text
        viewModel.request.notificationDriverCreated = binding.notificationDriverCreated.text == R.string.installer_new_customer_notify.text
    }

    /**
     * This is the reverse of updateRequest. A null brand keeps the dropdown's current text, and
     * null or false notification flags show "don't notify".
     */
    fun fillFromRequest() {
        binding.name.text = viewModel.request.name
        binding.email.text = viewModel.request.email
        viewModel.request.brand?.run {
            binding.brand.text = brands.first { it.key == this }.name
        }
        binding.phone.number = viewModel.request.phone
        binding.notificationUserCreated.text = (
            if (viewModel.request.notificationUserCreated == true) {
                R.string.installer_new_customer_notify.text
            } else {
                R.string.installer_new_customer_dont_notify.text
            }
        )
        binding.notificationDriverCreated.text = (
            if (viewModel.request.notificationDriverCreated == true) {
                R.string.installer_new_customer_notify.text
            } else {
                R.string.installer_new_customer_dont_notify.text
            }
        )
    }

    fun showAddVehicleAlert(customer: InstallerCustomerSearchResult) {
        val dialog = AlertDialog.Builder(requireContext())
        dialog.setTitle(R.string.installer_new_customer_email_alert_title)
        // A null email puts an empty string in place of "_email".
        dialog.setMessage(R.string.installer_new_customer_email_alert_text.text.replace("_email", binding.email.text ?: ""))
        dialog.setPositiveButton(R.string.common_ok) { _, _ ->
            selectCustomerViewModel.getCustomerSelected().postValue(customer)
        }
        // A null listener means Cancel just closes the dialog, and nothing is posted.
        dialog.setNegativeButton(R.string.contact_us_cancel, null)
        dialog.show()
    }

}
