/*
 * Drives the new-user form: it validates and sends a shared create-user request, and separately
 * checks whether an email is already taken. Each outcome is posted as a fresh
 * InstallerNewUserUIState, so fields from the previous post are dropped. setAddress is the step
 * that starts creation, so the other request fields should already be filled.
 */
package com.melratec.installer.products.customer

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope

import com.fenlevan.braviria.data.models.models.installer.InstallerAddress
import com.fenlevan.braviria.data.models.models.installer.InstallerCreateUserRequest
import com.melratec.installer.domain.InstallerCustomerRepository
import com.melratec.installer.domain.InstallerRepository
import com.melratec.installer.extensions.Event
import com.melratec.installer.extensions.isValid
import com.melratec.installer.extensions.addressObject
import com.melratec.utils.views.LoadingView

import dagger.hilt.android.lifecycle.HiltViewModel

import javax.inject.Inject

import kotlinx.coroutines.launch

@HiltViewModel
open class InstallerNewUserViewModel @Inject constructor(val repository: InstallerRepository, val customerRepository: InstallerCustomerRepository): ViewModel() {

    private val viewModelState = MutableLiveData(InstallerNewUserUIState())

    val uiState: LiveData<InstallerNewUserUIState> = viewModelState
    /**
     * Public and filled field by field across calls; createUser sends it as it stands.
     */
    val request = InstallerCreateUserRequest()

    fun setAddress(address: InstallerAddress) {
        request.addressObject = address
        // The address is set before this check so it is validated too; a non-null result is the
        // message to show, and null means the request may be sent.
        val isValid = request.isValid()
        if (isValid != null) {
            // On a failed check no network call is made and the loading overlay is not shown.
            viewModelState.postValue(InstallerNewUserUIState(error = Event(isValid)))
        } else {
            createUser()
        }
    }

    fun createUser() {
        // The overlay is shown before the coroutine starts and hidden once the repository call
        // returns, on success or failure alike.
        LoadingView.Companion.show()
        viewModelScope.launch {
            val result = customerRepository.createUser(request)
            LoadingView.Companion.hide()
            // A failure message is wrapped as a one-time event, so it is not shown again when a
            // new view observes the same state.
            viewModelState.postValue(
                InstallerNewUserUIState(error = result.error?.let { Event(it.message) }, userCreated = result.data)
            )
        }
    }

    fun validateEmail(email: String?, brand: String?) {
        // A null or empty email or a null brand posts nothing, so no loading state starts.
        if (!email.isNullOrEmpty() && brand != null) {
            viewModelState.postValue(InstallerNewUserUIState(emailLoading = true))
            viewModelScope.launch {
                val result = repository.userEmailInUse(email, brand)
                if (result.error != null) {
                    viewModelState.postValue(InstallerNewUserUIState(emailLoading = false, error = result.error?.let { Event(it.message) }))
                } else if (result.data != true) {
                    viewModelState.postValue(
                        InstallerNewUserUIState(emailLoading = false, emailInUse = false)
                    )
                } else {
                    viewModelState.postValue(
                        InstallerNewUserUIState(
                            emailLoading = false,
                            emailInUse = true,
                            userFound = true
                        )
                    )
                }
            }
        }
    }
}
