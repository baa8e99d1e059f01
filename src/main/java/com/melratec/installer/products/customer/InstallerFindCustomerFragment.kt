/*
 * Searches customers through the repository for each query and passes the picked one to a view
 * model owned by the activity, so other screens there can read it; a done button opens the
 * new-customer screen instead.
 */
package com.melratec.installer.products.customer

import com.melratec.installer.InstallerSmallRowListFragment
import android.os.Bundle
import android.view.View
import androidx.fragment.app.activityViewModels
import androidx.navigation.fragment.findNavController
import com.fenlevan.braviria.data.models.interfaces.SearchableIdReferenceable
import com.fenlevan.braviria.data.models.models.installer.InstallerCustomerSearchResult
import com.melratec.installer.R
import com.melratec.installer.domain.InstallerCustomerRepository
import com.melratec.utils.text
import dagger.hilt.android.AndroidEntryPoint
import javax.inject.Inject

@AndroidEntryPoint(InstallerSmallRowListFragment::class)
class InstallerFindCustomerFragment : Hilt_InstallerFindCustomerFragment() {

    override suspend fun request(query: String?): List<SearchableIdReferenceable>? {
        // A null query is sent as an empty string.
        val response = repository.getCustomers(query?:"")
        return response.data
    }

    override fun onItemSelected(selected: SearchableIdReferenceable) {
        // Items of any type other than InstallerCustomerSearchResult make this cast throw.
        viewModel.getCustomerSelected().postValue(selected as InstallerCustomerSearchResult)
    }

    @Inject
    lateinit var repository : InstallerCustomerRepository

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        serverSearch = true
        activity?.setTitle(R.string.installer_find_customer_title.text)
        search.queryHint = "Search by name or email"
        setSubtitle(R.string.installer_find_customer_subtitle.text)
        // Opens the new-customer form rather than picking from the list.
        setDoneButton(R.string.installer_find_customer_create_customer.text){
            findNavController().navigate(R.id.installerNewCustomerFragment)
        }
    }

    /**
     * Owned by the activity, so the selection outlives this fragment.
     */
    private val viewModel : InstallerSelectCustomerViewModel by activityViewModels()
}
