/*
 * Runs the installer sign-up form and hands the created customer to the rest of the install flow.
 * When Done is tapped, the field values are copied into signUpViewModel.request and the app
 * navigates to the add-address screen. The chosen address returns through the activity-scoped
 * addressViewModel and is passed to signUpViewModel.setAddress. When customerCreated fires, the
 * customer id, user id and API token are stored and the app moves on to product selection.
 * Recaptcha requests from signUpViewModel are shown here, and any token is passed back to it.
 */
package com.melratec.installer.customer.signup

import androidx.fragment.app.Fragment
import android.os.Bundle
import android.text.InputType
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.activityViewModels
import androidx.fragment.app.viewModels
import androidx.navigation.NavOptions
import androidx.navigation.fragment.findNavController
import com.fenlevan.braviria.data.common.APIManagerDataProvider
import com.melratec.installer.InstallerAppConfig
import com.melratec.installer.R
import com.melratec.installer.databinding.InstallerSignUpBinding
import com.melratec.installer.extensions.addressObject
import com.melratec.installer.extensions.showRecaptcha
import com.melratec.installer.products.SharedInstallProductsViewModel
import com.melratec.installer.products.customer.InstallerAddAddressViewModel
import com.melratec.braviria.settings.Settings
import com.melratec.utils.countryCode
import com.melratec.utils.text
import com.melratec.utils.viewBinding
import com.melratec.utils.views.DropdownToast
import dagger.hilt.android.AndroidEntryPoint
import javax.inject.Inject

@AndroidEntryPoint(Fragment::class)
class InstallerSignUpFragment : Hilt_InstallerSignUpFragment() {

    @Inject
    lateinit var apiManagerDataProvider: APIManagerDataProvider

    @Inject
    lateinit var settings: Settings

    @Inject
    lateinit var installerAppConfig: InstallerAppConfig

    /**
     * The activity-scoped view models are shared with other screens, so values written to them
     * outlive this fragment; signUpViewModel lives only as long as this fragment.
     */
    private val viewModel: SharedInstallProductsViewModel by activityViewModels()
    private val signUpViewModel by viewModels<InstallerSignUpViewModel>()
    private val addressViewModel: InstallerAddAddressViewModel by activityViewModels()

    private val binding by viewBinding(InstallerSignUpBinding::bind)

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        return inflater.inflate(R.layout.installer_sign_up, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        activity?.setTitle(R.string.installer_sign_up_title.text)

        binding.email.inputType = (
            InputType.TYPE_CLASS_TEXT or
                    InputType.TYPE_TEXT_VARIATION_EMAIL_ADDRESS
        )
        binding.password.inputType = (
            InputType.TYPE_CLASS_TEXT or
                    InputType.TYPE_TEXT_VARIATION_PASSWORD
        )
        binding.confirmPassword.inputType = (
            InputType.TYPE_CLASS_TEXT or
                    InputType.TYPE_TEXT_VARIATION_PASSWORD
        )

        addressViewModel.hideLookup = true
        addressViewModel.address.observe(viewLifecycleOwner) {
            // contentIfNotHandled yields null once the event is consumed, so an address is
            // forwarded only once even when the observer re-attaches on return.
            val address = it.contentIfNotHandled ?: return@observe
            signUpViewModel.setAddress(address)
        }

        // Copied from the shared view model each time the view is created, before any observer can
        // start a request.
        signUpViewModel.repository = viewModel.repository
        signUpViewModel.showRecaptcha = viewModel.showRecaptcha
        signUpViewModel.customerCreated.observe(viewLifecycleOwner, {
            // The !! operators throw if the response lacks a customer, auth or token; a missing
            // user id falls back to 0L.
            viewModel.customerId = it.customer!!.id
            viewModel.userId = it.customer!!.user?.id ?: 0L
            apiManagerDataProvider.token = it.auth!!.token!!

            // Popping up to the graph's start destination inclusively clears the back stack, so
            // Back from product selection cannot return to sign-up.
            findNavController().navigate(
                R.id.installerSelectProductsFragment,
                null,
                NavOptions.Builder()
                    .setPopUpTo(
                        findNavController().graph.startDestinationId,
                        true
                    )
                    .build()
            )
        })
        signUpViewModel.onShowRecaptcha = {
            showRecaptcha(installerAppConfig.recaptchaKey, installerAppConfig.recaptchaURL) {
                // A null token is dropped without calling setRecaptchaToken.
                if (it != null) {
                    signUpViewModel.setRecaptchaToken(it)
                }
            }
        }
        // Each error shows once, not again when a recreated view observes it.
        signUpViewModel.error.observe(viewLifecycleOwner, {
            DropdownToast.showError(it.contentIfNotHandled ?: return@observe)
        })

        fillFromRequest()

        // Saving the fields first lets fillFromRequest restore them when this view is recreated on
        // return.
        binding.done.setOnClickListener {
            updateRequest()
            // The address screen is prefilled from the request's current address.
            addressViewModel.prefillAddress = signUpViewModel.request.addressObject
            findNavController().navigate(R.id.installerAddAddressFragment)
        }
    }

    fun updateRequest() {
        // First "Ann" and last "Lee" give "Ann Lee"; an empty last name leaves a trailing space,
        // "Ann ".
        signUpViewModel.request.name = "${binding.firstName.text} ${binding.lastName.text}"
        signUpViewModel.request.email = binding.email.text
        signUpViewModel.request.brand = settings.brand
        signUpViewModel.request.phone = binding.phone.number
        signUpViewModel.request.password = binding.password.text
        signUpViewModel.request.confirmPassword = binding.confirmPassword.text
        // Brand and country come from settings and the device, not from the form.
        signUpViewModel.request.country = requireContext().countryCode
        signUpViewModel.request.notificationUserCreated = true
        signUpViewModel.request.notificationDriverCreated = true
    }

    fun fillFromRequest() {
        // Name is split at its last space, so every word comes back: "Ann Marie Lee"
        // refills as first "Ann Marie", last "Lee".
        binding.firstName.text = signUpViewModel.request.name?.substringBeforeLast(" ")
        // With no space, the "" default leaves the last name empty while the first name gets the
        // whole name: "Ann" refills as first "Ann", last "".
        binding.lastName.text = signUpViewModel.request.name?.substringAfterLast(" ", "")
        binding.email.text = signUpViewModel.request.email
        binding.phone.number = signUpViewModel.request.phone
        binding.password.text = signUpViewModel.request.password
        binding.confirmPassword.text = signUpViewModel.request.confirmPassword
    }
}
