/*
 * Builds a phone number input from a country code picker and a bordered EditText, placed side by
 * side in a horizontal inner layout that fills this view. The text colour, hint colour, typeface
 * style and size passed to the constructor go to both the typed digits and the picker's
 * selected-country label, so the two parts look alike. On read, the number property joins the
 * picker's code with the typed text and parses the result. On write, it parses a full number and
 * splits it back across the picker and the field.
 */
package com.melratec.utils.views

import android.content.Context
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.text.InputType
import android.text.method.PasswordTransformationMethod
import android.util.TypedValue
import android.view.Gravity
import android.widget.EditText
import android.widget.LinearLayout
import com.hbb20.CountryCodePicker
import com.melratec.utils.R
import com.melratec.utils.addBorder
import com.melratec.utils.color
import com.melratec.utils.toPhoneNumber
import com.melratec.utils.toPx

class PhoneTextField(context: Context,textColor: Int, hintTextColor: Int, textSize: Float, typeFace: Int, defaultCountryCode: String) : LinearLayout(context) {
    private val phoneField: EditText
    private val codePicker: CountryCodePicker
    var number: String?
        get() {
            // The code, with its plus sign, goes in front of the raw field text, so the typed part
            // should hold national digits only. If parsing gives country code 44 and national
            // number 1234567, the getter returns "+441234567".
            var number = (codePicker.selectedCountryCodeWithPlus+phoneField.text).toPhoneNumber
            if(number == null) return null
            return "+${number!!.countryCode}${number!!.nationalNumber}";
        }
        set(value) {
            // A null or unparseable value leaves the picker and the field as they were.
            if(value != null) {
                var number = value.toPhoneNumber
                if(number != null) {
                    codePicker.setCountryForPhoneCode(number!!.countryCode)
                    phoneField.setText(number!!.nationalNumber.toString())
                }
            }
        }


    init {
        phoneField = EditText(context)
        phoneField.inputType = InputType.TYPE_CLASS_PHONE
        phoneField.setPadding(10.toPx(context),0, 10.toPx(context), 0)
        phoneField.gravity = Gravity.CENTER_VERTICAL
        phoneField.setSingleLine()
        phoneField.setTextColor(textColor)
        phoneField.setHintTextColor(hintTextColor)
        // A null family with a style int keeps the default font and applies only the given style.
        phoneField.setTypeface(null, typeFace)
        phoneField.setTextSize(TypedValue.COMPLEX_UNIT_SP, textSize)
        phoneField.background = ColorDrawable(Color.TRANSPARENT)
        phoneField.maxLines = 1
        if (phoneField.inputType == InputType.TYPE_TEXT_VARIATION_URI || phoneField.inputType == InputType.TYPE_TEXT_VARIATION_PASSWORD)
            phoneField.transformationMethod = PasswordTransformationMethod.getInstance();



        codePicker= CountryCodePicker(context)
        codePicker.showFlag(false)
        codePicker.textView_selectedCountry.setTextColor(textColor)
        codePicker.textView_selectedCountry.setHintTextColor(hintTextColor)
        codePicker.textView_selectedCountry.setTypeface(null, typeFace)
        codePicker.textView_selectedCountry.setTextSize(TypedValue.COMPLEX_UNIT_SP, textSize)
        codePicker.setDialogTextColor(R.color.md_grey_600.color(context))
        codePicker.setDialogBackgroundColor(R.color.md_white_1000.color(context))
        codePicker.setDefaultCountryUsingNameCode(defaultCountryCode);
        // Skipped inside layout editors, where isInEditMode is true.
        if (!codePicker.isInEditMode) {
            codePicker.resetToDefaultCountry()
        }
        codePicker.setCountryPreference("GB,CA");
        codePicker.addBorder(R.color.md_white_1000.color(context), hintTextColor, 3.toPx(context).toFloat(), context = context)

        val frame = LinearLayout(context)
        frame.orientation = HORIZONTAL;
        // Wrap-content width with full height keeps the picker at its natural width. The phone
        // layout added after it with match-parent width then takes the remaining space.
        var linearParams = LinearLayout.LayoutParams(-2,-1)
        linearParams.marginEnd = 20.toPx(context);
        linearParams.gravity =  Gravity.CENTER_VERTICAL
        frame.addView(codePicker, linearParams)
        val phoneLayout = LinearLayout(context)
        phoneLayout.addBorder(R.color.md_white_1000.color(context), hintTextColor, 3.toPx(context).toFloat(), context = context)

        phoneLayout.addView(phoneField, LinearLayout.LayoutParams(-1,-1))
        frame.addView(phoneLayout, LinearLayout.LayoutParams(-1, -1))

        addView(frame, LinearLayout.LayoutParams(-1,-1))
    }

}
