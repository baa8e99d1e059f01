/*
 * Wraps a single-line EditText in a RelativeLayout that it fills edge to edge, so a form can treat
 * the pair as one field. The text, hint, inputType and imeOptions properties read and write the
 * inner EditText directly and keep no copy of their own. The init block sets padding, vertical
 * centring, hint colour and border once, at construction.
 */
package com.melratec.utils.views

import android.content.Context
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.text.InputType
import android.text.method.PasswordTransformationMethod
import android.view.Gravity
import android.widget.EditText
import android.widget.RelativeLayout
import com.melratec.utils.R
import com.melratec.utils.addBorder
import com.melratec.utils.color
import com.melratec.utils.toPx

class FormDialogField(context: Context) : RelativeLayout(context) {
    private val field = EditText(context);
    var text: String?
        get() = this.field.text?.toString()
        set(value) {
            this.field.setText(value)
        }

    var hint: String?
        get() = this.field.hint?.toString()
        set(value) {
            this.field.hint = value
        }
    /**
     * Values written here go straight to the inner field; the init block does not run again to
     * react to them.
     */
    var inputType: Int
        get() = this.field.inputType
        set(value) = this.field.setInputType(value)

    var imeOptions: Int
        get() = this.field.imeOptions
        set(value) = this.field.setImeOptions(value)

    init {
        field.setPadding(10.toPx(), 0, 10.toPx(), 0)
        field.setGravity(Gravity.CENTER_VERTICAL)
        field.setSingleLine()
        field.setHintTextColor(R.color.md_grey_500.color)
        background = ColorDrawable(Color.TRANSPARENT)
        field.maxLines = 1
        if (field.inputType == InputType.TYPE_TEXT_VARIATION_URI || field.inputType == InputType.TYPE_TEXT_VARIATION_PASSWORD)
            field.transformationMethod = PasswordTransformationMethod.getInstance();
        addBorder( backgroundColor = R.color.md_white_1000.color, borderColor = R.color.md_grey_500.color, border = 0f)

        setPadding(10.toPx(), 0, 10.toPx(), 0)
        addView(field, -1, -1)
    }
}
