/*
 * Shows a phone entry field in Compose that keeps the country dialing code and the national digits
 * in separate saved states and validates their joined form with libphonenumber. Incoming text is
 * parsed once to seed those states; on later edits, country picks or clears, the joined "+code"
 * plus digits string and its validity go to onValueChange. Default country and dialing code come
 * from the network country, falling back to the locale region. getParsedPhone is the shared check
 * behind the field's error tint and error message.
 */
package com.braviria.components

import android.content.Context
import android.telephony.TelephonyManager
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.text.KeyboardActions
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Clear
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.ui.Alignment
import androidx.compose.ui.ExperimentalComposeUiApi
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalInspectionMode
import androidx.compose.ui.platform.LocalSoftwareKeyboardController
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.input.KeyboardType
import androidx.compose.ui.text.intl.Locale
import androidx.compose.ui.unit.dp
import com.braviria.theme.CustomTypography
import com.melratec.braviria.core.components.R
import com.melratec.utils.l
import io.michaelrocks.libphonenumber.android.PhoneNumberUtil
import io.michaelrocks.libphonenumber.android.Phonenumber

@ExperimentalComposeUiApi
@Composable
fun PhoneTextField(modifier: Modifier = Modifier, phoneNumberUtil: PhoneNumberUtil,
                              text: String, onValueChange: (String, Boolean) -> Unit, enabled: Boolean = true, showCountryCode: Boolean = true, showCountryFlag: Boolean = true) {
    val parsedPhone = getParsedPhone(text, phoneNumberUtil)
    // rememberSaveable runs these initializers only once, so later changes to the text parameter
    // do not reset the displayed digits or dialing code; an unparsable text starts the field
    // empty.
    val textState = rememberSaveable { mutableStateOf(parsedPhone?.nationalNumber?.toString() ?: "") }
    val defaultPhoneCode = getDefaultPhoneCode()
    // countryCode from libphonenumber has no plus sign, e.g. 90, whereas the default may carry
    // one; withPlus evens out both forms before numbers are joined.
    val phoneCodeState = rememberSaveable { mutableStateOf(parsedPhone?.countryCode?.toString() ?: defaultPhoneCode) }
    val defaultLangCode = getDefaultLangCode()
    val countryState = rememberSaveable { mutableStateOf(defaultLangCode) }
    val keyboard = LocalSoftwareKeyboardController.current

    Box(contentAlignment = Alignment.TopStart) {
        Column(Modifier, verticalArrangement = Arrangement.Top, horizontalAlignment = Alignment.Start) {
            Row(modifier = Modifier, horizontalArrangement = Arrangement.Center, verticalAlignment = Alignment.CenterVertically) {
                // Each getLibCountries.first lookup below throws if no entry's countryCode equals
                // countryState, so the default language code must be present in that list.
                SquareTextField(
                        modifier = modifier,
                        value = textState.value,
                        readOnly = !enabled,
                        visualTransformation = PhoneNumberTransformation(getLibCountries.first { it.countryCode == countryState.value }.countryCode.uppercase(), phoneNumberUtil = phoneNumberUtil),
                        hint = stringResource(getNumberHint(getLibCountries.first { it.countryCode == countryState.value }.countryCode.lowercase())),
                        keyboardActions = KeyboardActions(onDone = { keyboard?.hide() }),
                        keyboardOptions = KeyboardOptions.Default.copy(autoCorrectEnabled = true, keyboardType = KeyboardType.NumberPassword),
                        leadingIcon = {
                            Row(horizontalArrangement = Arrangement.Start, verticalAlignment = Alignment.Top, modifier = Modifier) {
                                Column(Modifier, verticalArrangement = Arrangement.Top, horizontalAlignment = Alignment.Start) {
                                    // Picking a country updates both the dialing code and the
                                    // country key before reporting, so the callback and the next
                                    // recomposition see the new code with the unchanged digits.
                                    PhoneCodeField(defaultSelectedCountry = getLibCountries.first { it.countryCode == countryState.value }, showCountryCode = showCountryCode,
                                            pickedCountry = { phoneCodeState.value = it.countryPhoneCode; countryState.value = it.countryCode
                                                onValueChange.invoke(withPlus(phoneCodeState.value) + textState.value, isPhoneNumber(phoneNumberUtil, phoneCodeState, textState)) }, showFlag = showCountryFlag)
                                }
                            }
                        },
                        trailingIcon = {
                            IconButton(onClick = {
                                textState.value = ""
                                onValueChange.invoke("", false)
                            }) {
                                // An empty or too short input also fails validation, so the clear
                                // icon is tinted with the error color until a valid number is
                                // entered.
                                val tint = if (!isPhoneNumber(phoneNumberUtil, phoneCodeState, textState)) {
                                    MaterialTheme.colorScheme.error
                                } else {
                                    MaterialTheme.colorScheme.onSurface
                                }
                                Icon(imageVector = Icons.Filled.Clear, contentDescription = "Clear", tint = tint)
                            }
                        }
                ) {
                    textState.value = it
                    // Validation reads textState, which was just set, so it checks the new digits
                    // rather than the previous ones.
                    val isPhone = isPhoneNumber(phoneNumberUtil, phoneCodeState, textState)
                    // The callback fires only when the new input differs from the text parameter.
                    // It receives phoneCodeState.value + it, with "+" added when the code lacks it.
                    if (text != it)
                        onValueChange.invoke(withPlus(phoneCodeState.value) + it, isPhone)
                }
            }
            // Uses the same check as the tint, so the message shows whenever the joined number is
            // invalid, including when the field is empty.
            if (!isPhoneNumber(phoneNumberUtil, phoneCodeState, textState)) {
                Text(text = stringResource(id = R.string.invalid_number), color = MaterialTheme.colorScheme.error, style = CustomTypography.bodySmall,
                        modifier = Modifier.padding(top = 0.8.dp)
                )
            }
        }
    }
}

/**
 * Example: "90" becomes "+90", while "+90" is returned unchanged.
 */
private fun withPlus(code: String) = if (code.contains("+")) code else "+$code"

/**
 * Example: code "+90" and digits "5321234567" are joined to "+905321234567" and counted as a phone
 * only when getParsedPhone returns a number.
 */
private fun isPhoneNumber(phoneNumberUtil: PhoneNumberUtil, phoneCodeState: MutableState<String>, textState: MutableState<String>) =
        getParsedPhone(withPlus(phoneCodeState.value) + textState.value, phoneNumberUtil) != null

@Composable
fun getDefaultLangCode(): String {

    // Previews have no telephony service, so a fixed country key is returned there.
    if (LocalInspectionMode.current)
        return "gb"

    val context = LocalContext.current
    val telephonyManager = context.getSystemService(Context.TELEPHONY_SERVICE) as TelephonyManager
    val countryCodeValue = telephonyManager.networkCountryIso
    // Locale region is upper case, so it is lowercased to match the network code's form and the
    // countryCode keys looked up elsewhere.
    val region = Locale.current.region.lowercase()

    // networkCountryIso is a lowercase two-letter code and is empty without a registered network,
    // in which case the locale region is used.
    return if (countryCodeValue.isNotBlank()) countryCodeValue else region
}

@Composable
fun getDefaultPhoneCode():String {
    val defaultLangCode = getDefaultLangCode()
    // Throws if the default language code has no matching country entry.
    val phoneCode = getLibCountries.first { it.countryCode == defaultLangCode }.countryPhoneCode
    // A matched country with a blank dialing code falls back to "+90".
    return if (phoneCode.isBlank()) "+90" else phoneCode
}

/**
 * Returns the parsed number only when libphonenumber judges it valid, and null for short,
 * unparsable or invalid input.
 */
fun getParsedPhone(rawPhone: String, phoneNumberUtil: PhoneNumberUtil): Phonenumber.PhoneNumber? {
    // Inputs of six characters or fewer are rejected before parsing, e.g. "+90123" has six and
    // yields null, while "+901234" is parsed.
    if (rawPhone.length > 6)
        try {
            // Callers pass numbers built with withPlus, so the country is read from the leading
            // "+" code.
            val parsedPhone = phoneNumberUtil.parse(rawPhone, "FROM_NUMBER_WITH_PLUS_SIGN")
            if (phoneNumberUtil.isValidNumber(parsedPhone)) {
                l { "Phone: $rawPhone is a phone ${parsedPhone.countryCode}${parsedPhone.nationalNumber}" }
                return parsedPhone
            } else
                l { "Phone: $rawPhone is not a phone ${parsedPhone.countryCode}${parsedPhone.nationalNumber}" }
        } catch (e: Exception) {
            // Parse failures are logged and end in null instead of reaching the caller.
            e.printStackTrace()
            l { "Phone: $rawPhone is not a phone" }
        }
    else
        l { "Phone: $rawPhone is not a phone" }
    return null
}

/**
 * Unlike getParsedPhone, validity here is checked against one region: the number must belong to
 * countryCode's region, not just be valid somewhere.
 */
fun checkPhoneNumber(phone: String,
                          phoneNumberUtil: PhoneNumberUtil, fullPhoneNumber: String, countryCode: String): Boolean {
    var isPhone = false
    // The length rule applies to phone, while the parsed value is fullPhoneNumber, so the two
    // arguments are checked separately.
    if (phone.length > 6)
        try {
            val parsedPhone = phoneNumberUtil.parse(fullPhoneNumber, "UNSPECIFIED")
            isPhone = phoneNumberUtil.isValidNumberForRegion(parsedPhone, countryCode.uppercase())
        } catch (e: Exception) {
        }
    // Stays false for short input, parse errors or a region mismatch.
    return isPhone
}
