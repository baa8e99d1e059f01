/*
 * Collects a new user's name, phone and email for the customer chosen earlier, checks the email
 * while the user types, then passes the collected data on to the address screen. The screen-scoped
 * view model holds the request, so it outlives view recreation. updateRequest copies fields into
 * it when Done is pressed, and fillFromRequest copies them back when the view is built.
 * Activity-scoped view models carry data between screens: the customer id, brand and a customer to
 * copy from come in, the created user goes out, and the chosen address returns as a one-time
 * event.
 */
package com.melratec.installer.products.customer

import android.os.Bundle
import android.text.InputType
import android.view.KeyEvent
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.fragment.app.activityViewModels
import androidx.fragment.app.viewModels
import androidx.navigation.fragment.findNavController
import com.melratec.installer.R
import com.melratec.installer.databinding.InstallerNewUserBinding
import com.melratec.installer.extensions.addressObject
import com.melratec.installer.views.InstallerFormEditTextState
import com.melratec.installer.views.InstallerFormFragment
import com.melratec.utils.text
import com.melratec.utils.isVisible
import com.melratec.utils.viewBinding
import com.melratec.utils.views.DropdownToast
import dagger.hilt.android.AndroidEntryPoint

@AndroidEntryPoint(InstallerFormFragment::class)
class InstallerNewUserFragment : Hilt_InstallerNewUserFragment() {

    private val binding by viewBinding(InstallerNewUserBinding::bind)
    /**
     * Activity-scoped, so it is the same instance the earlier customer screen wrote to.
     */
    private val selectCustomerViewModel: InstallerSelectCustomerViewModel by activityViewModels()
    /**
     * Fragment-scoped; its request keeps the form data across view recreation.
     */
    private val viewModel: InstallerNewUserViewModel by viewModels()
    private val addressViewModel: InstallerAddAddressViewModel by activityViewModels()

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        activity?.setTitle(R.string.installer_new_user_title.text)

        binding.email.inputType = InputType.TYPE_CLASS_TEXT or InputType.TYPE_TEXT_VARIATION_EMAIL_ADDRESS

        viewModel.request.customerId = selectCustomerViewModel.getCustomerId()

        // The fill-in button stays hidden unless a customer exists to copy from. A newly created
        // customer is checked first, so it wins when both are set.
        binding.fillIn.isVisible = false
        when {
            selectCustomerViewModel.getCustomerCreated().value != null -> {
                val customer = selectCustomerViewModel.getCustomerCreated().value!!.customer!!
                binding.fillIn.isVisible = true
                binding.fillIn.setOnClickListener {
                    // The company name goes into both name fields. This branch also copies the
                    // address parts into the request, which later reach the address screen through
                    // prefillAddress.
                    binding.firstName.text = customer.company
                    binding.lastName.text = customer.company
                    binding.email.text = customer.email
                    binding.phone.number = customer.primaryPhone
                    viewModel.request.address = customer.address
                    viewModel.request.addressLine2 = customer.address2
                    viewModel.request.addressLine3 = customer.address3
                    viewModel.request.county = customer.county
                    viewModel.request.postcode = customer.postcode
                    viewModel.request.country = customer.country

                    // Setting the text in code does not fire the Enter key listener, so the email
                    // check is started here.
                    validateEmail()
                }
            }
            selectCustomerViewModel.getCustomerSelected().value != null -> {
                // A selected customer fills only the names and email, with no address parts.
                val customer = selectCustomerViewModel.getCustomerSelected().value!!
                binding.fillIn.isVisible = true
                binding.fillIn.setOnClickListener {
                    binding.firstName.text = customer.company
                    binding.lastName.text = customer.company
                    binding.email.text = customer.email
                    validateEmail()
                }
            }
        }

        addressViewModel.address.observe(viewLifecycleOwner) { event ->
            val address = event.contentIfNotHandled ?: return@observe
            viewModel.setAddress(address)
        }

        viewModel.uiState.observe(viewLifecycleOwner) { state ->
            state.error?.contentIfNotHandled?.let { DropdownToast.showError(it) }
            // Every state that carries userCreated is posted to the shared view model for the
            // earlier screens.
            state.userCreated?.let { selectCustomerViewModel.getUserCreated().postValue(it) }

            state.emailLoading?.let {
                binding.email.setState(InstallerFormEditTextState(it))
            }
            // True shows the in-use error and false shows the valid message. Null leaves the
            // field's state as it is.
            state.emailInUse?.let {
                when {
                    it -> binding.email.setState(
                        InstallerFormEditTextState(
                            error = R.string.installer_new_customer_email_in_use.text
                        )
                    )
                    else -> binding.email.setState(
                        InstallerFormEditTextState(
                            success = R.string.installer_new_customer_email_valid.text
                        )
                    )
                }
            }
        }

        // Only Enter key-down is consumed to run the check. Every other key returns false so
        // normal input goes on.
        binding.email.field.setOnKeyListener { v, keyCode, event ->
            if ((event.action == KeyEvent.ACTION_DOWN) && (keyCode == KeyEvent.KEYCODE_ENTER)) {
                validateEmail()
                true
            } else {
                false
            }
        }

        binding.done.setOnClickListener {
            // The fields are copied first so the check sees what is on screen.
            updateRequest()
            val fields = validateRequiredFields()
            if (fields.isNotEmpty()) {
                // The first missing field name replaces "_field" in the message.
                DropdownToast.showError(
                    R.string.common_fill_error.text.replace(
                        "_field",
                        fields.first()
                    )
                )
                return@setOnClickListener
            }

            // Set before navigating so the address screen can start from the request's address
            // parts.
            addressViewModel.prefillAddress = viewModel.request.addressObject
            findNavController().navigate(R.id.installerAddAddressFragment)
        }

        // Runs last, so values in the request replace whatever the views restored.
        fillFromRequest()
    }

    fun updateRequest() {
        viewModel.request.firstName = binding.firstName.text
        viewModel.request.lastName = binding.lastName.text
        viewModel.request.phone = binding.phone.number
        viewModel.request.email = binding.email.text
    }

    fun fillFromRequest() {
        binding.firstName.text = viewModel.request.firstName
        binding.lastName.text = viewModel.request.lastName
        binding.phone.number = viewModel.request.phone
        binding.email.text = viewModel.request.email
    }

    fun validateEmail() {
        val email = binding.email.text
        // When no brand is selected, the literal "fleet" is sent instead.
        viewModel.validateEmail(email, selectCustomerViewModel.getSelectedBrand() ?: "fleet")
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // attachToRoot is false because the fragment attaches its view itself.
        return inflater.inflate(R.layout.installer_new_user, container, false)
    }
}
