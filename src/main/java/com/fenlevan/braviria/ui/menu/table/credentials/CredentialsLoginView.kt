/*
 * Shows an email and password dialog as soon as it is built, then runs two network steps before
 * reporting success. On submit, both fields must be non-empty. The email is checked against the
 * sites ConfigRepository returns, and only a non-empty result leads to AuthRepository.login. A
 * success restores the saved pin, calls onLoginSuccessListener and closes the dialog. The loading
 * view is shown before each call and hidden first in every callback.
 */
package com.fenlevan.braviria.ui.menu.table.credentials

import android.content.Context
import android.text.InputType
import android.widget.Toast
import com.fenlevan.braviria.R
import com.fenlevan.braviria.ui.Injector
import com.fenlevan.braviria.ui.domain.AuthRepository
import com.fenlevan.braviria.ui.domain.AuthRepository.LoginStatus.incompleteCredentials
import com.fenlevan.braviria.ui.domain.AuthRepository.LoginStatus.invalidPassword
import com.fenlevan.braviria.ui.domain.AuthRepository.LoginStatus.success
import com.fenlevan.braviria.ui.domain.ConfigRepository
import com.fenlevan.braviria.ui.util.views.FormDialog
import com.fenlevan.braviria.ui.util.views.WrongBrandDialog
import com.melratec.utils.views.LoadingView

class CredentialsLoginView(val onLoginSuccessListener: () -> Unit) {

    private val context: Context = Injector.instance.context
    private val formDialog =
        FormDialog(
            R.string.credentials_add_account,
            R.string.login_login
        ) { _, fields ->
            val email = fields[0]
            // Indices follow the order of the addField calls in init: email is field 0 and
            // password is field 1.
            val password = fields[1]
            if (email.isNotEmpty() && password.isNotEmpty()) {
                // When getSites returns an empty list, the flow stops here with no message, and
                // the dialog stays open.
                isValidUser(email) { isValidUser ->
                    if (isValidUser) {
                        login(email, password)
                    }
                }
            } else {
                Toast.makeText(context, R.string.credentials_invalid_error, Toast.LENGTH_SHORT).show()
            }
        }
    private val loading = LoadingView(context)

    init {
        formDialog.addField(R.string.prompt_email, InputType.TYPE_CLASS_TEXT or InputType.TYPE_TEXT_VARIATION_EMAIL_ADDRESS)
        formDialog.addField(R.string.prompt_password, InputType.TYPE_CLASS_TEXT or InputType.TYPE_TEXT_VARIATION_PASSWORD)
        // The dialog is shown during construction, so creating this object is enough to start the
        // login flow.
        formDialog.show()
    }

    private fun isValidUser(email: String, onResult: (Boolean) -> Unit) {
        loading.show()
        // The three callbacks handle the sites list, a site of the wrong brand and a failure, and
        // each one hides the loading view.
        ConfigRepository.getSites(email, { sites ->
            loading.hide()
            onResult(sites.isNotEmpty())
        }, { site ->
            loading.hide()
            // A null brand is passed on as an empty string.
            WrongBrandDialog.show(site.brand ?: "")
        }, {
            loading.hide()
            Toast.makeText(context, R.string.login_error_generic, Toast.LENGTH_SHORT).show()
        })
    }

    private fun login(email: String, password: String) {
        loading.show()
        // The pin is read before login so the success branch can write back this same value, which
        // overwrites any change made to settings.pin during login.
        val pin = Injector.instance.settings.pin
        AuthRepository.login(email, password) { status, error ->
            loading.hide()
            when (status) {
                success -> {
                    // Restore the pin saved before logging in
                    Injector.instance.settings.pin = pin
                    // The listener runs before the dialog closes.
                    onLoginSuccessListener()
                    formDialog.close()
                }
                incompleteCredentials -> {
                    Toast.makeText(context, R.string.credentials_invalid_error, Toast.LENGTH_SHORT)
                        .show()
                }
                invalidPassword -> {
                    // The error text from the callback is used when present, with the generic
                    // message as the fallback.
                    val errorMsg = error ?: context.getString(R.string.login_error_generic)
                    Toast.makeText(context, errorMsg, Toast.LENGTH_SHORT)
                        .show()
                }
                else -> {
                    // Ignore
                }
            }
        }
    }
}
