/*
 * Shows a phone number form that pairs a country code picker with a number field, and shows it as
 * soon as it is built. An existing number is split so the picker holds its country and the field
 * holds its national part. On save, the picker's "+code" and the field text are joined and parsed
 * again. A valid parse goes to onUpdated in "+<code><national>" form and closes the form, while a
 * failed parse shows an error toast. The companion show wraps this callback flow in a suspending
 * call.
 */
package com.fenlevan.braviria.ui.settings.accountsettings

import android.text.InputType
import android.view.Gravity
import android.view.ViewGroup
import android.widget.LinearLayout
import com.fenlevan.braviria.R
import com.fenlevan.braviria.ui.App
import com.hbb20.CountryCodePicker
import com.fenlevan.braviria.ui.util.views.FormDialog
import com.fenlevan.braviria.ui.util.views.FormDialogField
import com.braviria.theme.FleetTypeFace
import com.melratec.utils.addBorder
import com.melratec.utils.color
import com.melratec.utils.text
import com.melratec.utils.toPhoneNumber
import com.melratec.utils.toPx
import com.melratec.utils.views.DropdownToast
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.suspendCancellableCoroutine
import kotlinx.coroutines.withContext
import kotlin.coroutines.resume

class PhoneDialog(current:String?, val onUpdated:(String) -> Unit) {

    private val context = App.instance.context
    private val phoneField:FormDialogField
    /**
     * Supplies the "+code" prefix that savePressed puts in front of the field text, so the field
     * must hold only the national part.
     */
    private val codePicker:CountryCodePicker
    private val formDialog:FormDialog

    init {
        phoneField = FormDialogField(context).apply {
            text = current
            hint = R.string.account_phone.text
            inputType = InputType.TYPE_CLASS_PHONE
        }

        codePicker = CountryCodePicker(context).apply {
            showFlag(false)
            setTextSize(12.toPx())
            setTypeFace(FleetTypeFace.regular(context))
            setDialogTextColor(R.color.text_gray.color)
            setDialogBackgroundColor(R.color.md_white_1000.color)
            // GB and CA are listed first as preferred countries.
            setCountryPreference("GB,CA")
            setAutoDetectedCountry(false)
            addBorder(R.color.md_white_1000.color, R.color.text_gray.color, 0F)
            setPadding(0, 5.toPx(), 0, 0)
        }

        // If the prefill does not parse, the field keeps the raw text and the picker keeps its
        // default country.
        current?.toPhoneNumber?.let { number ->
            if (number.countryCode == 44) codePicker.setCountryForNameCode("GB")
            else codePicker.setCountryForPhoneCode(number.countryCode)

            // Only the national digits stay in the field, because the country part now lives in
            // the picker and would be doubled on save.
            phoneField.text = number.nationalNumber.toString()
        }

        val layout = LinearLayout(context).apply {
            orientation = LinearLayout.HORIZONTAL
            addView(codePicker, LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, 42.toPx()).apply {
                marginEnd = 20.toPx()
                marginStart = 10.toPx()
                gravity = Gravity.CENTER_VERTICAL
            })
            addView(phoneField, LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 42.toPx()).apply {
                marginEnd = 10.toPx()
            })
        }

        formDialog = FormDialog(R.string.vehicle_details_ewm_update_contact, R.string.common_save) { _,_ ->
            savePressed(codePicker.selectedCountryCodeWithPlus + phoneField.text)
        }
        formDialog.addView(layout)
        formDialog.show()
    }

    private fun savePressed(newValue:String) {
        // The joined text is parsed rather than trusted, so a wrong or empty number is caught
        // here.
        val number = newValue.toPhoneNumber
        if (number == null) {
            DropdownToast.show(2, R.string.vehicle_details_ewm_error_number)
        } else {
            // The number is rebuilt from its parsed parts, so any spacing or punctuation typed by
            // the user is dropped.
            onUpdated.invoke("+${number.countryCode}${number.nationalNumber}")
            formDialog.close()
        }
    }

    companion object {

        // Shows the dialog on the main thread and suspends until a number is saved.
        suspend fun show(prefill:String?):String {
            // The dialog builds Android views, so it is created on the main thread whatever
            // dispatcher the caller uses.
            return withContext(Dispatchers.Main) {
                // The only resume is the save callback. Closing the dialog without a valid save
                // leaves the caller suspended until its coroutine is cancelled.
                suspendCancellableCoroutine { cont ->
                    PhoneDialog(prefill) { phone ->
                        cont.resume(phone)
                    }
                }
            }
        }
    }
}
