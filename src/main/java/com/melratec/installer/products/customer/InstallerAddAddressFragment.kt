/*
 * Shows a form for entering a postal address, filled either from the shared view model's prefill
 * address or from a lookup dialog. Choosing a country goes through the ccp picker, and the country
 * field's text follows its choice. Tapping done checks the required fields, builds an
 * InstallerAddress, posts it through the activity-scoped view model and pops back.
 */
package com.melratec.installer.products.customer

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.activityViewModels
import androidx.navigation.fragment.findNavController
import com.fenlevan.braviria.data.models.models.installer.InstallerAddress
import com.melratec.installer.R
import com.melratec.installer.databinding.InstallerAddAddressBinding
import com.melratec.installer.extensions.Event
import com.melratec.installer.views.InstallerFormFragment
import com.melratec.utils.countryCode
import com.melratec.utils.text
import com.melratec.utils.isVisible
import com.melratec.utils.viewBinding
import com.melratec.utils.views.DropdownToast

class InstallerAddAddressFragment : InstallerFormFragment() {
    private val binding by viewBinding(InstallerAddAddressBinding::bind)
    /**
     * Scoped to the activity, so the screen that opens this form shares the instance and can set
     * prefill and hideLookup beforehand.
     */
    private val viewModel: InstallerAddAddressViewModel by activityViewModels()
 


    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? =
        inflater.inflate(R.layout.installer_add_address, container, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        activity?.setTitle(R.string.installer_add_address_tittle.text)

        // The lookup button shows only when the device country code is "GB" and the view model
        // does not hide it.
        binding.showLookup.isVisible = context?.countryCode == "GB" && !viewModel.hideLookup
        binding.showLookup.setOnClickListener {
            InstallerAddressLookupFragment().apply {
                setOnAddressSelected { address -> loadAddress(address) }
            }.show(requireActivity().supportFragmentManager, "")

        }


        // With a null prefill every field is cleared and the country falls back to GB.
        loadAddress(viewModel.prefillAddress)

        binding.country.field.apply {
            // The field cannot be typed into, so its text only changes through the picker.
            isFocusable = false
            isClickable = true
            setOnClickListener { binding.ccp.launchCountrySelectionDialog() }
        }


        binding.ccp.setOnCountryChangeListener {
           binding.country.text = binding.ccp.selectedCountryName
        }

        binding.done.setOnClickListener {
            //validate fields
            validateRequiredFields().let {
                if (it.isNotEmpty()) {
                    // Only the first missing field is named; it replaces the "_field" placeholder
                    // in the message.
                    DropdownToast.showError(R.string.common_fill_error.text.replace("_field", it.first()))
                    return@setOnClickListener
                }
            }
            val address =  InstallerAddress().apply {
                this.address = binding.address1.text
                addressLine2 = binding.address2.text
                county = binding.county.text
                postcode = binding.postcode.text
                country = binding.ccp.selectedCountryNameCode?:"GB"
            }
           // The address is posted before popping back, so the shared view model already holds it
           // when the previous screen returns.
           viewModel.address.postValue(Event(address))
            findNavController().popBackStack()
        }
    }
    fun loadAddress(address: InstallerAddress?) {
        binding.address1.text = address?.address
        binding.address2.text = address?.addressLine2
        binding.county.text = address?.county
        binding.postcode.text = address?.postcode
        // Setting the default alone does not change the selection; the reset applies it, and the
        // next line copies the resulting name.
        binding.ccp.setDefaultCountryUsingNameCode(address?.country?: "GB")
        binding.ccp.resetToDefaultCountry()
        binding.country.text = binding.ccp.selectedCountryName
    }



}
