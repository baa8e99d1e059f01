/*
 * Turns a plan's amount, kept in hundredths of its currency, into a locale-formatted price and
 * into a Firebase item bundle; both functions throw if amount is null.
 */
package com.melratec.braviria.feature.subscriptions.extensions

import android.os.Bundle
import com.google.firebase.analytics.FirebaseAnalytics
import com.fenlevan.braviria.data.models.models.PaymentsPlan
import java.text.NumberFormat
import java.util.Currency

fun PaymentsPlan.formattedCost(): String {
    // An unrecognised currency code makes Currency.getInstance throw.
    val currency = Currency.getInstance(currency)
    val currencyFormatter = NumberFormat.getCurrencyInstance()
    currencyFormatter.maximumFractionDigits = 2
    currencyFormatter.currency = currency

    // An amount of 1999 becomes 19.99, shown with the device locale's symbol and separators.
    return currencyFormatter.format(amount!! / 100.0)
}

fun PaymentsPlan.firebaseData(configBrand: String): Bundle {
    return Bundle().apply {
        putString(FirebaseAnalytics.Param.ITEM_ID, id?.toString() ?: "")
        putString(FirebaseAnalytics.Param.ITEM_NAME, nickname ?: "")
        putString(FirebaseAnalytics.Param.ITEM_CATEGORY, type ?: "")
        putString(FirebaseAnalytics.Param.ITEM_BRAND, when (configBrand) {
            "SCORPIONTRACK" -> "driver"
            else -> "adventure"
        })
        // Sent as Double.toString, so 2000 becomes 20.0, not 20.00.
        putString(FirebaseAnalytics.Param.PRICE, (amount!!/100.0).toString())
    }
}
