/*
 * Shows a two-field form for first and last name, prefilled from the given values, and shows it as
 * soon as it is built. On save, both values go to onUpdated and the form closes. If either value
 * is null, the form stays open and shows an error toast.
 */
package com.fenlevan.braviria.ui.settings.accountsettings

import android.text.InputType
import com.fenlevan.braviria.R
import com.fenlevan.braviria.ui.util.views.FormDialog
import com.melratec.utils.views.DropdownToast

class UsernameDialog(firstName:String?, lastName:String?, val onUpdated:(String, String) -> Unit) {

    val formDialog:FormDialog

    init {
        formDialog = FormDialog(R.string.set_user_name, R.string.vehicle_details_update) { _,list ->
            savePressed(list.first(), list.last())
        }

        formDialog.addField(R.string.set_user_first_name, InputType.TYPE_CLASS_TEXT, firstName)
        formDialog.addField(R.string.set_user_last_name, InputType.TYPE_CLASS_TEXT, lastName)
        formDialog.show()
    }

    private fun savePressed(firstName:String?, lastName:String?) {

        // Both names must be non-null. Otherwise neither is passed on.
        if (firstName != null && lastName != null) {
            onUpdated.invoke(firstName, lastName)
            formDialog.close()
        }else {
            DropdownToast.show(2, R.string.common_fill_all_error)
        }
    }
}
