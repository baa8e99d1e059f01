/*
 * Keeps the customer an installer chose from search results or just created, along with a numeric
 * customer id, in a ViewModel so screens sharing it see the same state. Brand lookup checks the
 * selected search result first and then the created customer's nested record.
 */
package com.melratec.installer.products.customer

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.fenlevan.braviria.data.models.models.installer.InstallerCreateCustomerResult
import com.fenlevan.braviria.data.models.models.installer.InstallerCustomerSearchResult

class InstallerSelectCustomerViewModel : ViewModel() {

    private val customerSelected = MutableLiveData<InstallerCustomerSearchResult>()
    /**
     * The setters swap in a whole new LiveData object for this field and userCreated, so observers
     * attached to the old instance get no further updates; observe after setting.
     */
    private var customerCreated = MutableLiveData<InstallerCreateCustomerResult>()
    /**
     * Stays 0 until setCustomerId is called.
     */
    private var customerId: Long = 0

    private var userCreated = MutableLiveData<InstallerCustomerSearchResult>()

    /**
     * If the selected result has no brand but the created customer has one, that brand is
     * returned; if neither has a brand, null is returned.
     */
    fun getSelectedBrand(): String? {
        return if (customerSelected.value?.brand != null)
            customerSelected.value!!.brand
        else if (customerCreated.value?.customer?.brand != null)
            customerCreated.value!!.customer?.brand
        else
            null
    }

    fun getCustomerCreated(): MutableLiveData<InstallerCreateCustomerResult> {
        return customerCreated
    }

    fun getCustomerId(): Long {
        return customerId
    }

    fun getCustomerSelected(): MutableLiveData<InstallerCustomerSearchResult> {
        return customerSelected
    }

    fun getUserCreated(): MutableLiveData<InstallerCustomerSearchResult> {
        return userCreated
    }

    fun setCustomerCreated(value: MutableLiveData<InstallerCreateCustomerResult>) {
        customerCreated = value
    }

    fun setCustomerId(value: Long) {
        customerId = value
    }

    fun setUserCreated(value: MutableLiveData<InstallerCustomerSearchResult>) {
        userCreated = value
    }
}
