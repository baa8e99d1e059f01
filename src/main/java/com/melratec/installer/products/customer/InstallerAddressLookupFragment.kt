/*
 * Shows a dialog where the user types a postcode, lists the addresses the repository returns for
 * it, and passes the tapped one to a registered listener before closing. Each postcode edit can
 * start a lookup coroutine tied to the fragment's lifecycle, and lookupJob tracks the current one.
 * Results fill the recycler view, whose click handler builds an InstallerAddress and calls
 * onAddressSelected, so register the listener with setOnAddressSelected before a row can be
 * tapped.
 */
package com.melratec.installer.products.customer

import androidx.fragment.app.DialogFragment
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.lifecycleScope
import com.fenlevan.braviria.data.models.models.installer.InstallerAddress
import com.melratec.installer.R
import com.melratec.installer.databinding.InstallerAddressLookupBinding
import com.melratec.installer.domain.InstallerRepository
import com.melratec.installer.extensions.installerAddress
import com.melratec.utils.addAfterTextChangedListener
import com.melratec.utils.text
import com.melratec.utils.isVisible
import com.melratec.utils.viewBinding
import dagger.hilt.android.AndroidEntryPoint
import javax.inject.Inject
import kotlinx.coroutines.Job
import kotlinx.coroutines.isActive

@AndroidEntryPoint(DialogFragment::class)
class InstallerAddressLookupFragment : Hilt_InstallerAddressLookupFragment() {

    private val binding by viewBinding(InstallerAddressLookupBinding::bind)

    @Inject
    lateinit var repository: InstallerRepository
    /**
     * Null until setOnAddressSelected is called; while it stays null, tapping a row only dismisses
     * the dialog.
     */
    private var onAddressSelected: ((InstallerAddress) -> Unit)? = null

    private var lookupJob: Job? = null

    fun setOnAddressSelected(listener: (InstallerAddress) -> Unit) {
        onAddressSelected = listener
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        return inflater.inflate(R.layout.installer_address_lookup, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        activity?.title = R.string.installer_add_address_tittle.text

        binding.postcodeLookup.field.addAfterTextChangedListener { text ->
            // Only look up once at least five characters have been entered
            if (text.length < 5) {
                return@addAfterTextChangedListener
            }
            // Each edit of five or more characters starts a new lookup and cancels the previous
            // one, so only the latest result is shown.
            binding.refreshContainer.isRefreshing = true
            lookupJob?.cancel()
            lookupJob = lifecycleScope.launchWhenStarted {
                // A response with null data is treated as an empty list, which shows the no-items
                // text.
                val list = repository.getAddress(text).data.orEmpty()
                // If a newer edit cancelled this job during the request, stop here so its stale
                // list does not replace the newer one; the newer job clears the spinner itself.
                if (!isActive) return@launchWhenStarted
                binding.refreshContainer.isRefreshing = false
                binding.lookupRecyclerView.setItems(list)
                binding.noItemsText.isVisible = list.isEmpty()
            }
        }
        binding.refreshContainer.setColorSchemeResources(R.color.fleet_red)
        // Disabled so the user cannot start a refresh by gesture; the spinner is shown only while
        // a lookup runs.
        binding.refreshContainer.isEnabled = false
        binding.lookupRecyclerView.apply {
            setAdapter({ v, _ -> InstallerAddressLookupViewHolder(v) }, { data ->
                onAddressSelected?.invoke(
                    data.installerAddress.also {
                        // The postcode is taken from the field's text at the moment the row is
                        // tapped.
                        it.postcode = binding.postcodeLookup.text
                    }
                )
                dismiss()
            })
        }
        binding.hideLookup.setOnClickListener { dismiss() }
    }
}
