/*
 * Shows a three-field change-password form as soon as the object is constructed, and submits it
 * through UserRepository. The form callback passes the field values to savePressed in the order
 * the fields were added: old, new, confirm. savePressed checks them locally before any network
 * call. On success it stores the new password in CredentialsManager under the current user's email
 * and closes the form. On failure it picks an error toast by HTTP status code.
 */
package com.fenlevan.braviria.ui.account.setpassword

import android.text.InputType
import androidx.lifecycle.findViewTreeLifecycleOwner
import androidx.lifecycle.lifecycleScope
import com.fenlevan.braviria.R
import com.fenlevan.braviria.ui.domain.UserRepository
import com.fenlevan.braviria.ui.storage.CredentialsManager
import com.fenlevan.braviria.ui.util.views.FormDialog
import com.melratec.braviria.settings.UserProvider
import com.melratec.utils.views.DropdownToast

class SetPasswordDialog(
    val userRepository: UserRepository,
    val credentialsManager: CredentialsManager,
    val userProvider: UserProvider
) {
    val formDialog = FormDialog(R.string.set_password_title, R.string.set_password_save_hint) { _, values ->
        savePressed(values[0], values[1], values[2])
    }.apply {
        // Each field accepts at most 16 characters. values[0], values[1] and values[2] in the
        // callback follow this add order.
        addField(R.string.set_password_old_password_hint, InputType.TYPE_CLASS_TEXT or InputType.TYPE_TEXT_VARIATION_PASSWORD, maxLength = 16)
        addField(R.string.set_password_new_password_hint, InputType.TYPE_CLASS_TEXT or InputType.TYPE_TEXT_VARIATION_PASSWORD, maxLength = 16)
        addField(R.string.set_password_confirm_new_password_hint, InputType.TYPE_CLASS_TEXT or InputType.TYPE_TEXT_VARIATION_PASSWORD, maxLength = 16)
        show()
    }

    fun savePressed(oldPassword: String?, newPassword: String?, newPasswordConfirm: String?) {
        if (oldPassword.isNullOrEmpty() || newPassword.isNullOrEmpty() || newPasswordConfirm.isNullOrEmpty()) {
            DropdownToast.show(2, R.string.common_fill_all_error)
            return
        }
        if (newPassword != newPasswordConfirm) {
            DropdownToast.show(2, R.string.set_password_different_password_error)
            return
        }
        // If no lifecycle owner is attached to the dialog's view, the save is dropped silently and
        // no toast is shown.
        val owner = formDialog.backgroundView.findViewTreeLifecycleOwner() ?: return
        owner.lifecycleScope.launchWhenCreated {
            val response = userRepository.updatePassword(oldPassword, newPassword)

            if (response.error == null) {
                // Both the user and its email are asserted non-null, so a missing user or email
                // throws here even though the server call succeeded.
                val email = userProvider.user!!.email!!
                credentialsManager.addCredential(email, newPassword)
                formDialog.close()
            } else {
                // For example, a 403 means the old password was rejected, and a 422 means the new
                // one was refused. Any other code shows the generic error.
                when (response.error!!.statusCode) {
                    403 -> DropdownToast.show(2, R.string.set_password_wrong_password_error)
                    422 -> DropdownToast.show(2, R.string.set_password_invalid_password_error)
                    else -> DropdownToast.show(2, R.string.login_error_generic)
                }
            }
        }
    }
}
