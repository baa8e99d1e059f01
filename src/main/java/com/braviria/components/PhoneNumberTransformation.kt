package com.braviria.components

import androidx.compose.ui.text.AnnotatedString
import androidx.compose.ui.text.input.OffsetMapping
import androidx.compose.ui.text.input.TransformedText
import androidx.compose.ui.text.input.VisualTransformation
import io.michaelrocks.libphonenumber.android.PhoneNumberUtil

/**
 * Shows the typed national digits grouped the way countryCode (an uppercase region such as "GB")
 * writes them, for example "7911123456" as "7911 123456". Input holding anything but digits, or
 * that the formatter changes beyond adding separators, is shown unchanged.
 */
class PhoneNumberTransformation(countryCode: String, phoneNumberUtil: PhoneNumberUtil) : VisualTransformation {

    private val formatter = phoneNumberUtil.getAsYouTypeFormatter(countryCode)

    override fun filter(text: AnnotatedString): TransformedText {
        val digits = text.text
        if (digits.isEmpty() || !digits.all { it.isDigit() }) {
            return TransformedText(text, OffsetMapping.Identity)
        }
        // The formatter keeps state between calls, so it is cleared and fed the whole text again
        // on every filter.
        formatter.clear()
        var formatted = ""
        digits.forEach { formatted = formatter.inputDigit(it) }
        // The offset mapping counts digits, so it only holds if the output keeps exactly the typed
        // digits.
        if (formatted.filter { it.isDigit() } != digits) {
            return TransformedText(text, OffsetMapping.Identity)
        }

        val mapping = object : OffsetMapping {
            override fun originalToTransformed(offset: Int): Int {
                if (offset <= 0) return 0
                var seen = 0
                // Offset n lands just after the nth digit: in "7911 123456", offset 5 maps to 6.
                formatted.forEachIndexed { index, c ->
                    if (c.isDigit()) {
                        seen++
                        if (seen == offset) return index + 1
                    }
                }
                return formatted.length
            }

            // Counts the digits before the transformed offset, so 5 (just after the space) maps
            // back to 4.
            override fun transformedToOriginal(offset: Int): Int =
                formatted.take(offset.coerceIn(0, formatted.length)).count { it.isDigit() }
        }
        return TransformedText(AnnotatedString(formatted), mapping)
    }
}
