/*
 * Builds a titled, bordered single-line text input by inflating a binding into this RelativeLayout
 * and exposing its title, field, subtitle and loading views through delegating properties. Each
 * constructor applies the same styling and password masking, and only the two-argument one also
 * reads the title, hint and required flag from XML attributes. setState drives the loading
 * indicator and a coloured status line, and validate feeds the required-field check in
 * InstallerFormFragment.
 */
package com.melratec.installer.views

import android.content.Context
import android.graphics.Color
import android.graphics.Typeface
import android.graphics.drawable.ColorDrawable
import android.text.InputType
import android.text.method.PasswordTransformationMethod
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.EditText
import android.widget.RelativeLayout
import com.melratec.installer.R
import com.melratec.installer.databinding.InstallerFormEditTextBinding
import com.melratec.utils.addBorder
import com.melratec.utils.color
import com.melratec.utils.color
import com.melratec.utils.isVisible
import com.melratec.utils.toPx

class InstallerFormEditText : RelativeLayout {

    /**
     * Initialised before any constructor body runs, so the bodies can style the inflated views;
     * attachToRoot true adds them as children of this layout.
     */
    private val binding: InstallerFormEditTextBinding = InstallerFormEditTextBinding.inflate(LayoutInflater.from(context), this, true)

    /**
     * Reassigning this only changes the reference; the binding and the other properties keep using
     * the inflated EditText.
     */
    var field: EditText = binding.field

    var text: String?
        get() = binding.field.text?.toString()
        set(value) { binding.field.setText(value) }

    /**
     * Falls back to an empty string when the title view has no text.
     */
    var title: String
        get() = binding.title.text ?: ""
        set(value) { binding.title.text = value }

    var hint: String?
        get() = binding.field.hint?.toString()
        set(value) { binding.field.setHint(value) }

    var inputType: Int
        get() = binding.field.inputType
        set(value) { binding.field.inputType = value }

    var imeOptions: Int
        get() = binding.field.imeOptions
        set(value) { binding.field.imeOptions = value }

    var isRequired: Boolean
        get() = binding.title.showRequired
        set(value) { binding.title.showRequired = value }

    constructor(context: Context) : super(context) {
        background = ColorDrawable(Color.TRANSPARENT)

        binding.field.apply {
            setSingleLine()
            background = null
            maxLines = 1

            // Mask the input when the field is a password field
            if ((inputType and (InputType.TYPE_MASK_CLASS or InputType.TYPE_MASK_VARIATION)).let { it == (InputType.TYPE_CLASS_NUMBER or InputType.TYPE_NUMBER_VARIATION_PASSWORD) || it == (InputType.TYPE_CLASS_TEXT or InputType.TYPE_TEXT_VARIATION_PASSWORD) }) {
                // Only class and variation bits are compared, so TYPE_CLASS_TEXT or
                // TYPE_TEXT_VARIATION_PASSWORD combined with TYPE_TEXT_FLAG_CAP_WORDS still
                // matches; the check sees the inputType present at construction, and later sets
                // through the inputType property do not re-run it.
                transformationMethod = PasswordTransformationMethod.getInstance()
            }

            setTypeface(null, Typeface.NORMAL)
        }

        // The border uses the white and text_gray colour resources and a width of 3 converted by
        // toPx into pixels.
        binding.fieldContainer.addBorder(
            R.color.md_white_1000.color(getContext()),
            R.color.text_gray.color(getContext()),
            3.toPx(getContext()).toFloat(),
            getContext()
        )
    }

    constructor(context: Context, attrs: AttributeSet) : super(context, attrs) {
        background = ColorDrawable(Color.TRANSPARENT)

        binding.field.apply {
            setSingleLine()
            background = null
            maxLines = 1

            // Mask the input when the field is a password field
            if ((inputType and (InputType.TYPE_MASK_CLASS or InputType.TYPE_MASK_VARIATION)).let { it == (InputType.TYPE_CLASS_NUMBER or InputType.TYPE_NUMBER_VARIATION_PASSWORD) || it == (InputType.TYPE_CLASS_TEXT or InputType.TYPE_TEXT_VARIATION_PASSWORD) }) {
                transformationMethod = PasswordTransformationMethod.getInstance()
            }

            setTypeface(null, Typeface.NORMAL)
        }

        binding.fieldContainer.addBorder(
            R.color.md_white_1000.color(getContext()),
            R.color.text_gray.color(getContext()),
            3.toPx(getContext()).toFloat(),
            getContext()
        )

        // The TypedArray is recycled in finally so it is released even if a read throws; a missing
        // required attribute falls back to false.
        context.theme.obtainStyledAttributes(attrs, R.styleable.InstallerFormEditText, 0, 0).apply {
            try {
                binding.title.text = this.getString(R.styleable.InstallerFormEditText_editTextTitle)
                binding.field.setHint(this.getString(R.styleable.InstallerFormEditText_editTextHint))
                binding.title.showRequired = this.getBoolean(R.styleable.InstallerFormEditText_editTextRequired, false)
            } finally {
                recycle()
            }
        }
    }

    /**
     * Unlike the two-argument constructor, this one does not read the InstallerFormEditText styled
     * attributes.
     */
    constructor(context: Context, attrs: AttributeSet, defStyleAttr: Int) : super(context, attrs, defStyleAttr) {
        background = ColorDrawable(Color.TRANSPARENT)

        binding.field.apply {
            setSingleLine()
            background = null
            maxLines = 1

            // Mask the input when the field is a password field
            if ((inputType and (InputType.TYPE_MASK_CLASS or InputType.TYPE_MASK_VARIATION)).let { it == (InputType.TYPE_CLASS_NUMBER or InputType.TYPE_NUMBER_VARIATION_PASSWORD) || it == (InputType.TYPE_CLASS_TEXT or InputType.TYPE_TEXT_VARIATION_PASSWORD) }) {
                transformationMethod = PasswordTransformationMethod.getInstance()
            }

            setTypeface(null, Typeface.NORMAL)
        }

        binding.fieldContainer.addBorder(
            R.color.md_white_1000.color(getContext()),
            R.color.text_gray.color(getContext()),
            3.toPx(getContext()).toFloat(),
            getContext()
        )
    }

    fun setState(state: InstallerFormEditTextState) {
        binding.loading.isVisible = state.loading
        // If both error and success are set, success runs last and its text and green colour win;
        // when both are null the subtitle keeps its previous text and visibility.
        state.error?.let {
            binding.subtitle.isVisible = true
            binding.subtitle.text = it
            binding.subtitle.setTextColor(R.color.md_red_900.color)
        }
        state.success?.let {
            binding.subtitle.isVisible = true
            binding.subtitle.text = it
            binding.subtitle.setTextColor(R.color.md_green_600.color)
        }
    }

    fun validate(): Boolean {
        // Null or empty text fails, while whitespace-only text such as two spaces passes.
        return !text.isNullOrEmpty()
    }

}
