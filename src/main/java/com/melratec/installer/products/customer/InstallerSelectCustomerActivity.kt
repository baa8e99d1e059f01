/*
 * Hosts the customer selection flow and routes between its screens from three streams of the
 * shared view model: a chosen customer, a newly created customer and a newly created user. A
 * chosen customer with users goes straight to product selection. Otherwise its id is stored before
 * the new-user screen opens, so that screen can read it.
 */
package com.melratec.installer.products.customer

import android.content.Intent
import android.os.Bundle

import androidx.activity.viewModels

import com.fenlevan.braviria.data.models.interfaces.getIntentParam
import com.fenlevan.braviria.data.models.models.installer.InstallerCustomerSearchResult
import com.melratec.installer.BaseActivity
import com.melratec.installer.R
import com.melratec.installer.extensions.findNavController
import com.melratec.installer.products.InstallerSelectProductsActivity
import com.melratec.utils.fillIntentArguments

import dagger.hilt.android.AndroidEntryPoint

@AndroidEntryPoint(BaseActivity::class)
class InstallerSelectCustomerActivity: Hilt_InstallerSelectCustomerActivity() {

    private val viewModel: InstallerSelectCustomerViewModel by viewModels()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.installer_select_customer)
        title = "Select Customer"
        viewModel.getCustomerSelected().observe(this, {
            // A null hasUsers counts as having no users.
            if (it.hasUsers == true) {
                openSelectProduct(it)
            } else {
                viewModel.setCustomerId(it.id)
                findNavController().navigate(R.id.installerNewUserFragment)
            }
        })
        viewModel.getCustomerCreated().observe(this, {
            viewModel.setCustomerId(it.customer!!.id)
            // The find screen is kept, so Back from the new-user screen returns to search rather
            // than to the creation form.
            findNavController().popBackStack(R.id.installerFindCustomerFragment, false)
            findNavController().navigate(R.id.installerNewUserFragment)
        })
        viewModel.getUserCreated().observe(this, {
            findNavController().popBackStack(R.id.installerFindCustomerFragment, false)
            openSelectProduct(it)
        })
    }

    fun openSelectProduct(selectedCustomer: InstallerCustomerSearchResult ) {
        val intent = Intent(this, InstallerSelectProductsActivity::class.java).fillIntentArguments(
            selectedCustomer.getIntentParam()
        )
        // If product selection is already in the task, the activities above it are cleared instead
        // of stacking a second copy on top.
        intent.flags = Intent.FLAG_ACTIVITY_CLEAR_TOP
        startActivity(intent)
    }
}
