/*
 * A text input that checks its text against one of three rules: email, password or PIN. The rule
 * is chosen by a layout attribute read in the two-argument constructor. validate clears any old
 * error, rejects empty text first, then applies the chosen rule and sets a matching error message
 * on failure. setOnDonePressed passes the current text to a listener when the keyboard action
 * fires.
 */
package com.fenlevan.braviria.ui.util.views

import android.content.Context
import android.text.TextUtils
import android.util.AttributeSet
import android.view.KeyEvent
import android.view.inputmethod.EditorInfo
import com.google.android.material.textfield.TextInputEditText
import com.fenlevan.braviria.R

open class ValidatedEditText : TextInputEditText {

    private var type = TYPE_EMAIL

    constructor(context: Context) : super(context)

    constructor(
        context: Context,
        attrs: AttributeSet
    ) : super(context, attrs) {
        context.theme.obtainStyledAttributes(attrs, R.styleable.ValidatedEditText, 0, 0).apply {
            try {
                // Index 0 is the first attribute of the ValidatedEditText styleable, and a missing
                // value keeps email checking. Only this constructor reads it, so the other two
                // constructors always validate as email.
                type = getInt(0, TYPE_EMAIL)
            } finally {
                recycle()
            }
        }

    }

    constructor(
        context: Context, attrs: AttributeSet, defStyleAttr: Int
    ) : super(context, attrs, defStyleAttr)

    fun validate() : Boolean {

        setError(null)

        when {
            TextUtils.isEmpty(value()) -> {
                setError(context.getString(R.string.error_field_required))
                return false
            }
            type == TYPE_EMAIL -> {
                if(!validateEmail(value())) {
                    setError(context.getString(R.string.error_invalid_email))
                    return false
                }
            }
            type == TYPE_PASSWORD -> {
                if(!validatePassword(value())) {
                    setError(context.getString(R.string.error_invalid_password))
                    return false
                }
            }
            type == TYPE_PIN -> {
                if(!validatePIN(value())) {
                    setError(context.getString(R.string.error_invalid_pin))
                    return false
                }
            }
        }

        // A type other than 0, 1 or 2 gets here after the emptiness check alone.
        return true
    }

    private fun validateEmail(email: String): Boolean {
        // A loose shape check: "a@b." passes, because it holds both marks and has 4 characters.
        return email.contains("@") && email.contains(".") && email.length > 3
    }

    private fun validatePIN(pin: String): Boolean {
        // Needs four or more characters: "1234" passes, "123" fails.
        return !TextUtils.isEmpty(pin) && pin.length > 3
    }

    private fun validatePassword(password: String): Boolean {
        return !TextUtils.isEmpty(password) && password.length > 3
    }

    fun value(): String {
        return text.toString()
    }

    fun setOnDonePressed(listener: (value: String) -> Unit) {
        setOnEditorActionListener { _, id, keyEvent ->
            if (id == EditorInfo.IME_ACTION_DONE || keyEvent == null || keyEvent.keyCode == KeyEvent.KEYCODE_ENTER) {
                listener.invoke(value())
                return@setOnEditorActionListener true
            }
            return@setOnEditorActionListener false
        }
    }

    companion object {
        private const val TYPE_EMAIL = 0
        private const val TYPE_PASSWORD = 1
        private const val TYPE_PIN = 2
    }

}
