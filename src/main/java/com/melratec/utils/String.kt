package com.melratec.utils

import android.util.Patterns
import io.michaelrocks.libphonenumber.android.PhoneNumberUtil
import io.michaelrocks.libphonenumber.android.Phonenumber
import java.util.Locale

/**
 * Puts each value in place of its token in a localized string: the first value replaces "_1",
 * the second "_2", and so on.
 */
fun String.replaceLoc(vararg values: String): String {
    var result = this
    // For example, "_1 of _2" with "3" and "5" gives "3 of 5".
    values.forEachIndexed { index, value -> result = result.replace("_${index + 1}", value) }
    return result
}

fun String.remove(text: String): String = replace(text, "")

fun String.capitalize(): String =
    replaceFirstChar { if (it.isLowerCase()) it.titlecase(Locale.getDefault()) else it.toString() }

val String.isEmail: Boolean
    get() = Patterns.EMAIL_ADDRESS.matcher(this).matches()

/**
 * Empty text is not a number. A sign or a decimal point also makes it fail.
 */
fun String.isNumber(): Boolean = isNotEmpty() && all { it.isDigit() }

/**
 * Splits a full name into first name and last name; the last name is empty for a single word.
 */
fun String.splitName(): List<String> {
    // Splits at the first run of whitespace only, so "a b c" gives "a" and "b c", and blank text
    // gives two empty strings.
    val parts = trim().split(Regex("\\s+"), limit = 2)
    return listOf(parts[0], parts.getOrElse(1) { "" })
}

/**
 * Reads a build config list written as "[a,b,c]"; "[]" gives an empty list.
 */
fun String.splitBuildConfigArray(): List<String> =
    trim().removePrefix("[").removeSuffix("]").split(",").map { it.trim() }.filter { it.isNotEmpty() }

/**
 * The number parsed from international form ("+447700900123"); null when it can't be parsed.
 */
val String.toPhoneNumber: Phonenumber.PhoneNumber?
    get() = try {
        PhoneNumberUtil.createInstance(context).parse(this, null)
    } catch (e: Exception) {
        null
    }

/**
 * Writes 32 hex digits in UUID form, 8-4-4-4-12; text already in that form stays as it is.
 */
fun String.toFormattedUUID(): String {
    val hex = remove("-")
    // Returns the text unchanged unless exactly 32 characters remain once the dashes are removed.
    if (hex.length != 32) return this
    return "${hex.substring(0, 8)}-${hex.substring(8, 12)}-${hex.substring(12, 16)}-${hex.substring(16, 20)}-${hex.substring(20)}"
}

/**
 * The unit id a unit's QR code carries: its last group of digits; null when there is none.
 */
fun String.getQrToUnitId(): Long? = Regex("\\d+").findAll(this).lastOrNull()?.value?.toLongOrNull()
