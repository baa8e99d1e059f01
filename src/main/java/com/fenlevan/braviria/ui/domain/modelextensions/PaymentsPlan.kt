/*
 * Formats a payment plan's amount as a price string, with the currency symbol taken from the
 * device's default locale.
 */
package com.fenlevan.braviria.ui.domain.modelextensions

import com.fenlevan.braviria.data.models.PaymentsBasePlan
import com.melratec.utils.toString
import java.util.Currency
import java.util.Locale

val PaymentsBasePlan.formattedCost: String
    get() {
        val currency = Currency.getInstance(Locale.getDefault())
        // The amount is treated as hundredths: 1999 becomes 19.99 before it is printed after the
        // symbol. A null amount throws NullPointerException.
        return "${currency.symbol}${(amount!!/100.0).toString(2)}"
    }
