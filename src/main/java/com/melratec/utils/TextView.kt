/*
 * View extensions that apply a text appearance style through the compat helper and add a
 * text-change callback that uses only the after-change hook.
 */
package com.melratec.utils

import android.text.Editable
import android.text.TextWatcher
import android.widget.TextView
import androidx.annotation.StyleRes
import androidx.core.widget.TextViewCompat

fun TextView.setStyle(@StyleRes style: Int) {
    TextViewCompat.setTextAppearance(this, style)
}

/**
 * Calls [listener] with the new text after every change.
 */
fun TextView.addAfterTextChangedListener(listener: (String) -> Unit) {
    addTextChangedListener(object : TextWatcher {
        override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
        override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}
        override fun afterTextChanged(s: Editable?) {
            // A null Editable is passed on as an empty string.
            listener(s?.toString() ?: "")
        }
    })
}
