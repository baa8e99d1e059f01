/*
 * Shows a one-field text form prefilled with the current email, and shows it as soon as the object
 * is built. On save, a non-null first field value goes to onUpdated and the form closes. A null
 * value leaves the form open and shows an error toast.
 */
package com.fenlevan.braviria.ui.settings.accountsettings

import android.text.InputType
import com.fenlevan.braviria.R
import com.fenlevan.braviria.ui.util.views.FormDialog
import com.melratec.utils.views.DropdownToast

class EmailDialog(current:String?, val onUpdated:(String) -> Unit) {

    val formDialog:FormDialog

    init {
        // The form's only field is the email, so the first list entry is its value.
        formDialog = FormDialog(R.string.set_email_title, R.string.vehicle_details_update) { _,list->
            savePressed(list.first()?.toString())
        }
        formDialog.addField(R.string.account_email, InputType.TYPE_CLASS_TEXT, current)
        formDialog.show()
    }

    private fun savePressed(newValue:String?) {

        if (newValue != null) {
            onUpdated.invoke(newValue)
            formDialog.close()
        }else {
            DropdownToast.show(2, R.string.common_fill_all_error)
        }
    }
}
