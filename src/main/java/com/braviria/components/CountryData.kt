package com.braviria.components

import io.michaelrocks.libphonenumber.android.CountryCodeToRegionCodeMap
import java.util.Locale

import com.melratec.braviria.core.components.R

/**
 * One country of the phone code picker: countryCode is the lowercase ISO region ("gb"),
 * countryPhoneCode the dialling prefix with "+" ("+44"), cNames the display name and flag the
 * emoji flag.
 */
data class CountryData(
    val countryCode: String,
    val countryPhoneCode: String,
    val cNames: String,
    val flag: String,
)

/**
 * Every geographic region libphonenumber knows, sorted by countryCode; regions sharing a
 * dialling code (such as "us" and "ca" with "+1") each get their own entry.
 */
val getLibCountries: List<CountryData> by lazy {
    /**
     * Only two-letter alphabetic regions are kept, so non-geographic codes such as "001" drop out.
     * Each letter maps to a Unicode regional indicator (A is U+1F1E6), so "GB" becomes U+1F1EC
     * U+1F1E7; toChars yields the surrogate pair for each.
     */
    CountryCodeToRegionCodeMap.getCountryCodeToRegionCodeMap().flatMap { (phoneCode, regions) ->
        regions.filter { it.length == 2 && it.all(Char::isLetter) }.map { region ->
            CountryData(
                countryCode = region.lowercase(Locale.ROOT),
                countryPhoneCode = "+$phoneCode",
                cNames = Locale("", region).displayCountry,
                flag = region.uppercase(Locale.ROOT).map { Character.toChars(0x1F1E6 + (it - 'A')).concatToString() }.joinToString(""),
            )
        }
    }.sortedBy { it.countryCode }
}

/**
 * The placeholder shown in an empty phone field; one text serves every country.
 */
fun getNumberHint(countryCode: String): Int = R.string.phone_number_hint
