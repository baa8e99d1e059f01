/*
 * Holds a customer-creation request that the sign-up screen fills in, checks it once an address
 * arrives, and sends it through the repository that the caller sets. setAddress either posts an
 * error, asks the UI to show reCAPTCHA, or creates the customer at once. In the reCAPTCHA case,
 * setRecaptchaToken stores the token and then creates the customer. Observers get results through
 * error and customerCreated.
 */
package com.melratec.installer.customer.signup

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.fenlevan.braviria.data.models.models.installer.InstallerAddress
import com.fenlevan.braviria.data.models.models.installer.InstallerCreateCustomerRequest
import com.fenlevan.braviria.data.models.models.installer.InstallerCreateCustomerResult
import com.melratec.installer.R
import com.melratec.installer.domain.InstallerRegisterRepositoryInterface
import com.melratec.installer.extensions.Event
import com.melratec.installer.extensions.isValid
import com.melratec.installer.extensions.addressObject
import com.melratec.utils.text
import com.melratec.utils.views.LoadingView
import kotlinx.coroutines.launch

class InstallerSignUpViewModel : ViewModel() {

    var repository: InstallerRegisterRepositoryInterface? = null
    var showRecaptcha = false
    var onShowRecaptcha: (() -> Unit)? = null


    val request = InstallerCreateCustomerRequest()

    val error = MutableLiveData<Event<String>>()
    val customerCreated = MutableLiveData<InstallerCreateCustomerResult>()

    fun setAddress(address: InstallerAddress) {
        request.addressObject = address
        // isValid gives an error message or null; a non-null message is posted and the password
        // and reCAPTCHA steps are skipped.
        if (request.isValid() != null) {
            error.postValue(Event(request.isValid()!!))
        }
        else if (request.password != request.confirmPassword) {
            error.postValue(Event(R.string.installer_sign_up_password_error.text))
        }
        else {
            // With showRecaptcha set, creation waits until the UI, prompted by onShowRecaptcha,
            // calls setRecaptchaToken.
            if (showRecaptcha) {
                onShowRecaptcha?.invoke()
            }
            else {
                createCustomer()
            }
        }
    }

    fun setRecaptchaToken(token: String) {
        request.recaptcha = token
        createCustomer()
    }

    fun createCustomer() {

        LoadingView.show()

        viewModelScope.launch {
            val result = repository?.createCustomer(request) ?: return@launch
            LoadingView.hide()

            // A non-null error posts its message and ends the coroutine; otherwise data is posted
            // as the created customer.
            result.error?.let {
                error.postValue(Event(it.message))
                return@launch
            }

            customerCreated.postValue(result.data!!)
        }
    }

}
