/*
 * Checks its own text as an email, a password or a PIN, chosen by the type styleable attribute and
 * defaulting to email. validate() clears any earlier error and then rejects empty text. It then
 * runs the check for the chosen kind and puts a localised message in the field's error on the
 * first failure. setOnDonePressed passes the current text to a callback when the keyboard sends an
 * action or Enter.
 */
package com.braviria.components.views

import android.content.Context
import android.text.TextUtils
import android.util.AttributeSet
import android.view.KeyEvent
import android.view.inputmethod.EditorInfo
import com.google.android.material.textfield.TextInputEditText
import com.melratec.braviria.core.components.R

open class ValidatedEditText : TextInputEditText {

    /**
     * Only the two-argument constructor reads the attribute, so the other constructors always
     * validate as email. A value outside 0 to 2 matches no branch, so only the empty check applies
     * to it.
     */
    private var type = TYPE_EMAIL

    constructor(context: Context) : super(context)

    constructor(context: Context, attrs: AttributeSet) : super(context, attrs) {
        val typedArray = context.theme.obtainStyledAttributes(
            attrs,
            R.styleable.ValidatedEditText,
            0,
            0
        )
        try {
            type = typedArray.getInt(R.styleable.ValidatedEditText_type, TYPE_EMAIL)
        } finally {
            // Recycling in finally returns the typed array even if reading the attribute throws.
            typedArray.recycle()
        }
    }

    constructor(context: Context, attrs: AttributeSet, defStyleAttr: Int) : super(
        context,
        attrs,
        defStyleAttr
    )

    fun validate(): Boolean {
        // The error is cleared first so that a message from an earlier failure does not stay after
        // the text passes.
        error = null
        if (TextUtils.isEmpty(value())) {
            error = context.getString(R.string.error_field_required)
            return false
        }
        when (type) {
            TYPE_EMAIL -> if (!validateEmail(value())) {
                error = context.getString(R.string.error_invalid_email)
                return false
            }
            TYPE_PASSWORD -> if (!validatePassword(value())) {
                error = context.getString(R.string.error_invalid_password)
                return false
            }
            TYPE_PIN -> if (!validatePIN(value())) {
                error = context.getString(R.string.error_invalid_pin)
                return false
            }
        }
        return true
    }

    private fun validateEmail(email: String): Boolean {
        return email.contains("@") && email.contains(".") && email.length > 3
    }

    fun value(): String {
        return text.toString()
    }

    fun setOnDonePressed(listener: (text: String) -> Unit) {
        setOnEditorActionListener { _, actionId, event ->
            var handled = false
            // A null event lets any editor action sent without a KeyEvent call the listener, not
            // only Done. Because || short-circuits, keyCode is read only when the event is
            // non-null.
            if (actionId == EditorInfo.IME_ACTION_DONE || event == null || event.keyCode == KeyEvent.KEYCODE_ENTER) {
                listener(value())
                handled = true
            }
            // Returning true marks the action as handled, so the framework skips its own default
            // handling for it.
            handled
        }
    }

    companion object {
        private const val TYPE_EMAIL = 0
        private const val TYPE_PASSWORD = 1
        private const val TYPE_PIN = 2

        /**
         * The password and PIN rules are the same: the text must have at least four characters, so
         * "1234" passes and "123" fails.
         */
        private fun validatePassword(pass: String): Boolean {
            return !TextUtils.isEmpty(pass) && pass.length > 3
        }

        private fun validatePIN(pass: String): Boolean {
            return !TextUtils.isEmpty(pass) && pass.length > 3
        }
    }
}
