/*
 * Creates a customer from one shared request and checks, through the repository, whether an email
 * is already used for a brand. Every outcome posts a new InstallerNewCustomerUIState to one
 * LiveData with unset fields left null, so observers act only on what the latest post set.
 */
package com.melratec.installer.products.customer

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.fenlevan.braviria.data.models.models.installer.InstallerAddress
import com.fenlevan.braviria.data.models.models.installer.InstallerCreateCustomerRequest
import com.melratec.installer.domain.InstallerCustomerRepository
import com.melratec.installer.extensions.Event
import com.melratec.installer.extensions.isValid
import com.melratec.installer.extensions.addressObject
import com.melratec.utils.views.LoadingView
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import kotlinx.coroutines.launch

@HiltViewModel
class InstallerNewCustomerViewModel @Inject constructor(
    val repository : InstallerCustomerRepository
) : ViewModel() {

    /**
     * Mutated in place; setAddress sets the address last and then validates all of it.
     */
    val request = InstallerCreateCustomerRequest()

    fun setAddress(address: InstallerAddress){
        request.addressObject = address
        // A non-null result of isValid is an error message; only a null result lets the request be
        // sent.
        if(request.isValid() != null){
            viewModelState.postValue(InstallerNewCustomerUIState(error = Event(request.isValid()!!)))
        } else {
            createCustomer()
        }
    }

    fun createCustomer() {
        LoadingView.show()
        viewModelScope.launch {
            val resource = repository.createCustomer(request)
            LoadingView.hide()
            // Both error and data are copied over, so a failure reaches the view as a one-time
            // message.
            viewModelState.postValue(InstallerNewCustomerUIState(error = resource.error?.let { Event(it.message) }, customerCreated = resource.data))
        }
    }

    fun validateEmail(email: String?,brand:String?) {
        // An empty email or a null brand posts nothing, leaving the last state in place.
        if (!email.isNullOrEmpty() && brand != null) {
            viewModelState.postValue(InstallerNewCustomerUIState(emailLoading = true))
            viewModelScope.launch {
                val response = repository.getCustomers(email)
                if (response.error != null) {
                    viewModelState.postValue(InstallerNewCustomerUIState(emailLoading = false, error = response.error?.let { Event(it.message) }))
                } else {
                    // The search may return other hits, so only an exact email with the same brand
                    // marks the email in use; a match under another brand does not.
                    val findCustomerLocal = response.data!!.firstOrNull { it.email == email && it.brand == brand }
                    if (findCustomerLocal == null) {
                        viewModelState.postValue(InstallerNewCustomerUIState(emailLoading = false, emailInUse = false))
                    } else {
                        viewModelState.postValue(InstallerNewCustomerUIState(emailLoading = false, emailInUse = true,customerFound = Event(findCustomerLocal)))
                    }
                }
            }
        }
    }

    val uiState : LiveData<InstallerNewCustomerUIState>
    get() = viewModelState

    private val viewModelState = MutableLiveData(InstallerNewCustomerUIState())



}
