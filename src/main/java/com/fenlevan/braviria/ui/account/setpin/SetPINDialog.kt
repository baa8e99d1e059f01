/*
 * Shows a two-field numeric password form as soon as the object is built. Pressing save hands both
 * entries to savePressed, which stores the PIN and reports true to the listener only when both
 * entries are non-empty and equal. Dismissing the dialog reports false.
 */
package com.fenlevan.braviria.ui.account.setpin

import android.text.InputType
import com.fenlevan.braviria.R
import com.fenlevan.braviria.ui.util.views.FormDialog
import com.melratec.braviria.settings.LoginSettingsProvider
import com.melratec.utils.views.DropdownToast

class SetPINDialog(
    val loginSettingsProvider: LoginSettingsProvider,
    val onPINSetListener: ((isPinSet: Boolean) -> Unit)? = null
) {
    /**
     * fields[0] and fields[1] follow the order of the addField calls in init: the new PIN, then
     * its confirmation.
     */
    val formDialog = FormDialog(R.string.set_pin_title, R.string.set_pin_save_hint) { _, fields ->
        savePressed(fields[0], fields[1])
    }

    init {
        formDialog.addField(R.string.set_pin_new_pin_hint, InputType.TYPE_CLASS_NUMBER or InputType.TYPE_NUMBER_VARIATION_PASSWORD)
        formDialog.addField(R.string.set_pin_confirm_new_pin_hint, InputType.TYPE_CLASS_NUMBER or InputType.TYPE_NUMBER_VARIATION_PASSWORD)
        formDialog.setOnDismissListener {
            onPINSetListener?.invoke(false)
        }
        // Called last, so both fields and the dismiss listener are in place before the form
        // appears.
        formDialog.show()
    }

    fun savePressed(newPIN: String?, newPINConfirm: String?) {
        // A null or empty entry stops here without touching the settings or the listener.
        if (newPIN.isNullOrEmpty() || newPINConfirm.isNullOrEmpty()) {
            DropdownToast.show(2, R.string.common_fill_all_error)
            return
        }
        // This is an exact string comparison, so "1234" and "01234" count as different PINs.
        if (newPIN == newPINConfirm) {
            loginSettingsProvider.pin = newPIN
            onPINSetListener?.invoke(true)
            formDialog.close()
        } else {
            DropdownToast.show(2, R.string.set_pin_different_pin_error)
        }
    }
}
