/*
 * Wraps one single-line ValidatedEditText in a padded, bordered container, so FormDialog can treat
 * each input as one row. The text, hint, inputType and imeOptions properties read and write the
 * inner field, which is also exposed directly for things such as input filters.
 */
package com.fenlevan.braviria.ui.util.views

import android.content.Context
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Build
import android.text.InputType
import android.text.method.PasswordTransformationMethod
import android.view.Gravity
import android.view.ViewGroup.LayoutParams.MATCH_PARENT
import android.widget.LinearLayout
import android.widget.RelativeLayout
import com.fenlevan.braviria.R
import com.melratec.utils.addBorder
import com.melratec.utils.color
import com.melratec.utils.toPx

class FormDialogField(context: Context) : RelativeLayout(context) {

    val field = ValidatedEditText(context)

    /**
     * FormDialog reads this for its OK callback; assigning null passes null straight to setText.
     */
    var text: String?
        get() = this.field.text?.toString()
        set(value) = this.field.setText(value)

    var hint: String?
        get() = this.field.hint?.toString()
        set(value) = this.field.setHint(value)

    var inputType: Int
        get() = this.field.inputType
        set(value) = this.field.setInputType(value)

    var imeOptions: Int
        get() = this.field.imeOptions
        set(value) = this.field.setImeOptions(value)

    init {
        field.setPadding(10.toPx(), 0, 10.toPx(), 0)
        field.gravity = Gravity.CENTER_VERTICAL
        field.setSingleLine()
        if(Build.VERSION.SDK_INT>=23)  {
            // On API 23 and above, this style is applied before the hint color is set, so the gray
            // hint color below is kept.
            field.setTextAppearance(R.style.AppTheme_TextProRegularSmallBlack)
        }
        field.setHintTextColor(R.color.theme_text_gray.color)
        background = ColorDrawable(Color.TRANSPARENT)

        field.maxLines = 1

        if (field.inputType == InputType.TYPE_TEXT_VARIATION_URI || field.inputType == InputType.TYPE_TEXT_VARIATION_PASSWORD) {
            field.transformationMethod = PasswordTransformationMethod.getInstance()
        }

        addBorder(R.color.md_white_1000.color, R.color.text_gray.color, 0f)
        setPadding(10.toPx(), 0, 10.toPx(), 0)
        addView(field, LinearLayout.LayoutParams(MATCH_PARENT, MATCH_PARENT))
    }
}
